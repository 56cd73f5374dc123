/*
 * Holds at most one barrage at a time. show asks the factory for a view, binds and adds it, then
 * slides it by translationX from the screen's right edge to its own negative width at constant
 * speed. When the animation ends, finish removes the view, clears the barrage and tells the
 * listener, which may hand the lane its next barrage.
 */
package com.tg.barrageview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * One lane: a barrage crosses it from the right edge until it has fully left on the left, in 10
 * seconds; then the lane is free again.
 */
public class BarrageRoadLayout extends LinearLayout {

    interface OnRoadFreeListener {
        void onRoadFree(BarrageRoadLayout road);
    }

    private BarrageViewFactory factory;
    private OnRoadFreeListener freeListener;
    /**
     * Non-null while a barrage is crossing; isFree checks only this.
     */
    private Barrage2 barrage;
    private ObjectAnimator animator;

    public BarrageRoadLayout(Context context) {
        this(context, null);
    }

    public BarrageRoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setBarrageViewFactory(BarrageViewFactory factory) {
        this.factory = factory;
    }

    void setOnRoadFreeListener(OnRoadFreeListener listener) {
        this.freeListener = listener;
    }

    boolean isFree() {
        return barrage == null;
    }

    public BarrageItem getBarrage() {
        return barrage;
    }

    /** Starts the barrage across this lane; false when there is no view for it. */
    @SuppressWarnings("unchecked")
    boolean show(Barrage2 next) {
        if (factory == null || next == null) return false;
        BaseBarrageLayout view = factory.createBarrageLayout(getContext(), next);
        if (view == null) return false;
        view.bind(next);
        addView(view);
        // A view without a positive content width is removed again, and the lane stays free.
        int width = (int) view.getContentWidth();
        if (width <= 0) {
            removeView(view);
            return false;
        }
        barrage = next;
        // One animator is made per lane and reused, retargeted to each new view.
        if (animator == null) {
            animator = new ObjectAnimator();
            animator.setDuration(10000);
            animator.setPropertyName("translationX");
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finish();
                }
            });
        }
        animator.setTarget(view);
        // The distance grows with the barrage's width while the duration stays the same, e.g. on a
        // 1080 px screen a 300 px barrage moves 1380 px, or 138 px per second.
        animator.setFloatValues(getResources().getDisplayMetrics().widthPixels, -width);
        animator.start();
        return true;
    }

    public void cancelAnimation() {
        // Cancelling also ends the animation, so finish runs and frees the lane.
        if (animator != null && animator.isRunning()) animator.cancel();
    }

    private void finish() {
        // Guard so that an end event arriving while no barrage is set does nothing.
        if (barrage == null) return;
        removeAllViews();
        barrage = null;
        if (freeListener != null) freeListener.onRoadFree(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }
}
