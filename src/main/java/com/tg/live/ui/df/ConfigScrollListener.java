package com.tg.live.ui.df;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/** When the sheet's list comes to rest, the item in its middle becomes the highlighted one. */
class ConfigScrollListener extends RecyclerView.OnScrollListener {
    private final CallVideoDF df;

    ConfigScrollListener(CallVideoDF df) {
        this.df = df;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        View child = df.findCenterChild();
        if (child == null) return;
        int position = recyclerView.getChildAdapterPosition(child);
        if (position != RecyclerView.NO_POSITION) df.onItemSelected(child, position);
    }
}
