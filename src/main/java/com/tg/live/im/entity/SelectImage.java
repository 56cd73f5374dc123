/*
 * An image URL with a selected flag; the URL is fixed at construction, while setSelected can
 * change the flag.
 */
package com.tg.live.im.entity;

public class SelectImage {
    private String imageUrl;
    private boolean selected;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public SelectImage(String imageUrl, boolean selected) {
        this.imageUrl = imageUrl;
        this.selected = selected;
    }
}
