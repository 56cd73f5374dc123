// Stand-in for BannerViewPager, which no registry serves: a RelativeLayout holding a ViewPager whose
// pages turn by themselves every interval while auto play is on. The app sets no page holder, so the
// pages stand empty; it draws no indicator and keeps the ViewPager's own scroll speed.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends RelativeLayout {
    private final ViewPager viewPager;
    private List<?> data = new ArrayList<>();
    private boolean autoPlay;
    private int interval = 3000;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager setPageMargin(int pageMargin) {
        viewPager.setPageMargin(pageMargin);
        return this;
    }

    public BannerViewPager setIndicatorVisibility(int visibility) {
        return this;
    }

    /** How much of the pages on either side shows beside the current one. */
    public BannerViewPager setRevealWidth(int revealWidth) {
        viewPager.setPadding(revealWidth, 0, revealWidth, 0);
        viewPager.setClipToPadding(revealWidth == 0);
        return this;
    }

    public BannerViewPager setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(false, transformer);
        return this;
    }

    /** One page per item; turning starts when auto play is on and there is more than one page. */
    public void create(List<?> data) {
        this.data = data;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BannerViewPager.this.data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(turnTask);
        if (autoPlay) {
            postDelayed(turnTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }
}
