package com.zalveren.album.entity;

import java.io.Serializable;

/** The size, in pixels, that a picked photo is cropped to. */
public class Crop implements Serializable {
    private final int width;
    private final int height;

    public Crop(int size) {
        this(size, size);
    }

    public Crop(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
