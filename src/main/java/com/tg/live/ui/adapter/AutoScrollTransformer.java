package com.tg.live.ui.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Turns a pager's sideways page change into pages that roll up from below, fading as they leave. */
public class AutoScrollTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f - Math.abs(position));
        page.setTranslationX(-position * page.getWidth());
        page.setTranslationY(position * page.getHeight());
    }
}
