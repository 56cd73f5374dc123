/*
 * Opens the same AboutPage screen as the about entry, started from the more page on each click.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.view.View;

class MorePageHelpListener implements View.OnClickListener {
	final MorePage page;

	MorePageHelpListener(MorePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.startActivity(new Intent(page, AboutPage.class));
	}
}
