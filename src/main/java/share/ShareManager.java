/*
 * Keeps one user's share token and its expiry in private shared preferences, keyed by the user
 * index, so each user on the device has a separate binding. handleActivityResult stores the token
 * after authorisation. send checks the token and expiry, posts the text from a new thread and
 * reports back through the handler. state lives only in memory and starts at UNBIND whatever is
 * stored.
 */
package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The user's Weibo share account: the token kept per user, its expiry, and posting a status with it.
 * An authorisation result (extras access_token, expires_in seconds) binds the account.
 */
public class ShareManager {
	private static final String PREFS = "share_sina";
	private static final String STATUS_URL = "https://api.weibo.com/2/statuses/update.json";

	private final Context context;
	private final Handler handler;
	private final long userIdx;
	private ShareState state = ShareState.UNBIND;

	public ShareManager(Activity activity, Handler handler, long userIdx) {
		// Only the application context is held, not the Activity passed in.
		this.context = activity.getApplicationContext();
		this.handler = handler;
		this.userIdx = userIdx;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private String token() {
		return prefs().getString("token_" + userIdx, null);
	}

	public boolean isBound() {
		return token() != null;
	}

	public boolean isTokenValid() {
		// A missing expiry reads as 0, so a user who was never bound is never valid.
		return prefs().getLong("expires_" + userIdx, 0) > System.currentTimeMillis();
	}

	public void setState(ShareState state) {
		this.state = state;
	}

	public ShareState getState() {
		return state;
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("access_token") == null) {
			return;
		}
		// expires_in is in seconds and is stored as an absolute time in milliseconds; for example,
		// 3600 becomes now + 3,600,000.
		long expiresIn = Long.parseLong(data.getStringExtra("expires_in"));
		prefs().edit().putString("token_" + userIdx, data.getStringExtra("access_token"))
				.putLong("expires_" + userIdx, System.currentTimeMillis() + expiresIn * 1000).apply();
		state = ShareState.BOUND;
	}

	/** Posts the text as a status on a worker thread; the callback runs on the handler's thread. */
	public void send(final String text, final ShareCallback callback) {
		if (!isBound() || !isTokenValid()) {
			// A stored token that has run out gives TOKEN_EXPIRES, and no token gives UNBIND. The
			// failure is posted rather than called directly, so it arrives on the handler's thread
			// like the network result does.
			final ShareState s = isBound() ? ShareState.TOKEN_EXPIRES : ShareState.UNBIND;
			state = s;
			handler.post(() -> callback.onFailure(s, null));
			return;
		}
		final String token = token();
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(STATUS_URL).openConnection();
				final int code;
				try {
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					try (OutputStream out = conn.getOutputStream()) {
						// The body is form-encoded with both values URL-encoded, so spaces or & in
						// the text cannot break the fields.
						out.write(("access_token=" + URLEncoder.encode(token, "UTF-8") + "&status="
								+ URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
					}
					code = conn.getResponseCode();
				} finally {
					// The connection is disconnected even when writing or reading the code throws;
					// that exception then goes to the outer catch.
					conn.disconnect();
				}
				handler.post(() -> {
					// Only 200 counts as success; any other code reports the current state with
					// the code as the message.
					if (code == 200) {
						callback.onSuccess();
					} else {
						callback.onFailure(state, "HTTP " + code);
					}
				});
			} catch (final Exception e) {
				handler.post(() -> callback.onFailure(state, e.getMessage()));
			}
		}).start();
	}
}
