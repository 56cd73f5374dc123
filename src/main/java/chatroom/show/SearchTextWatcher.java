package chatroom.show;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Filters the user list as the search text changes; an empty text ends the search. */
class SearchTextWatcher implements TextWatcher {
	private final UsersFragment fragment;

	SearchTextWatcher(UsersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		UsersFragment.onSearchChanged(fragment, TextUtils.isEmpty(s) ? null : s);
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
