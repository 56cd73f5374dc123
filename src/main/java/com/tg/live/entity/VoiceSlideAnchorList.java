/*
 * Wraps a list of AbstractSlideRoomBean entries behind a single getter.
 */
package com.tg.live.entity;

import java.util.List;

public class VoiceSlideAnchorList {
    private List<AbstractSlideRoomBean> slideList;

    public List<AbstractSlideRoomBean> getSlideList() {
        return slideList;
    }
}
