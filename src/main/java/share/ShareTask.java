package share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.Zalveren.ChatRoom.net.HttpUtil;
import com.dorraro.util.ShareConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The oldest app's login to its account server, off the main thread: with name and password
 * (login) or with the token of an earlier login (run). The handler gets MSG_OK with the reply's
 * data (JSONObject: idx, nick, token) or MSG_FAILED with the reason.
 */
public class ShareTask {
	public static final int MSG_OK = 1;
	public static final int MSG_FAILED = 0;
	private final Context context;
	private final Handler handler;
	private String host;

	public ShareTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		init(ShareConfig.get(context));
	}

	public void init(ShareConfig config) {
		host = config.host;
	}

	public void login(LoginRequest request) {
		request("chatroom/login.aspx", "user=" + enc(request.userName) + "&pass=" + enc(request.password));
	}

	public void run(ShareRequest request) {
		request("chatroom/login.aspx?uid=" + enc(request.userId) + "&token=" + enc(request.token), null);
	}

	private static String post(String url, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1; ) {
					reply.write(buf, 0, n);
				}
				return reply.toString("UTF-8");
			}
		} finally {
			conn.disconnect();
		}
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** A GET of the path, or a POST of the form when there is one (the password stays out of the address). */
	private void request(final String path, final String form) {
		new Thread(() -> {
			Message msg;
			try {
				JSONObject reply = new JSONObject(form == null ? HttpUtil.get(host + path) : post(host + path, form));
				msg = reply.optInt("code", 1) == 0
						? handler.obtainMessage(MSG_OK, reply.getJSONObject("data"))
						: handler.obtainMessage(MSG_FAILED, reply.optString("msg"));
			} catch (Exception e) {
				msg = handler.obtainMessage(MSG_FAILED, "网络连接失败");
			}
			handler.sendMessage(msg);
		}).start();
	}
}
