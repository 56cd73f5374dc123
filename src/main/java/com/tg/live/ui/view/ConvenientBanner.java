/*
 * Wraps a ViewPager whose adapter builds each page from a fresh Holder over the shared data list,
 * plus a row of dot ImageViews that a page-change listener restyles. Auto turning is a
 * self-reposting Runnable: startTurning posts it after the interval, each run advances one page
 * and reposts, and stopTurning clears the flag and removes the pending post. setPageIndicator
 * needs the data to size the dots, so setPages reruns it when ids were already given.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tg.live.third.banner.BannerHolderCreator;
import com.tg.live.third.banner.Holder;
import com.tg.live.third.banner.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one page per data item, each made by a Holder from the creator; the pages turn by
 * themselves every given time while turning (with looping on, the last turns to the first), and a
 * row of dots shows the current page.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private BannerHolderCreator holderCreator;
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    /**
     * Set by startTurning, cleared by stopTurning, and read by the task before each turn.
     */
    private boolean turning;
    private boolean canLoop = true;
    private long autoTurningTime;
    /**
     * Does nothing once turning is off or there are no pages; with looping off it stops at the
     * last page without reposting, so only a new startTurning resumes it.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || data.isEmpty()) {
                return;
            }
            // With 3 pages, from page 2 next is 3, which wraps to 0 when looping.
            int next = viewPager.getCurrentItem() + 1;
            if (next >= data.size()) {
                if (!canLoop) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next);
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, params);
        // Keeps the dots in step with every page change, whether swiped, auto-turned or set
        // directly.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public ConvenientBanner<T> setPages(BannerHolderCreator holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        // The list is kept by reference, and a new adapter is set so the pages rebuild from it.
        this.data = data;
        viewPager.setAdapter(new PageAdapter());
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /** Has pages been set. */
    public boolean isReady() {
        // A non-null creator is the only test; an empty data list still counts as ready.
        return holderCreator != null;
    }

    /** ids: the drawable of a dot, then of the current page's dot. */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        indicator.removeAllViews();
        dots.clear();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // One dot per data item, so before setPages the row stays empty.
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = params.rightMargin = margin;
            indicator.addView(dot, params);
            dots.add(dot);
        }
        updateDots(viewPager.getCurrentItem());
        return this;
    }

    private void updateDots(int current) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            // ids needs at least two entries: index 0 for the other pages and index 1 for the
            // current one.
            dots.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // All three horizontal rules are cleared first, or an earlier alignment would stay
        // alongside the new one.
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.removeRule(CENTER_HORIZONTAL);
        params.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
        return this;
    }

    public void setPointViewVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorVisible(boolean visible) {
        setPointViewVisible(visible);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Removing the pending post first keeps a single task chain; two chains would turn pages
        // twice per interval.
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void startAutoTurning(long autoTurningTime) {
        startTurning(autoTurningTime);
    }

    public void setAutoTurningTime(long autoTurningTime) {
        // Also starts turning if it was stopped, with the new interval.
        startTurning(autoTurningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches it.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder per instantiation; the click lambda captures this page's position.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, data.get(position));
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so removing it detaches the
            // page.
            container.removeView((View) object);
        }
    }

    /** Touches on the pages go to listener before the pager (see BannerClickListener). */
    public void setBannerClickListener(OnTouchListener listener) {
        viewPager.setOnTouchListener(listener);
    }

    public long getAutoTurningTime() {
        return autoTurningTime;
    }
}
