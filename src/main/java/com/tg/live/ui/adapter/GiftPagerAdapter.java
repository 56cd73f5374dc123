/*
 * Pages a fixed list of prebuilt ViewGroup pages and titles each one from the GiftTab at the same
 * index, so tabs must be at least as long as pages.
 */
package com.tg.live.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tg.live.entity.GiftTab;

import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {

    private List<? extends ViewGroup> pages;
    private List<GiftTab> tabs;

    public GiftPagerAdapter(List<? extends ViewGroup> pages, List<GiftTab> tabs) {
        this.pages = pages;
        this.tabs = tabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Skips the removal when the page list has shrunk below this position.
        if (position >= pages.size()) {
            return;
        }
        container.removeView(pages.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        // The page view itself is the key object, which isViewFromObject compares by identity.
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
