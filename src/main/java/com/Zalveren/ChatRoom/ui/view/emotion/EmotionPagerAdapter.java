/*
 * PagerAdapter over a fixed list of prebuilt GridView pages. instantiateItem adds the stored grid
 * for a position to the container and returns that same grid as the page key, which is why
 * isViewFromObject compares by identity. destroyItem only detaches the grid and keeps it in the
 * list, so it can be attached again later.
 */
package com.Zalveren.ChatRoom.ui.view.emotion;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

class EmotionPagerAdapter extends PagerAdapter {
    private ArrayList<GridView> pages;
    final EmotionView emotionView;

    EmotionPagerAdapter(EmotionView emotionView, ArrayList<GridView> pages) {
        this.emotionView = emotionView;
        this.pages = pages;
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
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return addPage(container, position);
    }

    public GridView addPage(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
