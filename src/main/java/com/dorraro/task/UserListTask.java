/*
 * Fetches the first lobby page through RoomListTask.fetch, which also saves the rooms locally, and
 * shows the result in the recommend grid.
 */
package com.dorraro.task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.AreaList;
import com.dorraro.adapter.ItemAdapter;

import java.util.HashMap;
import java.util.List;

/** Loads the lobby's recommended rooms (the first page, for user uid) into the grid; the bottom bar shows once there are some. */
public class UserListTask extends AsyncTask<HashMap, Void, List> {
	private final AreaList list;
	private final GridView recommendGrid;
	private final LinearLayout bottomLayout;
	private final GridView hotGrid;

	public UserListTask(AreaList list, GridView recommendGrid, LinearLayout bottomLayout, GridView hotGrid) {
		this.list = list;
		this.recommendGrid = recommendGrid;
		this.bottomLayout = bottomLayout;
		this.hotGrid = hotGrid;
	}

	@Override
	protected List doInBackground(HashMap... params) {
		// Channel 0 and page 1 are passed, so only the uid from the params varies.
		return RoomListTask.fetch(list, params[0].get("uid"), 0, 1);
	}

	@Override
	protected void onPostExecute(List rooms) {
		// After a failed request the grids and the shown flag stay as they were.
		if (rooms == null) {
			return;
		}
		AreaList.isAreaListShown = true;
		recommendGrid.setAdapter(new ItemAdapter(list, rooms));
		// An empty list hides the bar; any rooms show it.
		bottomLayout.setVisibility(rooms.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
