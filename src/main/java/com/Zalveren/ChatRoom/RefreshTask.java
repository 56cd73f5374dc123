/*
 * Reloads page 1 of the room list for AreaList.currentRoomId.
 */
package com.Zalveren.ChatRoom;

import android.os.AsyncTask;

/** Pull down: the channel's first page again. */
class RefreshTask extends AsyncTask<Void, Void, Void> {
	private final AreaList list;

	RefreshTask(AreaList list) {
		this.list = list;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// No background work is done; the task only moves the reload to onPostExecute, which runs
		// on the UI thread.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		AreaList.loadRoomPage(list, AreaList.currentRoomId, 1);
	}
}
