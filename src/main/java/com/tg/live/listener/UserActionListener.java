package com.tg.live.listener;

import android.os.Bundle;

import com.tg.live.entity.RoomUser;

/**
 * The actions of UserDialogFragment's user card, handed to its host; a host takes the ones it
 * offers.
 */
public interface UserActionListener {
    default void onDialogArgs(Bundle arguments) {
    }

    default void onShown() {
    }

    default void startChat(RoomUser user, int type) {
    }

    default void onUserSelected(RoomUser user) {
    }

    default void onUserUpdated(RoomUser user) {
    }

    default void onIdxChanged(int idx) {
    }

    default void onLevelChanged(int idx) {
    }

    default void onUserChecked(RoomUser user) {
    }

    default void onUserFollowed(RoomUser user) {
    }

    default void onFansUpdated(int idx) {
    }

    default void onUserPromoted(RoomUser user) {
    }

    default void onGuardUpdated(int idx) {
    }

    default void onDismissed() {
    }
}
