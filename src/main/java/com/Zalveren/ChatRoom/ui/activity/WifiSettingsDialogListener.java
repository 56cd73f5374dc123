/*
 * Click handler that opens the system Wi-Fi settings screen from the chat-room activity, then
 * cancels the dialog that offered it.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsDialogListener implements View.OnClickListener {

    final ChatRoomActivity chatRoom;
    final Dialog dialog;

    WifiSettingsDialogListener(ChatRoomActivity chatRoom, Dialog dialog) {
        this.chatRoom = chatRoom;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
        chatRoom.startActivity(i);
        dialog.cancel();
    }
}
