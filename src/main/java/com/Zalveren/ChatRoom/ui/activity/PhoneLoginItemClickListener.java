package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Zalveren.ChatRoom.entity.KeyValuePair;
import com.tg.live.ui.activity.LoginActivity;

/** The account picked among those bound to the phone goes to the login screen (its account box filled). */
class PhoneLoginItemClickListener implements AdapterView.OnItemClickListener {
	final PhoneLoginActivity activity;

	PhoneLoginItemClickListener(PhoneLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		KeyValuePair account = (KeyValuePair) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("come_from", 3);
		intent.putExtra("account", account.getKey());
		activity.startActivity(intent);
		activity.finish();
	}
}
