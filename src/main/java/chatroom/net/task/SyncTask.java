package chatroom.net.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.Zalveren.ChatRoom.net.HttpUtil;
import com.tg.live.util.ApiUrls;

import java.util.HashMap;

/** Syncs the account (params idx, accountName, Unique = the device): the handler gets 0 with the server's reply, -1 when it failed. */
public class SyncTask extends AsyncTask<HashMap, Void, String> {
	private final Activity activity;
	private final Handler handler;

	public SyncTask(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	protected String doInBackground(HashMap... params) {
		try {
			return HttpUtil.get(ApiUrls.mobileHost + "chatroom/userinfo.aspx?idx=" + params[0].get("idx"));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		handler.sendMessage(reply == null ? handler.obtainMessage(-1) : handler.obtainMessage(0, reply));
	}
}
