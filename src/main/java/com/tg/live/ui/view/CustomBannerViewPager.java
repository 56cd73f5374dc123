/*
 * A BannerViewPager that ignores all touch input, so it cannot be swiped or tapped.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhpan.bannerview.BannerViewPager;

public class CustomBannerViewPager extends BannerViewPager {
    public CustomBannerViewPager(Context context) {
        super(context);
    }

    public CustomBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports every event as unhandled, so no page sees it and the parent may
        // handle it.
        return false;
    }
}
