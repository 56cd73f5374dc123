package com.tg.live.listener;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The voice engine's events as AgoraVoiceRoomFragment passes them on; a listener takes the ones it
 * shows.
 */
public interface VoiceEventListener {
    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    default void onUserJoined(int uid) {
    }

    default void onUserMuteAudio(int uid, boolean muted) {
    }

    default void onUserOffline(int uid, int reason) {
    }

    default void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
    }
}
