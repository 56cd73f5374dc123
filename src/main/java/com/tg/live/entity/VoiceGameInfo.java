/*
 * A game entry: id and anchor idx, which both have setters, plus a name and a url that are only
 * read.
 */
package com.tg.live.entity;

public class VoiceGameInfo {
    private int anchorIdx;
    private String name;
    private int id;
    private String url;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public String getUrl() {
        return url;
    }
}
