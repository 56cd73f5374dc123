/*
 * Click handler for a chat-room exit confirmation dialog. It sets the process-wide static
 * UserStatus.exitState to 1 and cancels the dialog; onClick never reads the stored activity.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.Zalveren.ChatRoom.entity.UserStatus;

class ExitConfirmDialogListener implements View.OnClickListener {
    final ChatRoomActivity chatRoom;
    final Dialog dialog;

    ExitConfirmDialogListener(ChatRoomActivity chatRoom, Dialog dialog) {
        this.chatRoom = chatRoom;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserStatus.exitState = 1;
        dialog.cancel();
    }
}
