/*
 * Serializable banner holder whose only state is a list of AdInfo, read and replaced through its
 * getter and setter. It also nests a ListBean record with its own fields, and that record does not
 * implement Serializable.
 */
package com.tg.live.entity;

import java.io.Serializable;
import java.util.List;

public class OneByOneBanner implements Serializable{

    /**
     * Java serialization writes this list together with the object, so serializing succeeds only
     * when the list and each AdInfo in it are serializable.
     */
    private List<AdInfo> list;

    /**
     * Returns the held list itself, so callers see and make the same changes.
     */
    public List<AdInfo> getList() {
        return list;
    }

    public void setList(List<AdInfo> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without an OneByOneBanner instance; its accessors copy
     * values in and out with no checks.
     */
    public static class ListBean {

        private int id;
        private String title;
        /**
         * sort is only stored; nothing here orders entries by it.
         */
        private int sort;
        /**
         * The URL fields are plain strings and are not validated here.
         */
        private String activityURL;
        private String shareSentence;
        private String pictureURL;
        private String headPortraitURL;
        /**
         * startTime, endTime and saveTime are kept as unparsed strings; no date handling is done
         * in this class.
         */
        private String startTime;
        private String endTime;
        /**
         * levellimit, showPackage and viplimit are bare ints with no range checks.
         */
        private int levellimit;
        private String saveTime;
        private int showPackage;
        private int viplimit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getActivityURL() {
            return activityURL;
        }

        public void setActivityURL(String activityURL) {
            this.activityURL = activityURL;
        }

        public String getShareSentence() {
            return shareSentence;
        }

        public void setShareSentence(String shareSentence) {
            this.shareSentence = shareSentence;
        }

        public String getPictureURL() {
            return pictureURL;
        }

        public void setPictureURL(String pictureURL) {
            this.pictureURL = pictureURL;
        }

        public String getHeadPortraitURL() {
            return headPortraitURL;
        }

        public void setHeadPortraitURL(String headPortraitURL) {
            this.headPortraitURL = headPortraitURL;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getLevellimit() {
            return levellimit;
        }

        public void setLevellimit(int levellimit) {
            this.levellimit = levellimit;
        }

        public String getSaveTime() {
            return saveTime;
        }

        public void setSaveTime(String saveTime) {
            this.saveTime = saveTime;
        }

        public int getShowPackage() {
            return showPackage;
        }

        public void setShowPackage(int showPackage) {
            this.showPackage = showPackage;
        }

        public int getViplimit() {
            return viplimit;
        }

        public void setViplimit(int viplimit) {
            this.viplimit = viplimit;
        }
    }


}
