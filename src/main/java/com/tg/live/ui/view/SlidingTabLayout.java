/*
 * Keeps a LinearLayout of tabs inside the scroll view, rebuilt from the ViewPager's adapter
 * whenever the pager or the tab spacing is set. The pager drives the state: onPageSelected stores
 * currentTab, recolours the titles and scrolls the chosen tab to the middle, and onDraw paints the
 * indicator under it. Each tab is a FrameLayout whose child 0 is the title and child 1 the dot, an
 * order the style and dot code rely on.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles taken from a ViewPager's adapter, with an indicator under the current one;
 * a click on a tab selects its page. A tab can show a small dot (showDot) or hide it (hideDot).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    private boolean tabSpaceEqual;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to the visible width, which the weights of equal spacing need
        // when the tabs together are narrower than the view.
        setFillViewport(true);
        // As a ViewGroup this view would otherwise skip onDraw, and the indicator would never be
        // painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(textSelectColor);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first keeps this from being registered twice when the same pager is set again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Ten dp of side padding, truncated to whole pixels: at density 3 that is 30px, and the
        // dot is half of it, 15px square.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(adapter.getPageTitle(i));
            title.setPadding(padding, 0, padding, 0);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(getContext());
            dot.setBackgroundColor(Color.RED);
            dot.setVisibility(GONE);
            int size = padding / 2;
            tab.addView(dot, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            final int position = i;
            // A click only changes the pager's page; colours and the indicator follow through
            // onPageSelected.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Equal spacing gives every tab weight 1 over zero width; otherwise each tab is as
            // wide as its padded title.
            LinearLayout.LayoutParams params = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    public void setTextUnselectColor(int color) {
        this.textUnselectColor = color;
        updateTabStyles();
    }

    /** Shows the dot on the tab at position. */
    public void showDot(int position) {
        setDotVisible(position, VISIBLE);
    }

    /** Hides the dot on the tab at position. */
    public void hideDot(int position) {
        setDotVisible(position, GONE);
    }

    private void setDotVisible(int position, int visibility) {
        // Positions past the last tab are ignored, for example a dot set before the tabs are
        // built.
        if (position < tabsContainer.getChildCount()) {
            ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1).setVisibility(visibility);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the tabs exist or while currentTab lies past them.
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float height = 2 * getResources().getDisplayMetrics().density;
        // A bar 2dp high along the bottom edge, from the tab's left to its right in scroll content
        // coordinates, so it moves along with the scrolling.
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre meets the view's centre: a tab at left 300 and 100 wide
            // in a 400-wide view scrolls to 300 - 150 = 150; values past either end are clamped by
            // the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
