/*
 * Opens the system Wi-Fi settings screen from the chat room, then dismisses the dialog.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Opens the Wi-Fi settings from the network dialog. */
class OpenWifiSettingsListener implements DialogInterface.OnClickListener {
	final ChatRoomActivity activity;

	OpenWifiSettingsListener(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The room activity is the context for the settings screen, and the dialog closes only
		// after the launch call.
		activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		dialog.dismiss();
	}
}
