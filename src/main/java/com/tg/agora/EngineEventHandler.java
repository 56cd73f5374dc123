/*
 * Passes each call engine callback to every registered VideoCallListener under the listener's own
 * method name, and turns the engine's mute boolean into the listener's 1 or 0.
 */
package com.tg.agora;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The call engine's event handler: hands each engine event to the call's listeners. */
public class EngineEventHandler extends IRtcEngineEventHandler {
    /**
     * A copy-on-write set lets a listener remove itself during a callback without disturbing the
     * loop, and adding the same listener twice keeps only one entry.
     */
    private final Set<VideoCallListener> listeners = new CopyOnWriteArraySet<>();

    public void addEventHandler(VideoCallListener listener) {
        listeners.add(listener);
    }

    public void removeEventHandler(VideoCallListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (VideoCallListener l : listeners) l.onJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // The engine gives no video size here, so width and height are passed as 0.
        for (VideoCallListener l : listeners) l.onRemoteUserJoined(uid, 0, 0, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (VideoCallListener l : listeners) l.onRemoteUserOffline(uid, reason);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        for (VideoCallListener l : listeners) l.onRemoteUserAudioChanged(uid, muted ? 1 : 0);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        for (VideoCallListener l : listeners) l.onRemoteVideoMuted(uid, muted);
    }
}
