package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The lane's animator listener: when the crossing ends (or is cancelled) the lane is freed after the frame.
 */
class BarrageAnimatorListener extends AnimatorListenerAdapter {
    private final BarrageLayout layout;

    BarrageAnimatorListener(BarrageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.post(layout.barrageEndRunnable);
    }
}
