package com.tg.live.ui.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The voice room's lists: their data (VoiceRoom's users and chat) changes from the socket while
 * a layout runs, so a layout that finds the data changed under it is skipped, not fatal.
 */
public class VoiceLinearLayoutManager extends LinearLayoutManager {

    public VoiceLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("VoiceLinearLayoutManager", "layout skipped", e);
        }
    }
}
