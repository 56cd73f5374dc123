/*
 * Keeps EmotionView's page dots in step with the pager. Only onPageSelected acts, passing the new
 * page index to setCurDot; the scroll and state callbacks are ignored.
 */
package com.Zalveren.ChatRoom.ui.view.emotion;

import android.support.v4.view.ViewPager;

class EmotionPageChangeListener implements ViewPager.OnPageChangeListener {
    final EmotionView emotionView;

    EmotionPageChangeListener(EmotionView emotionView) {
        this.emotionView = emotionView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        emotionView.setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
