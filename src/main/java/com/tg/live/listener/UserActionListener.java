package com.tg.live.listener;

import android.os.Bundle;

import com.tg.live.entity.RoomUser;

/**
 * What the user card dialog reports back to the screen that opened it.
 */
public interface UserActionListener {
    void startChat(RoomUser user, int type);

    void onDialogArgs(Bundle arguments);

    void onUserSelected(RoomUser user);

    void onDismissed();

    void onIdxChanged(int idx);

    void onUserUpdated(RoomUser user);

    void onShown();

    void onLevelChanged(int idx);

    void onUserChecked(RoomUser user);

    void onFansUpdated(int type);

    void onUserFollowed(RoomUser user);

    void onGuardUpdated(int idx);

    void onUserPromoted(RoomUser user);
}
