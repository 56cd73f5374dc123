/*
 * Describes one gift or prop item as a serializable bean: ids, display images and text, price,
 * level, counts and int flags. Every member except getInputPorn simply reads or writes one field,
 * and getInputPorn derives a small code from giftid alone. The giftCartoon field is exposed
 * through getSvga and setSvga, so code that uses the accessors and code that maps fields by name
 * see different names.
 */
package com.tg.live.entity;

import java.io.Serializable;

public class PropertyInfo implements Serializable {

    private int giftid;
    private int gifttype;
    private int gid;
    private String smallimg;
    private String content;
    private int level;
    private int price;
    /**
     * The field name is capitalised, so setName can assign it without this because the parameter
     * name differs in case.
     */
    private String Name;
    private String unit;
    private String icon;
    private String webpIcon;
    private int chestnum;
    private int isuse;
    private int ispresent;
    private int funtype;
    private String hoticon;
    /**
     * Reached only through getSvga and setSvga; there is no getGiftCartoon accessor.
     */
    private String giftCartoon;
    private int surplusNum;
    private int validDay;

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public String getSmallimg() {
        return smallimg;
    }

    public void setSmallimg(String smallimg) {
        this.smallimg = smallimg;
    }

    public int getFuntype() {
        return funtype;
    }

    public void setFuntype(int funtype) {
        this.funtype = funtype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getChestnum() {
        return chestnum;
    }

    public void setChestnum(int chestnum) {
        this.chestnum = chestnum;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIsuse() {
        return isuse;
    }

    public void setIsuse(int isuse) {
        this.isuse = isuse;
    }

    /**
     * Computed on every call, not stored. giftid 209 gives 1, 210 gives 2 and 211 gives 3; any
     * other id, including the default 0, gives 0. For example, an item with giftid 210 returns 2
     * whatever its gifttype or funtype.
     */
    public int getInputPorn(){
        if (giftid == 209){
            return 1;
        }else if(giftid == 210){
            return  2;
        }else if(giftid == 211){
            return 3;
        }
        return 0;
    }

    public int getIspresent() {
        return ispresent;
    }

    public void setIspresent(int ispresent) {
        this.ispresent = ispresent;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHoticon() {
        return hoticon;
    }

    public void setHoticon(String hoticon) {
        this.hoticon = hoticon;
    }

    public String getWebpIcon() {
        return webpIcon;
    }

    public void setWebpIcon(String webpIcon) {
        this.webpIcon = webpIcon;
    }

    /**
     * Returns the giftCartoon string as stored, which is null if it was never set.
     */
    public String getSvga() {
        return giftCartoon;
    }

    public void setSvga(String svga) {
        this.giftCartoon = svga;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }
}
