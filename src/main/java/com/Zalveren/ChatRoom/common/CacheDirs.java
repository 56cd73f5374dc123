package com.Zalveren.ChatRoom.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a stream (a raw resource or a cached file) to its UTF-8 text and closes it. */
public class CacheDirs {

	public static String readStream(InputStream in) {
		try (InputStream stream = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = stream.read(buf)) != -1; ) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
