/*
 * Compares the installed version code with the remote one on a worker thread and shows the outcome
 * as a toast.
 */
package com.Zalveren.ChatRoom;

import android.view.View;
import android.widget.Toast;

/** Checks for a newer version, at most once in clickInterval. */
class MorePageUpdateListener implements View.OnClickListener {
	final MorePage page;

	MorePageUpdateListener(MorePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		// Example with an interval of 3000: taps at 1000 and 2500 differ by 1500, so the second is
		// dropped.
		if (now - page.lastClickTime < page.clickInterval) {
			return;
		}
		// The time is stored before the fetch starts, so taps during a slow request are throttled
		// too.
		page.lastClickTime = now;
		new Thread(() -> {
			int remote = StartPage.fetchRemoteVersion();
			// A remote result of -1 counts as no newer version, so a failed fetch shows the
			// up-to-date toast.
			boolean newer = remote != -1 && StartPage.getAppVersionCode(page) < remote;
			page.runOnUiThread(() -> Toast.makeText(page, newer ? "发现新版本" : "已是最新版本", Toast.LENGTH_SHORT).show());
		}).start();
	}
}
