package com.tg.agora;

/** What the host of a one-to-one call hears from its video fragment. */
public interface VoiceRoomListener {
    void onUserJoined(int uid);

    void onUserOffline(int uid, int reason);

    void onCallEnded();
}
