/*
 * Holds a list of prop entries read from JSON by Gson, each with an id, a count and a validDay
 * value.
 */
package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyTempInfo {

    /**
     * On read, Gson fills this list from either a PropItem key or a Data key; on write, it uses
     * PropItem.
     */
    @SerializedName(value = "PropItem", alternate = {"Data"})
    private List<PropItemBean> PropItem;

    public List<PropItemBean> getPropItem() {
        return PropItem;
    }

    public void setPropItem(List<PropItemBean> PropItem) {
        this.PropItem = PropItem;
    }

    public static class PropItemBean {
        private int validDay;
        /**
         * Gson accepts both the propId and propid spellings on read. validDay has no annotation,
         * so only the exact key validDay fills it.
         */
        @SerializedName(value = "propId", alternate = {"propid"})
        private int propId;
        @SerializedName(value = "PropNum", alternate = {"propnum"})
        private int PropNum;

        public int getPropId() {
            return propId;
        }

        public void setPropId(int propId) {
            this.propId = propId;
        }

        public int getPropNum() {
            return PropNum;
        }

        public void setPropNum(int PropNum) {
            this.PropNum = PropNum;
        }

        public int getValidDay() {
            return validDay;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }
    }
}
