/*
 * RecyclerView that notifies an optional listener each time it is asked whether to intercept a
 * touch event, without changing the answer.
 */
package com.tg.live.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchRecyclerView extends RecyclerView {
    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private TouchRecyclerListener touchListener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (touchListener != null) {
            // The listener runs on every intercept check. The usual RecyclerView decision is then
            // returned unchanged.
            touchListener.onInterceptTouch();
        }
        return super.onInterceptTouchEvent(e);
    }

    public void setOnTouchRecyclerViewListener(TouchRecyclerListener touchListener) {
        this.touchListener = touchListener;
    }


    public interface TouchRecyclerListener {
        void onInterceptTouch();
    }
}
