/*
 * setData clears the row and adds one CircleImageView per anchor, capped at MAX_COUNT. Each is a
 * square of DensityUtil.dp2px(20) pixels that loads the anchor's head image.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tg.live.entity.HomeInsert;
import com.tg.live.util.DensityUtil;

import java.util.List;

/** A row of the round head pictures of the anchors now live in a home party row. */
public class OnlineAnchorLayout extends android.widget.LinearLayout {
    private static final int MAX_COUNT = 3;

    public OnlineAnchorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<HomeInsert> anchors) {
        removeAllViews();
        int size = DensityUtil.dp2px(20);
        for (int i = 0; i < anchors.size() && i < MAX_COUNT; i++) {
            CircleImageView head = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                // The negative margin overlaps each later head by a quarter of its size: with 40
                // px heads, each starts 10 px over the one before.
                params.leftMargin = -size / 4;
            }
            addView(head, params);
            head.setImage(anchors.get(i).getHeadimg());
        }
    }
}
