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

import b.a.e.r;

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
			PageList<RoomHome> page = r.a(ApiUrls.userFollowPath).k()
					.a("useridx", userId).a("page", pageIndex + 1)
					.c(RoomHome.class).blockingFirst();
			List<RoomInfo> rooms = new ArrayList<>();
			for (RoomHome home : page.getList()) {
				RoomInfo room = new RoomInfo();
				room.roomId = home.getRoomId();
				room.title = home.getRoomName();
				room.iconUrl = home.getHeadImg();
				room.ip = home.getCommonIps();
				room.port = home.getPort();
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
