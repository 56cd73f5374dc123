/*
 * Runs an audio-only RTC session: onCreate creates the engine, tunes it (with extra capture
 * settings when the arguments mark this side as anchor) and joins the channel named in the
 * arguments. The engine reports events to eventHandler, which forwards them to the
 * VoiceRoomListener set through setListener. The public mute, role and local-audio methods act on
 * the engine while in the channel. onDestroyView leaves the channel and destroys the engine, after
 * which rtcEngine is null.
 */
package com.tg.agora;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

public class AgoraVoiceRoomFragment extends Fragment {
    private RtcEngine rtcEngine;
    private boolean isAnchor = false;
    protected VoiceRoomListener listener;
    /**
     * Join and offline events are posted to the UI thread through the host activity; mute and
     * volume events go to the listener on the thread the engine calls them on. listener is read
     * when each event arrives, so a listener set after joining still receives later events.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // Users with a uid below 10000 are not reported
            if (uid < 10000) return;
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            // A detached fragment has no activity, so the event is dropped rather than queued.
            activity.runOnUiThread(() -> notifyUserOffline(uid, reason));
        }

        private void notifyUserOffline(int uid, int reason) {
            if (listener != null) {
                listener.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (uid < 10000) return;
            FragmentActivity activity = getActivity();
            if (activity == null || listener == null) return;
            activity.runOnUiThread(() -> notifyUserJoined(uid));
        }

        private void notifyUserJoined(int uid) {
            if (listener == null) return;
            listener.onUserJoined(uid);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            // The field is copied once so that a setListener(null) between the null check and the
            // call cannot cause a NullPointerException.
            VoiceRoomListener l = listener;
            if (l == null) return;
            l.onUserMuteAudio(uid, muted);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] audioVolumeInfos, int totalVolume) {
            VoiceRoomListener l = listener;
            if (l == null) return;
            l.onAudioVolumeIndication(audioVolumeInfos);
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param channelId channel to join
     * @param isAnchor is anchor or audience
     * @param isUp whether to join as broadcaster
     * @param uid uid for room
     *
     * @return A new instance of fragment AgoraVoiceRoomFragment.
     */
    public static AgoraVoiceRoomFragment newInstance(String channelId, int uid, boolean isAnchor,
                                                     boolean isUp) {
        AgoraVoiceRoomFragment fragment = new AgoraVoiceRoomFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putInt("uid", uid);
        args.putBoolean("isAnchor", isAnchor);
        args.putBoolean("isUp", isUp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // isAnchor has to be read before initEngine, which uses it to decide on the extra
            // engine parameters.
            isAnchor = getArguments().getBoolean("isAnchor");
        }
        // The engine is created and the channel joined in onCreate, before any view exists, so
        // audio starts as soon as the fragment is created.
        initEngine();
        joinChannel();
    }

    private void initEngine() {
        try {
            rtcEngine = RtcEngine.create(getActivity().getApplicationContext(),
                    getString(AppResources.string.private_app_id),
                    eventHandler
            );
        } catch (Exception e) {
            // Any creation failure ends onCreate with this exception, so the fragment never
            // carries on with a null engine.
            throw new RuntimeException(
                    "NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        rtcEngine.setAudioProfile(4, 3);
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Volume reports come every 1000 ms with a smoothing factor of 3, and each one reaches the
        // listener through onAudioVolumeIndication.
        rtcEngine.enableAudioVolumeIndication(1000, 3);
        if (isAnchor) {
            rtcEngine.setParameters("{\"che.audio.enable.aec\":false}");
            rtcEngine.setParameters("{\"che.audio.enable.ns\":false}");
            rtcEngine.setParameters("{\"che.audio.enable.agc\":false}");
            rtcEngine.setParameters("{\"che.audio.stereo.capture\":true}");
        }
    }

    private void joinChannel() {
        Bundle args = getArguments();
        if (args != null) {
            boolean isUp = args.getBoolean("isUp", false);
            // The role is set before joining; when isUp is absent the default false joins as
            // audience. Without arguments no channel is joined.
            applyClientRole(isUp);
            String channelId = args.getString("channelId");
            int uid = args.getInt("uid");
            rtcEngine.joinChannel(null, channelId, "Extra Optional Data", uid);
        }
    }

    private void leaveChannel() {
        rtcEngine.leaveChannel();
    }

    public void muteLocalAudio(boolean mute) {
        rtcEngine.muteLocalAudioStream(mute);
    }

    public void muteRemoteAudio(boolean mute) {
        rtcEngine.muteAllRemoteAudioStreams(mute);
    }

    /**
     * Public so the role can also change while already in the channel, not only at join time.
     */
    public void applyClientRole(boolean isUp) {
        if (isUp) {
            setBroadcasterRole();
        } else {
            setAudienceRole();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The engine is released with the view even though it was created in onCreate.
        release();
    }

    private void setBroadcasterRole() {
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
    }

    private void setAudienceRole() {
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    public void setLocalAudioEnabled(boolean enable) {
        rtcEngine.enableLocalAudio(enable);
    }

    public void setListener(VoiceRoomListener listener) {
        this.listener = listener;
    }

    /**
     * release agora media engine
     * keep in mind that this object can not be used any more
     */
    public void release() {
        // The null check makes a second release a no-op; the public methods dereference rtcEngine,
        // so they must not be called after this.
        if (rtcEngine != null) {
            leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }

}
