/*
 * A Glide target: when the caller's head bitmap has loaded, it is wrapped in a rounded drawable
 * with the given corner radius and set on the CallingFragment's ivBg.
 */
package com.tg.live.ui.fragment;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows the caller's loaded head picture as the calling screen's background, with rounded corners. */
class HeadImageListener extends SimpleTarget<Bitmap> {
    private final CallingFragment fragment;
    /**
     * The corner radius in pixels, the unit setCornerRadius takes.
     */
    private final int radius;

    HeadImageListener(CallingFragment fragment, int radius) {
        this.fragment = fragment;
        this.radius = radius;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The load can finish after the fragment's view is gone or the fragment is detached. Then
        // there is no view or resources to use, so the bitmap is dropped.
        if (fragment.ivBg == null || fragment.getContext() == null) return;
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(fragment.getResources(), resource);
        drawable.setCornerRadius(radius);
        fragment.ivBg.setImageDrawable(drawable);
    }
}
