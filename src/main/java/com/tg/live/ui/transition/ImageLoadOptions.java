package com.tg.live.ui.transition;

import android.view.View;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

/** How a list picture comes in the first time it loads: it fades in while growing to full size. */
public class ImageLoadOptions implements ViewPropertyTransition.Animator {
    private static final long DURATION = 300;

    @Override
    public void animate(View view) {
        view.setAlpha(0f);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
