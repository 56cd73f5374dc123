/*
 * Recommended anchor with a head image and a useridx; needFollow is the only field that can change
 * after creation.
 */
package com.tg.live.entity;

public class RecommendAnchor {
    private String headImg;
    private boolean needFollow;
    private int useridx;

    public String getHeadImg() {
        return headImg;
    }

    public boolean isNeedFollow() {
        return needFollow;
    }

    public void setNeedFollow(boolean needFollow) {
        this.needFollow = needFollow;
    }

    public int getUseridx() {
        return useridx;
    }
}
