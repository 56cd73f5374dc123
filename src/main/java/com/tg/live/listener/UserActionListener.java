package com.tg.live.listener;

import android.os.Bundle;

import com.tg.live.entity.RoomUser;

/**
 * The actions of UserDialogFragment's user card, handed to its host.
 */
public interface UserActionListener {
    void onDialogArgs(Bundle arguments);

    void onShown();

    void startChat(RoomUser user, int type);

    void onUserSelected(RoomUser user);

    void onUserUpdated(RoomUser user);

    void onIdxChanged(int idx);

    void onLevelChanged(int idx);

    void onUserChecked(RoomUser user);

    void onUserFollowed(RoomUser user);

    void onFansUpdated(int idx);

    void onUserPromoted(RoomUser user);

    void onGuardUpdated(int idx);

    void onDismissed();
}
