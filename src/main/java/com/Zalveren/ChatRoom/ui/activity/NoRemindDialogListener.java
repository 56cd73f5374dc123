/*
 * Click handler for a chat-room dialog. It turns off reminders on the room controller, asks it to
 * reconnect with true, then cancels the dialog.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Dialog;
import android.view.View;

class NoRemindDialogListener implements View.OnClickListener {
    final ChatRoomActivity chatRoom;
    final Dialog dialog;

    NoRemindDialogListener(ChatRoomActivity chatRoom, Dialog dialog) {
        this.chatRoom = chatRoom;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared before reconnect is called, so it is already off when the reconnect
        // runs.
        chatRoom.roomController.needRemind = false;
        chatRoom.roomController.reconnect(true);
        dialog.cancel();
    }
}
