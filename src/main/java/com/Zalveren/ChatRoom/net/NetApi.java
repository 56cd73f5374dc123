package com.Zalveren.ChatRoom.net;

import com.Zalveren.ChatRoom.entity.PushMessage;
import com.Zalveren.ChatRoom.exception.NetworkException;
import com.tg.live.util.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The older app's blocking requests, made off the main thread by their callers. */
public class NetApi {
	private static final NetApi INSTANCE = new NetApi();

	public static NetApi getInstance() {
		return INSTANCE;
	}

	/** The user's new push messages: id, title, content, time ("yyyy-MM-dd HH:mm:ss") and type of each. */
	public List<PushMessage> getPushMessages(long userId) throws NetworkException {
		String url = ApiUrls.buildMobileUrl("Api/Message/getPushMessage.aspx?userid=" + userId);
		try {
			JSONArray array = new JSONArray(HttpUtil.get(url));
			List<PushMessage> messages = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				messages.add(new PushMessage(o.getLong("id"), o.optString("title"), o.optString("content"),
						o.optString("time"), o.optInt("type"), userId));
			}
			return messages;
		} catch (Exception e) {
			throw new NetworkException(url, e);
		}
	}
}
