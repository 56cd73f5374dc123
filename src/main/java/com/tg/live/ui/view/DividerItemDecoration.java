package com.tg.live.ui.view;

import android.content.Context;

/** The platform list divider between the items of a list of the given orientation. */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    /** A divider between the items of a vertical list. */
    public DividerItemDecoration(Context context) {
        this(context, VERTICAL);
    }
}
