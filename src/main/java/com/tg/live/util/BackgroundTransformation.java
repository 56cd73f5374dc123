/*
 * Glide calls transform with the target's size; the loaded bitmap is scaled by the height ratio
 * alone and drawn into a pooled bitmap of exactly that size. The equals, hashCode and
 * updateDiskCacheKey methods all depend only on the fixed ID, so every instance counts as the same
 * transformation for memory and disk caching.
 */
package com.tg.live.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Fits a banner background to the target's height, keeping its aspect ratio, and keeps its
 * left part at the target's width, so the background is never stretched.
 */
public class BackgroundTransformation extends BitmapTransformation {
    private static final String ID = "com.tg.live.util.BackgroundTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1000×600 source with a 400×300 target gives scale 0.5, so it draws at 500×300
        // from the top-left corner. The right 100 px fall outside and are cut off; a source
        // narrower than the target leaves the rest uncovered.
        float scale = (float) outHeight / toTransform.getHeight();
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // FILTER_BITMAP_FLAG smooths the pixels when the matrix shrinks or enlarges the image.
        new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which lets Glide reuse results cached for another instance;
        // this agrees with hashCode and the disk key.
        return o instanceof BackgroundTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
