/*
 * Maps the checked tab button to a list code on UsersFragment, then asks the fragment to reload.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.widget.CompoundButton;

import com.Zalveren.ChatRoom.R;

/** The user list's tabs: all users (902), the seated (901), the recent (904), by time in the room (908). */
class UserTabCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final UsersFragment fragment;

	UserTabCheckedListener(UsersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Unchecking the old button fires this callback too, so only the newly checked button acts
		// and each switch reloads once.
		if (!isChecked) {
			return;
		}
		int id = button.getId();
		if (id == R.id.rb_all) {
			fragment.isWhichList = 902;
		} else if (id == R.id.rb_admin) {
			fragment.isWhichList = 901;
		} else if (id == R.id.rb_other) {
			fragment.isWhichList = 904;
		} else {
			fragment.isWhichList = 908;
		}
		fragment.reloadList();
	}
}
