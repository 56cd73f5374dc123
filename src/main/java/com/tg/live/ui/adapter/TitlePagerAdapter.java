/*
 * Backs a ViewPager with views built by the caller, so each page object is the view itself.
 */
package com.tg.live.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages are prebuilt views, titled by the entry of titles at the same index.
 */
public class TitlePagerAdapter extends PagerAdapter {

    private List<? extends View> pages;
    private List<String> titles;

    public TitlePagerAdapter(List<? extends View> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as pages; a shorter list throws
        // IndexOutOfBoundsException here.
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so an identity check
        // matches them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A view can have only one parent, so it must be removed here before instantiateItem can
        // add it again.
        container.removeView((View) object);
    }
}
