package com.Zalveren.ChatRoom.chat;

/** Told how entering the room went and what then happens to the user in it. */
public interface EnterRoomListener {
    void onLoginResult(boolean isPublicForbidden);

    void onLoginFailed(int code);

    void onLoggedInElsewhere();

    void onRoomClosed();

    void onWrongPassword();

    void onStatusChanged(boolean status, int level);

    void onKicked();

    void onReconnect();
}
