/*
 * Reserves a gap above every row except the first and paints that gap in one colour, so
 * getItemOffsets and onDraw must agree on the size and on skipping adapter position 0.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A line of the given colour ("#RRGGBB") and height (dp) between the rows of a vertical list. */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    public ColorDividerDecoration(Context context, String color, int sizeDp) {
        // Dp scaled by density and rounded, never under one pixel: 1dp at density 3 is 3 px, and
        // 0dp still gives 1 px.
        this.size = Math.max(1, Math.round(sizeDp * context.getResources().getDisplayMetrics().density));
        // parseColor throws IllegalArgumentException on a colour string it does not recognise.
        paint.setColor(Color.parseColor(color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            // Fills exactly the gap reserved above this child, across the child's width.
            c.drawRect(child.getLeft(), child.getTop() - size, child.getRight(), child.getTop(), paint);
        }
    }
}
