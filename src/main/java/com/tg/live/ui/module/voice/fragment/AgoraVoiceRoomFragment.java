/*
 * Builds an RTC engine for one voice channel, joins with the channel id, uid and role from the
 * arguments, and tears everything down in release. The factory packs the channel id, uid, anchor
 * flag and up flag into the arguments. onCreate reads the anchor flag first, because engine setup
 * depends on it, and only then joins. The public controls pass mute, speaker, role and capture
 * changes straight to the engine. An inner handler filters engine events and forwards them to the
 * listener set through setListener.
 */
package com.tg.live.ui.module.voice.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Zalveren.ChatRoom.R;
import com.tg.live.listener.VoiceEventListener;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Hosts one RTC engine for a single voice channel. The engine is created and the channel joined in
 * onCreate, released in onDestroy, and engine events are passed on to listener.
 */
public class AgoraVoiceRoomFragment extends Fragment {
    /**
     * Join and leave events of users with a smaller uid are ignored.
     */
    public static final int MIN_REMOTE_UID = 10000;
    /**
     * Receives forwarded engine events. It may stay null, and every dispatch checks it before
     * calling.
     */
    protected VoiceEventListener listener;
    private RtcEngine rtcEngine;
    /**
     * One handler per fragment, handed to the engine at creation, so every engine callback for
     * this channel lands in the inner class.
     */
    private final IRtcEngineEventHandler eventHandler = new EventHandler();
    /**
     * Read from the arguments in onCreate before the engine is built; only initRtcEngine reads it.
     */
    private boolean isAnchor = false;


    /**
     * isUp picks the role applied just before joining: true joins as broadcaster and false as
     * audience. anchor only changes the audio setup.
     */
    public static AgoraVoiceRoomFragment newInstance(String channelId, int uid, boolean anchor, boolean isUp) {
        AgoraVoiceRoomFragment fragment = new AgoraVoiceRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putInt("uid", uid);
        bundle.putBoolean("isAnchor", anchor);
        bundle.putBoolean("isUp", isUp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isAnchor must be set before initRtcEngine runs, since the anchor-only audio parameters
        // are chosen there.
        if (getArguments() != null) {
            isAnchor = getArguments().getBoolean("isAnchor");
        }
        // Order matters: joinChannel calls methods on rtcEngine, which is non-null only after
        // initRtcEngine.
        initRtcEngine();
        joinChannel();
    }

    private void initRtcEngine() {
        try {
            // Any creation failure is rethrown as a RuntimeException carrying the stack trace, so
            // the fragment never goes on with a null engine.
            rtcEngine = RtcEngine.create(getActivity().getApplicationContext(),
                    getString(R.string.private_app_id), eventHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n"
                    + Log.getStackTraceString(e));
        }

        rtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY,
                Constants.AUDIO_SCENARIO_GAME_STREAMING);
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Asks for speaker volume reports every 1000 ms with a smoothing factor of 3; they arrive
        // in onAudioVolumeIndication.
        rtcEngine.enableAudioVolumeIndication(1000, 3);

        // For anchors only, four engine parameters switch off the aec, ns and agc audio stages and
        // switch on stereo capture.
        if (isAnchor) {
            rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
            rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
            rtcEngine.setParameters("{\"che.audio.enable.agc\":false}");
            rtcEngine.setParameters("{\"che.audio.stereo.capture\":true}");
        }
    }

