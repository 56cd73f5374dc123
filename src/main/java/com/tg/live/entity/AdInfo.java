/*
 * Describes one advert entry: its title, picture, link and share text, a head image, a start time,
 * a state, a room display type and a list of gifts, all read through getters.
 */
package com.tg.live.entity;

import java.util.List;

public class AdInfo {
    /**
     * Has no initializer or setter, so it stays null unless filled from outside.
     */
    private List<Gift> giftlist;
    private String headUrl;
    private String link;
    private String pic;
    private int roomShowType;
    private String shareDesc;
    private String startTime;
    private int state;
    private String title;

    public List<Gift> getGiftlist() {
        return giftlist;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }

    public int getRoomShowType() {
        return roomShowType;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }
}
