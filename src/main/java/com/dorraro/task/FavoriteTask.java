/*
 * Reads the favourites of userId from the local store off the main thread, then on the main thread
 * sets them in the grid as an ItemAdapter; a null grid skips the display.
 */
package com.dorraro.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.GridView;

import com.dorraro.adapter.ItemAdapter;
import com.dorraro.db.DataHelper;

import java.util.List;

/** Loads the user's favourite rooms; shows them in the grid when one is given. */
public class FavoriteTask extends AsyncTask<String, Void, List> {
	private final Activity activity;
	private final GridView grid;
	private final long userId;

	public FavoriteTask(Activity activity, GridView grid, long userId) {
		this.activity = activity;
		this.grid = grid;
		this.userId = userId;
	}

	@Override
	protected List doInBackground(String... params) {
		DataHelper db = DataHelper.getInstance(activity);
		db.open();
		List rooms = db.getCollectedRooms(userId);
		// close leaves the shared connection open, so other users of the helper keep working.
		db.close();
		return rooms;
	}

	@Override
	protected void onPostExecute(List rooms) {
		if (grid != null) {
			grid.setAdapter(new ItemAdapter(activity, rooms));
		}
	}
}
