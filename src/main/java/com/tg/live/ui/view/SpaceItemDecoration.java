package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** space pixels after every item: to its right in a horizontal list, below it otherwise. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SPACE_DP = 10;
    private final int space;
    private boolean includeEdge;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    /** The default space of 10dp; includeEdge also puts the space before the first item. */
    public SpaceItemDecoration(Context context, boolean includeEdge) {
        this((int) (DEFAULT_SPACE_DP * context.getResources().getDisplayMetrics().density));
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.right = space;
            if (includeEdge && parent.getChildAdapterPosition(view) == 0) {
                outRect.left = space;
            }
        } else {
            outRect.bottom = space;
            if (includeEdge && parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
