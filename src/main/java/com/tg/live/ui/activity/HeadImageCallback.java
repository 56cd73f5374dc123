/*
 * A Glide target that, once the bitmap arrives, wraps it in a RoundedBitmapDrawable with the given
 * corner radius and sets it as the background of the activity's mVideoCallLayout.
 */
package com.tg.live.ui.activity;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows the other side's loaded head picture, with rounded corners, behind the call screen until the video comes. */
class HeadImageCallback extends SimpleTarget<Bitmap> {
    private final VideoCallActivity activity;
    private final int radius;

    HeadImageCallback(VideoCallActivity activity, int radius) {
        this.activity = activity;
        this.radius = radius;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The load can finish after the screen is closing or before its layout exists; in either
        // case nothing is drawn.
        if (activity.isFinishing() || activity.mVideoCallLayout == null) return;
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
        drawable.setCornerRadius(radius);
        activity.mVideoCallLayout.setBackground(drawable);
    }
}
