/*
 * Fetches a URL with one GET, reads the whole body into memory and decodes it as UTF-8. The
 * connection is closed in finally, whether reading succeeds or throws.
 */
package com.Zalveren.ChatRoom.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain HTTP GET of a page of the older app's servers, answered as text. */
public class HttpUtil {

	public static String get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each give up after 10 seconds, which reaches the caller as an
		// IOException.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// For an error status, getInputStream throws, so callers get an exception rather than the
		// error page.
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	public static String httpGet(String url) throws IOException {
		return get(url);
	}
}
