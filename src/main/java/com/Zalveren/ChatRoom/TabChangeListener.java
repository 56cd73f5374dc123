/*
 * Reacts only when a tab becomes checked and shows the matching content. The favourite tab shows
 * favourites, the history tab shows history, and any other button shows the user's own details.
 */
package com.Zalveren.ChatRoom;

import android.widget.CompoundButton;

/** The user page's tabs: favourites, history, the user's own details. */
class TabChangeListener implements CompoundButton.OnCheckedChangeListener {
	final UserInfoActivity activity;

	TabChangeListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Without this return, the tab being unchecked would also show its own content again.
		if (!isChecked) {
			return;
		}
		if (button == activity.favoriteRadio) {
			UserInfoActivity.showFavorite(activity);
		} else if (button == activity.historyRadio) {
			UserInfoActivity.showHistory(activity);
		} else {
			UserInfoActivity.showMyself(activity);
		}
	}
}
