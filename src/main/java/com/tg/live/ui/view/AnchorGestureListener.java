/*
 * Turns touch gestures into AnchorView moves: a press stops any running fling, drags move the
 * view, and a fling hands its speed to the view.
 */
package com.tg.live.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Drags the AnchorView with the finger and flings it on release. */
class AnchorGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final AnchorView view;

    AnchorGestureListener(AnchorView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        view.scroller.forceFinished(true);
        // Returning true from onDown is what lets the detector go on to report scrolls and flings.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The detector gives distances as the previous position minus the current one, so they are
        // negated to follow the finger.
        view.translateBy(-distanceX, -distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        view.fling(velocityX, velocityY);
        return true;
    }
}
