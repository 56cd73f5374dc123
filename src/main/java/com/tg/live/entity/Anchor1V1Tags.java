/*
 * Holds two lists from one response: image entries, and tag entries with per-tag totals. The list
 * getters turn a missing list into an empty one, so callers can iterate without a null check.
 */
package com.tg.live.entity;

import java.util.ArrayList;
import java.util.List;

public class Anchor1V1Tags {
    private List<ImglistBean> imglist;
    private List<TaglistBean> taglist;

    public List<ImglistBean> getImglist() {
        // On null this returns a new ArrayList on each call without storing it, so items added to
        // that list are lost; call setImglist to keep a list. getTaglist behaves the same way.
        return imglist == null?new ArrayList<>():imglist;
    }

    public void setImglist(List<ImglistBean> imglist) {
        this.imglist = imglist;
    }

    public List<TaglistBean> getTaglist() {
        return taglist == null?new ArrayList<>():taglist;
    }

    public void setTaglist(List<TaglistBean> taglist) {
        this.taglist = taglist;
    }

    public static class ImglistBean {

        /**
         * The id is a double, not an int like tagid.
         */
        private double id;
        private String imgurl;
        private int isshow;

        public double getId() {
            return id;
        }

        public void setId(double id) {
            this.id = id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }
    }

    public static class TaglistBean {

        private int tagid;
        private int totalcount;

        public int getTagid() {
            return tagid;
        }

        public void setTagid(int tagid) {
            this.tagid = tagid;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }
    }
}
