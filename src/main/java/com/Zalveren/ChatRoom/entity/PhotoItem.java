package com.Zalveren.ChatRoom.entity;

import android.graphics.drawable.Drawable;

/** A photo of an anchor's profile and its height in pixels (the profile sizes its tile from it). */
public class PhotoItem {
    private final Drawable drawable;
    private final int weight;

    public PhotoItem(Drawable drawable, int weight) {
        this.drawable = drawable;
        this.weight = weight;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getWeight() {
        return weight;
    }
}
