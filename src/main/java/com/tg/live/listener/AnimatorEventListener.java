package com.tg.live.listener;

import android.animation.Animator;

/**
 * An animator listener that needs only the end; the other callbacks do nothing unless overridden.
 */
public interface AnimatorEventListener extends Animator.AnimatorListener {
    @Override
    default void onAnimationStart(Animator animation) {
    }

    @Override
    default void onAnimationCancel(Animator animation) {
    }

    @Override
    default void onAnimationRepeat(Animator animation) {
    }
}
