package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download of the browser page to the system, counting the voice app's apk. */
class BrowseDownloadListener implements DownloadListener {
	final SimpleBrowse browse;

	BrowseDownloadListener(SimpleBrowse browse) {
		this.browse = browse;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		SimpleBrowse.trackDownload(browse, url);
		browse.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
