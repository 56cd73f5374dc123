/*
 * A RecyclerView whose height is fixed by code rather than by its layout. It starts at 120dp, and
 * setFontSize adds 5dp per font-size point above 15, or takes it away below.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.util.DensityUtil;

public class PublicMessageRecyclerView extends RecyclerView {

    private int baseHeight;
    private int measuredHeight;
    public PublicMessageRecyclerView(Context context) {
        this(context, null);
    }

    public PublicMessageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublicMessageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseHeight = DensityUtil.dp(120);
        measuredHeight=baseHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The height from the measure spec is discarded, and measuredHeight is forced. The width
        // is kept from the normal measure pass.
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
    }

    public void setFontSize(int size) {
        // Size 15 gives the base 120dp; size 18 gives 120 + 3 × 5 = 135dp, and size 13 gives
        // 110dp. Layout params must already exist, so call this only after the view has been added
        // to a parent or inflated.
        measuredHeight = baseHeight + (size - 15) * DensityUtil.dp(5);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height=measuredHeight;
        setLayoutParams(layoutParams);
    }
}
