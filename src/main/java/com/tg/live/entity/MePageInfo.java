package com.tg.live.entity;

public class MePageInfo {
    private String headUrl;
    private int itemType;
    private int layoutType;
    private String msgHead;
    private String msgTitle;
    private String object;
    private String rankHeadPhotos;
    private String title;
    private boolean quiet;

    public String getHeadUrl() {
        return headUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getMsgHead() {
        return msgHead;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getObject() {
        return object;
    }

    public String getRankHeadPhotos() {
        return rankHeadPhotos;
    }

    public String getTitle() {
        return title;
    }

    public boolean isQuiet() {
        return quiet;
    }
}
