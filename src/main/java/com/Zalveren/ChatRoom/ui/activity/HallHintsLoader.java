package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.util.Logger;
import com.Zalveren.ChatRoom.util.XmlConfigReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads the hall's three banner pictures (BannerUrl1..3 under BaseSittings) into
 * HallActivity.bannerUrls, from the downloaded base configuration or else the one shipped in raw.
 */
class HallHintsLoader implements Runnable {
	final HallActivity activity;

	HallHintsLoader(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		File saved = activity.getFileStreamPath(HallConfigDownloadThread.FILE);
		try (InputStream in = saved.exists() ? new FileInputStream(saved)
				: activity.getResources().openRawResource(R.raw.baseconfig)) {
			XmlConfigReader reader = new XmlConfigReader();
			reader.setInput(in, "UTF-8");
			reader.setPath("//BaseSittings");
			if (reader.query(false) != null) {
				for (int i = 0; i < HallActivity.bannerUrls.length; i++) {
					HallActivity.bannerUrls[i] = reader.getValue("BannerUrl" + (i + 1));
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
}
