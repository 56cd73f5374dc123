/*
 * Empties the search box, drops the search state and redraws the user list, so the adapter falls
 * back from the search results to the full list.
 */
package chatroom.show;

import android.view.View;
import android.widget.EditText;

/** Clears the search and shows the whole list again. */
class ClearSearchClickListener implements View.OnClickListener {
	private final UsersFragment fragment;

	ClearSearchClickListener(UsersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((EditText) fragment.getView().findViewById(2131296421)).setText("");
		// The reset has to come before the redraw, since the adapter reads the search flag each
		// time it counts or fetches rows.
		UsersFragment.resetSearch(fragment);
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
