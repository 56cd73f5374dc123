/*
 * Builds an alert dialog that shows a user's id, then posts a form search for that id and, once
 * the answer arrives on the main thread, replaces the message with the first result's nickname.
 * The subscription is kept so that onDestroy can dispose of it.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.SearchUserList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.wrapper.param.RxHttp;

/** A user's card (argument "dialog_idx"): the user's id, then the nickname the server's user search gives. */
public class UserDialogFragment extends DialogFragment {
	/**
	 * Holds the search subscription so that onDestroy can drop a result that arrives after the
	 * fragment is gone.
	 */
	private Disposable request;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final int userIdx = getArguments().getInt("dialog_idx");
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.id) + "\uff1a" + userIdx)
				.setMessage(String.valueOf(userIdx))
				.setPositiveButton(android.R.string.ok, null)
				.create();
		request = RxHttp.postForm("/SearchRoom/AccurateSearchUser").setDomainToMainIfAbsent().add("searchvalue", userIdx)
				.asResponse(SearchUserList.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(found -> {
					// An empty result list leaves the id shown. An error only prints its stack
					// trace.
					if (!found.getResults().isEmpty()) {
						dialog.setMessage(found.getResults().get(0).getNickname());
					}
				}, Throwable::printStackTrace);
		return dialog;
	}

	@Override
	public void onDestroy() {
		request.dispose();
		super.onDestroy();
	}
}
