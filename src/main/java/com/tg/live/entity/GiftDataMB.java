/*
 * Response wrapper with a code, a message and a GIftMB list; only the list is exposed.
 */
package com.tg.live.entity;

import java.util.List;

public class GiftDataMB {
    private String code;
    private String msg;
    private List<GIftMB> data;

    public List<GIftMB> getGiftList(){
        return data;
    }
}
