package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** The list of a StickyLayout: a RecyclerView that asks for more rows at its end. */
public class StickyRecyclerView extends LoadMoreRecyclerView {

    public StickyRecyclerView(Context context) {
        super(context);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
