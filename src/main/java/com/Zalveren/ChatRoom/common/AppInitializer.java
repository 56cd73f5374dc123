package com.Zalveren.ChatRoom.common;

import android.app.Application;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Start-up of the app's image loading, and the one call that loads a picture from a URL into a view. */
public class AppInitializer {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static void loadImage(String url, ImageView view, int width, int height) {
        Glide.with(app != null ? app : view.getContext()).load(url).override(width, height).into(view);
    }
}
