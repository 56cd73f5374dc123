package com.zalveren.album;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads images from an address into image views, through Glide. */
public class ImageLoader {

    public static void load(String url, ImageView view, RequestOptions options) {
        Glide.with(view).load(url).apply(options).into(view);
    }
}
