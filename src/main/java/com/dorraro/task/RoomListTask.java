package com.dorraro.task;

import android.os.AsyncTask;
import android.widget.GridView;

import com.Zalveren.ChatRoom.AreaList;
import com.Zalveren.ChatRoom.net.HttpUtil;
import com.dorraro.adapter.ItemAdapter;
import com.dorraro.db.DataHelper;
import com.dorraro.model.RoomInfo;
import com.dorraro.util.Logger;
import com.tg.live.util.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Loads a page of a channel's rooms (params uid, cid) into the grid; page 1 replaces the list, later pages add to it. */
public class RoomListTask extends AsyncTask<HashMap, Void, List> {
	private final AreaList list;
	private final GridView grid;
	private final int page;

	public RoomListTask(AreaList list, GridView grid, int page) {
		this.list = list;
		this.grid = grid;
		this.page = page;
	}

	/** The rooms of a page of the lobby, saved locally too (the room list of recent visits reads them); null when the request failed. */
	public static List fetch(android.content.Context context, Object uid, Object cid, int page) {
		try {
			JSONObject reply = new JSONObject(HttpUtil.get(ApiUrls.mobileHost + "chatroom/roomlist.aspx?uid=" + uid
					+ "&cid=" + cid + "&page=" + Math.max(page, 1)));
			JSONArray rows = reply.getJSONObject("data").getJSONArray("list");
			List rooms = new ArrayList();
			DataHelper db = DataHelper.getInstance(context);
			db.open();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject r = rows.getJSONObject(i);
				RoomInfo room = new RoomInfo();
				room.roomId = r.getLong("rid");
				room.name = r.getString("name");
				room.address = r.getString("ip");
				room.port = r.getString("port");
				room.iconUrl = r.optString("icon");
				db.saveRoom(room);
				rooms.add(room);
			}
			db.close();
			return rooms;
		} catch (Exception e) {
			Logger.exception(e);
			return null;
		}
	}

	@Override
	protected List doInBackground(HashMap... params) {
		return fetch(list, params[0].get("uid"), params[0].get("cid"), page);
	}

	@Override
	protected void onPostExecute(List rooms) {
		list.finishRefresh();
		if (rooms == null) {
			return;
		}
		if (page > 1) {
			AreaList.cachedRooms.addAll(rooms);
		} else {
			AreaList.cachedRooms.clear();
			AreaList.cachedRooms.addAll(rooms);
		}
		AreaList.roomAdapter = new ItemAdapter(list, AreaList.cachedRooms);
		grid.setAdapter(AreaList.roomAdapter);
	}
}
