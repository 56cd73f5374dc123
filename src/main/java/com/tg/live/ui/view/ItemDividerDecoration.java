package com.tg.live.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The platform divider between the rows of a vertical list. */
public class ItemDividerDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public ItemDividerDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL);
    }
}
