package com.Zalveren.ChatRoom.ui.activity;

import com.Zalveren.ChatRoom.net.HttpUtil;
import com.Zalveren.ChatRoom.util.Logger;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** Downloads the base configuration (login servers, banners) and keeps it in the app's files as baseconfig.xml. */
class HallConfigDownloadThread extends Thread {
	static final String FILE = "baseconfig.xml";
	final HallActivity activity;
	final String url;

	HallConfigDownloadThread(HallActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			String xml = HttpUtil.get(url);
			try (FileOutputStream out = activity.openFileOutput(FILE, 0)) {
				out.write(xml.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
}
