/*
 * Opens the Share screen from the more page, once per click, with the page as context.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

class MorePageShareListener implements View.OnClickListener {
	final MorePage page;

	MorePageShareListener(MorePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.startActivity(new Intent(page, Share.class));
	}
}