    private void joinChannel() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The role is set before joining; a missing isUp flag falls back to audience.
            applyClientRole(bundle.getBoolean("isUp", false));
            String accessToken = null;
            String channelId = bundle.getString("channelId");
            int uid = bundle.getInt("uid");
            String info = "Extra Optional Data";
            // A uid missing from the arguments reads as 0.
            rtcEngine.joinChannel(accessToken, channelId, info, uid);
        }
    }

    /**
     * 离开频道
     */
    private void leaveChannel() {
        rtcEngine.leaveChannel();
    }

    /**
     * Mutes the local audio.
     */
    public void muteLocalAudio(boolean mute) {
        // This and the other public controls call rtcEngine directly, so they need to run between
        // onCreate and release, while the field is non-null.
        rtcEngine.muteLocalAudioStream(mute);
    }

    /**
     * Mutes or unmutes playback of one remote user's stream, chosen by uid.
     */
    public void muteRemoteAudio(int uid, boolean mute) {
        rtcEngine.muteRemoteAudioStream(uid, mute);
    }

    /**
     * Sets whether audio is routed to the speakerphone.
     */
    public void setSpeakerphoneEnabled(boolean enabled) {
        rtcEngine.setEnableSpeakerphone(enabled);
    }


    /**
     * Mutes all remote audio.
     *
     * @param mute If set true, the remote audio streams of the current channel are not played
     */
    public void muteAllRemoteAudio(boolean mute) {
        rtcEngine.muteAllRemoteAudioStreams(mute);
    }

    /**
     * On apply client role.
     * <p>
     * {@link Constants#CLIENT_ROLE_BROADCASTER} the role of host
     * {@link Constants#CLIENT_ROLE_AUDIENCE} the role of guest
     */

    public void applyClientRole(boolean isUp) {
        // true maps to CLIENT_ROLE_BROADCASTER and false to CLIENT_ROLE_AUDIENCE.
        if (isUp)
            setBroadcasterRole();
        else {
            setAudienceRole();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine is released in onDestroy, matching its creation in onCreate, so a recreated
        // view still finds the engine alive.
        release();
    }

    /**
     * 设置主播角色
     */
    private void setBroadcasterRole() {
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
    }

    /**
     * 设置观众角色
     */
    private void setAudienceRole() {
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }


    /**
     * 开启或者关闭本地音频采集
     */
    public void enableLocalAudio(boolean isEnable) {
        rtcEngine.enableLocalAudio(isEnable);
    }

    public void setListener(VoiceEventListener listener) {
        this.listener = listener;
    }

    /**
     * Release.
     */
    public void release() {
        // The null check makes release idempotent. The first call leaves, destroys and nulls the
        // field, so any later call, including the one from onDestroy, does nothing.
        if (rtcEngine != null) {
            // Leaves the channel before the static RtcEngine.destroy tears the engine down.
            leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }

    }

    /**
     * Join and leave events are posted to the activity's UI thread. Mute, volume and join-success
     * events reach the listener directly on the engine's callback thread.
     */
    private class EventHandler extends IRtcEngineEventHandler {
        @Override
        public void onUserOffline(final int uid, int reason) {
            // uids below MIN_REMOTE_UID are dropped: 9999 is ignored and 10000 is forwarded.
            if (uid < MIN_REMOTE_UID) return;
            FragmentActivity activity = getActivity();
            // Without an attached activity there is no UI thread to post to, so the event is
            // dropped.
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                dispatchUserOffline(uid, reason);
            });
        }

        private void dispatchUserOffline(int uid, int reason) {
            // Checked again on the UI thread because the listener may have been cleared after the
            // event was posted.
            if (listener == null) return;
            listener.onUserOffline(uid, reason);
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            if (uid < MIN_REMOTE_UID) return;
            FragmentActivity activity = getActivity();
            // Unlike the offline path, a null listener is also rejected here, before posting.
            if (activity == null || listener == null) return;
            activity.runOnUiThread(() -> {
                dispatchUserJoined(uid);
            });
        }

        private void dispatchUserJoined(int uid) {
            if (listener == null) return;
            listener.onUserJoined(uid);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            if (listener == null) return;
            listener.onUserMuteAudio(uid, muted);
        }


        @Override
        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
            if (listener == null) return;
            // Only the speaker array is forwarded; totalVolume is not passed on.
            listener.onAudioVolumeIndication(speakers);

        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            if (listener == null) return;
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }


}
