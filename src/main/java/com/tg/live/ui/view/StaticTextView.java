/*
 * Overrides measurement so that the height follows the current line count rather than the parent's
 * height constraint, while width is measured as usual.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tg.live.util.DensityUtil;

/**
 * TextView whose height is set exactly from its line count, with extra space from three lines on.
 */
public class StaticTextView extends AppCompatTextView {

    public StaticTextView(Context context) {
        this(context, null);
    }

    public StaticTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaticTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getLineCount comes from the layout of an earlier pass, and is 0 before any layout
        // exists, which gives a height of 0. For example, 3 lines of 40 px give 120 px before the
        // extra space is added.
        int height = getLineHeight() * getLineCount();

        if (getLineCount()>=3){
            height += DensityUtil.dp2px(20);
        }

        // EXACTLY makes the normal TextView measure use this height and ignore the height spec
        // from the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }


}
