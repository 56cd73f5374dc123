/*
 * Loads the next page of rooms for the current channel.
 */
package com.Zalveren.ChatRoom;

import android.os.AsyncTask;

/** Pull up: the channel's next page. */
class LoadMoreTask extends AsyncTask<Void, Void, Void> {
	private final AreaList list;

	LoadMoreTask(AreaList list) {
		this.list = list;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Nothing runs in the background, so the load just runs on the main thread after the
		// current work.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The next page is the static currentPage plus one, for the static currentRoomId.
		AreaList.loadRoomPage(list, AreaList.currentRoomId, AreaList.currentPage + 1);
	}
}
