package share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.Zalveren.ChatRoom.net.HttpUtil;
import com.dorraro.util.ShareConfig;

import org.json.JSONObject;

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
		request("chatroom/login.aspx?user=" + enc(request.userName) + "&pass=" + enc(request.password));
	}

	public void run(ShareRequest request) {
		request("chatroom/login.aspx?uid=" + enc(request.userId) + "&token=" + enc(request.token));
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private void request(final String path) {
		new Thread(() -> {
			Message msg;
			try {
				JSONObject reply = new JSONObject(HttpUtil.get(host + path));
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
