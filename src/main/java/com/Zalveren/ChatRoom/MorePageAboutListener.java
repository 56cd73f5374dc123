/*
 * Opens the AboutPage screen from the more page on click, using the page as the context for the
 * intent.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

class MorePageAboutListener implements View.OnClickListener {
	final MorePage page;

	MorePageAboutListener(MorePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.startActivity(new Intent(page, AboutPage.class));
	}
}
