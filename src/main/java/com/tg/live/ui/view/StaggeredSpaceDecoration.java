/*
 * Gives each item the same inset on all four sides, so neighbouring items sit two spaces apart
 * while the outer edges get one.
 */
package com.tg.live.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** space pixels around every item of a staggered grid. */
public class StaggeredSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public StaggeredSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
