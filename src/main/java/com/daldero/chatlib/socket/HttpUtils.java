/*
 * Opens an HTTP connection to the given URL string and returns the response body stream, or null
 * if opening fails.
 */
package com.daldero.chatlib.socket;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	public static InputStream getStreamFromURL(String srray) {
		InputStream bitmap = null;
		try {
			URL url = new URL(srray);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			// Any error, such as a malformed URL or an I/O failure, is only printed, so callers
			// must check for null.
			bitmap = connection.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
