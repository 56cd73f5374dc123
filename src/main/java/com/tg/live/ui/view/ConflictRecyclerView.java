package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView inside a scrolling parent: while touched, the parent may not take the gesture. */
public class ConflictRecyclerView extends RecyclerView {

    public ConflictRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP
                && ev.getAction() != MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(ev);
    }
}
