/*
 * Reserves space beneath every queue row. getItemOffsets sets only the bottom offset, so the last
 * row also gets the gap and the sides stay as they are.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.util.DensityUtil;

/** The gap below each row of the seat queue: 10 dp. */
public class QueueItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels, converted once when the decoration is built.
     */
    private final int space;

    public QueueItemDecoration(Context context) {
        this.space = DensityUtil.dip2px(context, 10.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
