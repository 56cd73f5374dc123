/*
 * Insets the cells of a fixed-column RecyclerView grid so the gaps between them are equal and each
 * cell shrinks by the same amount; the dp spacing is converted to pixels once, rounding to
 * nearest.
 */
package com.example.album.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Equal gaps (in dp) between the cells of a grid of spanCount columns, none on the outer edges. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingDecoration(Context context, int spanCount, int spacingDp) {
        this.spanCount = spanCount;
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and spacing 30: column 0 gets left 0, right 20; column 1 left 10, right
        // 10; column 2 left 20, right 0, so every cell loses 20 and each gap is 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap, so the grid has no top margin.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
