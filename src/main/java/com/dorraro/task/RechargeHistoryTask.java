/*
 * Requests the recharge rows for a user name off the main thread, turns each row into a
 * RechargeRecord, and posts the list to the handler on the main thread as MSG_RECORDS; any error
 * is logged and null is posted.
 */
package com.dorraro.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.Zalveren.ChatRoom.net.HttpUtil;
import com.dorraro.model.RechargeRecord;
import com.dorraro.util.Logger;
import com.tg.live.util.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Loads a user's recharges; the handler gets MSG_RECORDS with the list (null when the request failed). */
public class RechargeHistoryTask extends AsyncTask<Void, Void, List> {
	public static final int MSG_RECORDS = 1;
	private final Handler handler;
	private final String userName;

	public RechargeHistoryTask(Handler handler, String userName) {
		this.handler = handler;
		this.userName = userName;
	}

	@Override
	protected List doInBackground(Void... params) {
		try {
			JSONObject reply = new JSONObject(HttpUtil.get(ApiUrls.mobileHost + "chatroom/rechargehistory.aspx?user="
					+ URLEncoder.encode(userName, "UTF-8")));
			JSONArray rows = reply.getJSONArray("data");
			List records = new ArrayList();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject o = rows.getJSONObject(i);
				RechargeRecord r = new RechargeRecord();
				r.time = o.optString("time");
				// Missing fields become empty strings or 0 instead of failing the whole list.
				r.money = o.optInt("money");
				r.way = o.optString("way");
				records.add(r);
			}
			return records;
		} catch (Exception e) {
			Logger.exception(e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List records) {
		handler.sendMessage(handler.obtainMessage(MSG_RECORDS, records));
	}
}
