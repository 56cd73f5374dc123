/*
 * init builds one dot per page and marks the current one, and setCurrentItem repaints every dot on
 * each page change. reset empties the row, so later setCurrentItem calls do nothing until init
 * runs again.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;

/** A row of dots, one per page; the current page's dot is the selected one. */
public class IndicatorLayout extends LinearLayout {

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int count, int current) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.page_indicator);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 3 dp on each side, so neighbouring dots sit 6 dp apart; at density 2.0 that is 6 px
            // per side.
            params.leftMargin = params.rightMargin = (int) (3 * getResources().getDisplayMetrics().density);
            addView(dot, params);
        }
        setCurrentItem(current);
    }

    /**
     * A position outside 0 to count-1 leaves every dot unselected.
     */
    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position
                    ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
        }
    }

    public void reset() {
        removeAllViews();
    }
}
