/*
 * Detects a long press on one view and then hands the following move events to a TouchCallback.
 * ACTION_DOWN posts the LongPressState runnable after delay. Moving farther than edgeSlop from the
 * down point before it runs cancels it; once it has run, each move goes to the callback. Up or any
 * other action ends the gesture and resets the state.
 */
package com.tg.live.util;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 监听长按后的touch事件
 */

public class LongPressTouchListener implements View.OnTouchListener {

    private static final String TAG = LongPressTouchListener.class.getSimpleName();

    /**
     * Bound to the looper of the thread that constructs the listener, which runs the delayed
     * runnable.
     */
    private Handler handler = new Handler();
    private TouchPoint downPoint = new TouchPoint();
    private TouchPoint movePoint = new TouchPoint();

    private TouchCallback callback;

    private static final long DEFAULT_DELAY = 500;

    private long delay;

    private final float edgeSlop;

    private final LongPressState state = new LongPressState();

    private static class LongPressState implements Runnable {

        boolean longPressed = false;
        /**
         * pending stays true after run fires and only cancelLongPress clears it, so a second DOWN
         * before then posts nothing new.
         */
        boolean pending = false;

        public void run() {
            longPressed = true;
        }
    }

    public LongPressTouchListener(View view, long delay) {
        // Registers itself, replacing any touch listener already set on the view.
        view.setOnTouchListener(this);
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        // The edge slop in pixels, scaled for the screen density, is reused as the movement
        // tolerance.
        edgeSlop = configuration.getScaledEdgeSlop();
        this.delay = delay;
    }

    public LongPressTouchListener(View view) {
        this(view, DEFAULT_DELAY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(event.getRawX(), event.getRawY());
                scheduleLongPress();
                break;
            case MotionEvent.ACTION_MOVE:
                movePoint.set(event.getRawX(), event.getRawY());
                // After a long press the callback's result becomes the return value, so it decides
                // whether the move is consumed. With no callback, false is returned.
                if (state.longPressed) {
                    if (callback != null)
                        return callback.dispatchTouch(event);
                } else {
                    // Example: a finger moved 3 px across and 4 px down gives a distance of 5. The
                    // press is cancelled only if that exceeds edgeSlop.
                    if (distance(downPoint, movePoint) > edgeSlop) {
                        cancelLongPress();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A completed long press consumes the UP. Otherwise control falls into default,
                // which drops the pending runnable.
                if (state.longPressed) {
                    cancelLongPress();
                    return true;
                }
            // getAction keeps pointer-index bits, so ACTION_CANCEL and multi-touch pointer actions
            // all end up here and reset the state.
            default:
                cancelLongPress();
                break;
        }
        // false passes the event on to the view's own onTouchEvent.
        return false;
    }

    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }

    public interface TouchCallback {
        boolean dispatchTouch(MotionEvent event);
    }

    private void cancelLongPress() {
        if (state.pending) {
            handler.removeCallbacks(state);
            state.pending = false;
        }
        // Reset even when nothing was pending, i.e. after the long press already fired.
        state.longPressed = false;
    }

    private void scheduleLongPress() {
        // Mark the touch as a long press once the delay has passed
        if (!state.pending) {
            state.longPressed = false;
            handler.postDelayed(state, delay);
            state.pending = true;
        }
    }

    private double distance(TouchPoint a, TouchPoint b) {
        // Euclidean distance in raw screen coordinates.
        return Math.sqrt(Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2));
    }

    class TouchPoint {
        public double x;
        public double y;

        public void set(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

}
