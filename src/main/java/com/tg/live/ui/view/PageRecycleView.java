package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that settles on one whole page (item) after each fling. */
public class PageRecycleView extends RecyclerView {

    public PageRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
