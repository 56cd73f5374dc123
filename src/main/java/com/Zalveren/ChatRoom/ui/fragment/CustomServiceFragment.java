package com.Zalveren.ChatRoom.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.Zalveren.ChatRoom.R;

/** Shown when no service room can be opened: the user is asked to contact customer service. */
public class CustomServiceFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.contact_service)
				.setMessage(R.string.live_contact_service)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
