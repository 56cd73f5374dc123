package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView of pages; its user attaches the snap helper that settles it on one page (HotAnchorFragment: PageSnapHelper). */
public class PageRecycleView extends RecyclerView {

    public PageRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
