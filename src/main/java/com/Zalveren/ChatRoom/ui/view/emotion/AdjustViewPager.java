/*
 * ViewPager whose height comes from its children. Each onMeasure finds the tallest child and
 * multiplies its height by the line count from setLine. On Jelly Bean and later it then subtracts
 * extraHeight, a pixel size read from the theme attribute emotionHeight, which is 0 when the
 * attribute is absent.
 */
package com.Zalveren.ChatRoom.ui.view.emotion;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.Zalveren.ChatRoom.R;

/**
 * Class part of the Emotion Mechanism
 */
public class AdjustViewPager extends ViewPager {
    private int extraHeight;

    private Context context;
    private int lineCount = 1;

    public AdjustViewPager(Context context) {
        this(context, null);
    }

    public AdjustViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        loadAttributes(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with an unspecified height so each one reports its natural
            // height rather than one limited by the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxHeight) {
                maxHeight = h;
            }
        }

        // Example: a tallest child of 60 px, lineCount 3 and extraHeight 20 give an exact 160 px
        // on Jelly Bean and later, and 180 px before.
        heightMeasureSpec = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                MeasureSpec.makeMeasureSpec(maxHeight * lineCount - extraHeight,
                        MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(maxHeight * lineCount, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect at the next measure pass; EmotionView passes its row count.
     */
    public void setLine(int line) {
        this.lineCount = line;
    }

    private void loadAttributes(Context context) {
        int[] heights = new int[] {R.attr.emotionHeight};
        final TypedArray array = context.getTheme().obtainStyledAttributes(heights);
        try {
            extraHeight = array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }

}
