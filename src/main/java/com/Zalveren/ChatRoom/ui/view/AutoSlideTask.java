package com.Zalveren.ChatRoom.ui.view;

/** Turns the ad banner to the next page every 5 seconds. */
class AutoSlideTask implements Runnable {
	final AdBannerView banner;

	AutoSlideTask(AdBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		banner.pager.setCurrentItem(banner.pager.getCurrentItem() + 1);
		banner.handler.postDelayed(this, 5000);
	}
}
