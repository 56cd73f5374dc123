/*
 * Sends the user to this app's market listing, built from MorePage.packageName.
 */
package com.Zalveren.ChatRoom;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Rate: the app's page in the market. */
class MorePageRateListener implements View.OnClickListener {
	final MorePage page;

	MorePageRateListener(MorePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		try {
			page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MorePage.packageName)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
