/*
 * Only the right offset is set, so the last item also gets the gap and none goes before the first.
 * space is already in pixels.
 */
package com.tg.live.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** space pixels after every item of a horizontal list. */
public class ListSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ListSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
