/*
 * Builds a full-width, content-high drop-down whose only content is a vertical RecyclerView bound
 * to the given adapter; both setters just pass an anchor id on to that adapter, which owns the
 * rows and the highlight.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.AppHolder;
import com.tg.live.ui.adapter.AnchorListAdapter;

/**
 * The anchor drop-down under the room's anchor bar, listing the adapter's anchors.
 */
public class AnchorListPopup extends PopupWindow {
    private final AnchorListAdapter adapter;

    public AnchorListPopup(AnchorListAdapter adapter) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.adapter = adapter;
        Context context = AppHolder.getInstance();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        setContentView(list);
        // A non-null background together with outside touchability lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        setOutsideTouchable(true);
        // Focusable, so the popup takes key focus and the back key closes it.
        setFocusable(true);
    }

    /** The watched anchor changed: the list highlights it. */
    public void setWatchAnchorId(int watchAnchorId) {
        adapter.setWatchAnchorId(watchAnchorId);
    }

    /**
     * Same effect as setWatchAnchorId.
     */
    public void setAnchorId(int anchorId) {
        adapter.setWatchAnchorId(anchorId);
    }
}
