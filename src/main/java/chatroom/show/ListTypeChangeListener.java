/*
 * Switches the user list to the tab just checked and refreshes it, storing the tab's list code in
 * the fragment.
 */
package chatroom.show;

import android.widget.CompoundButton;

/** The list's tabs: ranked users (901), everyone (902), the waiting list (904). */
class ListTypeChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final UsersFragment fragment;

	ListTypeChangeListener(UsersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Both the unchecked and the checked button report a change, so only the checked one
		// triggers a refresh.
		if (!isChecked) {
			return;
		}
		if (button == fragment.radioOne) {
			fragment.listType = 901;
		} else if (button == fragment.radioTwo) {
			fragment.listType = 902;
		} else {
			fragment.listType = 904;
		}
		fragment.refreshList();
	}
}
