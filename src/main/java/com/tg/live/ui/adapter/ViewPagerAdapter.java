/*
 * Pages through a fixed list of ready-made views, and each page view serves as its own key, so
 * isViewFromObject is an identity check. titles is read per position and needs an entry for each
 * page.
 */
package com.tg.live.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<String> titles;

    private List<? extends ViewGroup> pages;

    public ViewPagerAdapter(List<? extends ViewGroup> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions past the end are skipped, which avoids an index error if the list shrank
        // before the pager destroyed an old page.
        if (position >= pages.size())
            return;
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
