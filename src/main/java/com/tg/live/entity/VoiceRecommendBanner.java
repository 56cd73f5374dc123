/*
 * Holds one raw List and returns that same list from getList.
 */
package com.tg.live.entity;

import java.util.List;

public class VoiceRecommendBanner {
    /**
     * Raw type, so callers must cast each element themselves.
     */
    private List list;

    public List getList() {
        return list;
    }
}
