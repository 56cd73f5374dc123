package com.tg.agora;

/** What a one-to-one call's video fragment hears from the engine, by way of the call's event handler. */
public interface VideoCallListener {
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onRemoteUserJoined(int uid, int width, int height, int elapsed);

    void onRemoteUserOffline(int uid, int reason);

    /** muted: 1 when the user's audio went off, 0 when it came back. */
    void onRemoteUserAudioChanged(int uid, int muted);

    void onRemoteVideoMuted(int uid, boolean muted);

    void onCallEnded();
}
