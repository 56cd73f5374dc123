/*
 * Background thread that streams a URL's body into the private file item_config.xml and replaces
 * any earlier copy. Failures are only logged.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Context;

import com.Zalveren.ChatRoom.util.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches the room's item list (item_config.xml), kept in the app's files for the room's gift grid. */
class ItemConfigDownloadThread extends Thread {
	final Context context;
	final String url;

	ItemConfigDownloadThread(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Only connecting is bounded, by ten seconds; no read timeout is set.
			connection.setConnectTimeout(10000);
			// Any status other than 200 returns before the file is opened, so the saved copy stays
			// as it was.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return;
			}
			try (InputStream in = connection.getInputStream();
				 OutputStream out = context.openFileOutput("item_config.xml", Context.MODE_PRIVATE)) {
				byte[] buffer = new byte[4096];
				// Copies in 4 KB chunks until read signals end of stream.
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		} finally {
			// Also runs after the early return, so the connection is released on every path.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
