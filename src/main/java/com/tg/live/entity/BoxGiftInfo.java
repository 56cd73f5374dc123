/*
 * One box gift entry. Gson fills smallpic from the img key and the other fields by their own
 * names.
 */
package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;

public class BoxGiftInfo {
    public int propID;
    public int price;
    public int sort;
    public String name;
    public int bindboxtype;
    @SerializedName("img")
    public String smallpic;
}
