package com.Zalveren.ChatRoom.net.task;

import android.os.AsyncTask;
import android.widget.GridView;

import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.Zalveren.ChatRoom.ui.activity.FavoriteActivity;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Loads a page (from 0) of the rooms of the anchors the user follows into FavoriteActivity's grid;
 * page 0 replaces what the grid shows. The pull indicator stops either way.
 */
public class GetFavoriteTask extends AsyncTask<Void, Void, List<RoomInfo>> {
	private final FavoriteActivity activity;
	private final long userId;
	private final int pageIndex;

	public GetFavoriteTask(FavoriteActivity activity, GridView gridView, long userId, int pageIndex) {
		this.activity = activity;
		this.userId = userId;
		this.pageIndex = pageIndex;
	}

	@Override
	protected List<RoomInfo> doInBackground(Void... params) {
		try {
			PageList<RoomHome> page = RxHttp.get(ApiUrls.userFollowPath).setDomainToRoomIfAbsent()
					.add("useridx", userId).add("page", pageIndex + 1)
					.asResponsePageList(RoomHome.class).blockingFirst();
			// every room is served by the room server of the server list ("host:port;...")
			String[] server = RxHttp.get(ApiUrls.serverPortListPath).setDomainToMainIfAbsent().asString().blockingFirst().split(";")[0].split(":");
			List<RoomInfo> rooms = new ArrayList<>();
			for (RoomHome home : page.getList()) {
				RoomInfo room = new RoomInfo();
				room.roomId = home.getRoomId();
				room.title = home.getRoomName();
				room.iconUrl = home.getHeadImg();
				room.ip = server[0];
				room.port = Integer.parseInt(server[1].trim());
				rooms.add(room);
			}
			return rooms;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<RoomInfo> rooms) {
		if (rooms != null) {
			if (pageIndex == 0) {
				FavoriteActivity.favoriteAdapter.clear();
			}
			FavoriteActivity.favoriteAdapter.addRooms(rooms);
		}
		activity.completeRefresh();
	}
}
