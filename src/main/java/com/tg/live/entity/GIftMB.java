/*
 * Gson-mapped gift record that converts itself into a Gift.
 */
package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;

public class GIftMB {

    @SerializedName("giftid")
    public int giftId;
    public String icon;
    public String name;
    public int price;
    public String content;
    public String unit;
    public String giftCartoon;
    @SerializedName("hoticon")
    public String hotIcon;

    /**
     * Builds a new Gift on each call from the eight fields here and marks it isMBGift; the JSON
     * keys giftid and hoticon reach it through SerializedName.
     */
    public Gift getGiftInfo(){
        Gift gift = new Gift();
        gift.setGiftId(giftId);
        gift.setName(name);
        gift.setPrice(price);
        gift.setContent(content);
        gift.setUnit(unit);
        gift.setIcon(icon);
        gift.setHotIcon(hotIcon);
        gift.setGiftCartoon(giftCartoon);
        gift.isMBGift = true;
        return gift;
    }
}
