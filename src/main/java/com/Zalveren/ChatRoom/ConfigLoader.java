/*
 * Fetches the config over HTTP on its own thread and writes it to the app's files directory.
 */
package com.Zalveren.ChatRoom;

import com.Zalveren.ChatRoom.net.HttpUtil;
import com.dorraro.util.Logger;

import java.io.File;
import java.io.FileOutputStream;

/** Downloads the config file and keeps it (files/baseconfig.xml) for the next start. */
class ConfigLoader extends Thread {
	private final AreaList list;
	private final String url;

	ConfigLoader(AreaList list, String url) {
		this.list = list;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			String xml = HttpUtil.get(url);
			// The download finishes before the file is opened, so a failed download leaves the
			// kept copy as it was.
			try (FileOutputStream out = new FileOutputStream(new File(list.getFilesDir(), "baseconfig.xml"))) {
				out.write(xml.getBytes("UTF-8"));
			}
		} catch (Exception e) {
			Logger.exception(e);
		}
	}
}
