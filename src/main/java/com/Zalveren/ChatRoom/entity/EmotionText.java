package com.Zalveren.ChatRoom.entity;

import com.Zalveren.ChatRoom.ui.view.emotion.Emotion;

/** A gift item of the room's gift grid, read from item_config.xml (the item tag's attributes). */
public class EmotionText extends Emotion {
    private String name;
    private String picName;
    private int itemValue;
    private String pinyin;
    private String itemName;
    private String meaning;
    private String path2;
    private String category;
    private String description;

    public String getName() {
        return name;
    }

    /** The item's index, which the gift message carries. */
    public void setName(String name) {
        this.name = name;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
        setPath(picName);
    }

    /** The price, in coins. */
    public int getItemValue() {
        return itemValue;
    }

    public void setItemValue(int itemValue) {
        this.itemValue = itemValue;
    }

    /** The send type. */
    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
        setLabel(itemName);
    }

    /** The unit the item is counted in. */
    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    /** The item type. */
    public String getPath2() {
        return path2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    /** The sort order. */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** The luxury flag. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
