/*
 * Reserves space beneath every emoji cell. getItemOffsets sets only the bottom offset, so cells
 * touch side by side and the last row also gets the gap.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.util.DensityUtil;

/** The gap below each emoji of a panel page: 10 dp. */
public class EmojiItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels, converted once when the decoration is built.
     */
    private final int space;

    public EmojiItemDecoration(Context context) {
        this.space = DensityUtil.dip2px(context, 10.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
