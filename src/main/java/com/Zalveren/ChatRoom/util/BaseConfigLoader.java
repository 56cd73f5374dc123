package com.Zalveren.ChatRoom.util;

import android.content.Context;

import com.Zalveren.ChatRoom.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the login servers ("host:port", LoginServer1, LoginServer2, ... under BaseSittings) from
 * the base configuration the hall downloaded (baseconfig.xml in the app's files), or else the one
 * shipped in raw.
 */
public class BaseConfigLoader {

	public static List<String> loadLoginServerList(Context context) {
		List<String> servers = new ArrayList<>();
		File saved = context.getFileStreamPath("baseconfig.xml");
		try (InputStream in = saved.exists() ? new FileInputStream(saved)
				: context.getResources().openRawResource(R.raw.baseconfig)) {
			XmlConfigReader reader = new XmlConfigReader();
			reader.setInput(in, "UTF-8");
			reader.setPath("//BaseSittings");
			if (reader.query(false) != null) {
				for (int i = 1; reader.getValue("LoginServer" + i) != null; i++) {
					servers.add(reader.getValue("LoginServer" + i));
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		return servers;
	}
}
