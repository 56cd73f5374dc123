/*
 * Keeps the banner's row of dots in step with the pager by turning the page position back into an
 * ad index.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.support.v4.view.ViewPager;

import com.Zalveren.ChatRoom.R;

/** Marks the dot of the ad shown as selected. */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final AdBannerView banner;

	PageChangeListener(AdBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onPageSelected(int position) {
		// The pager's pages run on endlessly, so the index wraps: with 4 ads, page 9 lights dot 1.
		int current = position % banner.count;
		for (int i = 0; i < banner.count; i++) {
			banner.dots[i].setBackgroundResource(i == current ? R.drawable.dot_1 : R.drawable.dot_2);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
