package com.Zalveren.ChatRoom.net;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * Volley's network over HttpURLConnection, for the older app's queue (its image GETs). Volley's own
 * HurlStack can't stand in: it extends BaseHttpStack, whose bridge to Apache's HttpClient types
 * fails to load where the platform no longer ships them.
 */
public class UrlNetwork implements Network {

	@Override
	public NetworkResponse performRequest(Request<?> request) throws VolleyError {
		long start = System.currentTimeMillis();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			conn.setConnectTimeout(request.getTimeoutMs());
			conn.setReadTimeout(request.getTimeoutMs());
			for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			try {
				int status = conn.getResponseCode();
				Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
				for (String key : conn.getHeaderFields().keySet()) {
					if (key != null) {
						headers.put(key, conn.getHeaderField(key));
					}
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
					byte[] buf = new byte[4096];
					for (int n; in != null && (n = in.read(buf)) != -1; ) {
						out.write(buf, 0, n);
					}
				}
				NetworkResponse response = new NetworkResponse(status, out.toByteArray(), headers, false,
						System.currentTimeMillis() - start);
				if (status < 200 || status > 299) {
					throw new ServerError(response);
				}
				return response;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			throw new NoConnectionError(e);
		}
	}
}
