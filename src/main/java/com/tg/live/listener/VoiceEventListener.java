package com.tg.live.listener;

/**
 * The voice engine's channel events, handed to the voice room.
 */
public interface VoiceEventListener {
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid);

    void onUserMuteAudio(int uid, boolean muted);

    void onUserOffline(int uid, int reason);
}
