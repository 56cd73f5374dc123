package com.zalveren.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/** Loads images from an address into image views, through Glide. */
public class ImageLoader {

    public static void load(String url, ImageView view, RequestOptions options) {
        Glide.with(view).load(url).apply(options).into(view);
    }

    /** Square at size px (Integer.MIN_VALUE keeps the original size). */
    public static void loadImage(String url, ImageView view, int size) {
        Glide.with(view).load(url).override(size).into(view);
    }

    public static void loadImage(Context context, String url, SimpleTarget<Bitmap> target, int size) {
        Glide.with(context).asBitmap().load(url).override(size).into(target);
    }

    public static void load(Context context, String url, SimpleTarget<Bitmap> target, int width, int height) {
        Glide.with(context).asBitmap().load(url).override(width, height).into(target);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Options for a picture shown whole-screen: the whole picture, centred. */
    public RequestOptions getDisplayOptions() {
        return new RequestOptions().fitCenter();
    }

    public static void displayImage(String path, ImageView view, RequestOptions options) {
        load(path, view, options);
    }
}
