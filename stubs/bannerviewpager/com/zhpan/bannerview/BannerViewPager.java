// Stand-in for BannerViewPager, which no registry serves: the banner's container layout (the app only subclasses it).
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BannerViewPager extends RelativeLayout {
    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
