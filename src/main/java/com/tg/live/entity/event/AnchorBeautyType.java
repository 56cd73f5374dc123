/*
 * Holds a serializable set of beauty settings: a map from integer keys to float levels, plus a
 * filter value, mode and name and a sticker path. All of it is read and written through plain
 * accessors. The getter for the map keeps that map non-null.
 */
package com.tg.live.entity.event;

import java.io.Serializable;
import java.util.HashMap;

public class AnchorBeautyType implements Serializable {

    /**
     * Starts as an empty map so a new instance can take entries at once.
     */
    private HashMap<Integer, Float> beautyArray = new HashMap<>();
    private float filterValue;
    private String filterMode;
    private String filterName;
    private String stickerPath;

    public HashMap<Integer, Float> getBeautyArray() {
        // A null map, for example after setBeautyArray(null), is replaced by a new empty map, so
        // callers can put entries without a null check.
        if (null == beautyArray) {
            beautyArray = new HashMap<>();
        }
        return beautyArray;
    }

    public void setBeautyArray(HashMap<Integer, Float> beautyArray) {
        this.beautyArray = beautyArray;
    }

    public float getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(float filterValue) {
        this.filterValue = filterValue;
    }

    public String getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(String filterMode) {
        this.filterMode = filterMode;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }

    @Override
    public String toString() {
        // Prints the map and the three filter fields; stickerPath is not part of this text.
        return "AnchorBeautyType{" +
                "beautyArray=" + beautyArray +
                ", filterValue=" + filterValue +
                ", filterMode='" + filterMode + '\'' +
                ", filterName='" + filterName + '\'' +
                '}';
    }
}
