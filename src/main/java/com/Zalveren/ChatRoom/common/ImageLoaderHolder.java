package com.Zalveren.ChatRoom.common;

import android.content.Context;

/** Holds the application context that the app's image loading runs under; set once at start. */
public class ImageLoaderHolder {
    private static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();
    private Context context;

    public static ImageLoaderHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
