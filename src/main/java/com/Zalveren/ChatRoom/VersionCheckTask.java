/*
 * Runs the version check off the main thread, then acts on the main thread. If no update is
 * needed, the start continues at once. Otherwise it shows a dialog that cannot be cancelled. Both
 * buttons continue the start, and the update button first opens the app's store page through a
 * market link.
 */
package com.Zalveren.ChatRoom;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

/** Asks for the newest version; offers the update when there is one, then the start goes on. */
class VersionCheckTask extends AsyncTask<Void, Void, Boolean> {
	final StartPage page;

	VersionCheckTask(StartPage page) {
		this.page = page;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return StartPage.needsUpdate(page);
	}

	@Override
	protected void onPostExecute(Boolean update) {
		if (!update) {
			StartPage.continueStartup(page);
			return;
		}
		new AlertDialog.Builder(page).setTitle("发现新版本").setMessage("是否现在更新？")
				.setPositiveButton("更新", (d, w) -> {
					page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + page.getPackageName())));
					StartPage.continueStartup(page);
				})
				.setNegativeButton("以后再说", (d, w) -> StartPage.continueStartup(page))
				.setCancelable(false).show();
	}
}
