/*
 * Opens a room from history the same way a favourite is opened.
 */
package com.Zalveren.ChatRoom;

import android.view.View;
import android.widget.AdapterView;

/** A room visited before: enters it, as a favourite. */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final FavoriteItemClickListener enter;

	HistoryItemClickListener(UserInfoActivity activity) {
		enter = new FavoriteItemClickListener(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Delegating to the favourites handler keeps both lists entering rooms the same way.
		enter.onItemClick(parent, view, position, id);
	}
}
