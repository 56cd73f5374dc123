/*
 * Serializable page of comments made of page and pagenum fields plus a list of nested ListBean
 * entries. Each entry carries times, user ids, a name, a photo, a feel value, a tags string and
 * two double fields. The accessors store and return values unchecked.
 */
package com.tg.live.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 1V1评论
 */

public class User1V1Comments implements Serializable {

    private int page;
    private int pagenum;
    /**
     * Serializing the outer object writes this list too, so it needs a serializable List
     * implementation such as ArrayList, and each entry relies on ListBean being Serializable.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be created and serialized without an outer instance. It
     * declares no serialVersionUID, so Java computes one from the class shape, and changing a
     * field breaks reading data serialized earlier.
     */
    public static class ListBean implements Serializable{

        private String addtime;
        private String calltime;
        private int feel;
        private int fromuseridx;
        private String myname;
        private String myphoto;
        /**
         * orderidx and surplustimes are doubles, unlike the int ids.
         */
        private double orderidx;
        private double surplustimes;
        /**
         * This class keeps tags as one string and does not split it.
         */
        private String tags;
        private int touseridx;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCalltime() {
            return calltime;
        }

        public void setCalltime(String calltime) {
            this.calltime = calltime;
        }

        public int getFeel() {
            return feel;
        }

        public void setFeel(int feel) {
            this.feel = feel;
        }

        public int getFromuseridx() {
            return fromuseridx;
        }

        public void setFromuseridx(int fromuseridx) {
            this.fromuseridx = fromuseridx;
        }

        public String getMyname() {
            return myname;
        }

        public void setMyname(String myname) {
            this.myname = myname;
        }

        public String getMyphoto() {
            return myphoto;
        }

        public void setMyphoto(String myphoto) {
            this.myphoto = myphoto;
        }

        public double getOrderidx() {
            return orderidx;
        }

        public void setOrderidx(double orderidx) {
            this.orderidx = orderidx;
        }

        public double getSurplustimes() {
            return surplustimes;
        }

        public void setSurplustimes(double surplustimes) {
            this.surplustimes = surplustimes;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getTouseridx() {
            return touseridx;
        }

        public void setTouseridx(int touseridx) {
            this.touseridx = touseridx;
        }
    }
}
