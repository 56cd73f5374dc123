// Stand-in for the Agora RTC SDK, which no registry serves: keeps the engine's settings; no audio or video is sent or received, only the joins and leaves of a channel's engines in this process are answered.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;

/**
 * Every engine sends the same callbacks as the SDK, but onJoinChannelSuccess and onUserJoined
 * always report an elapsed time of 0, and the SDK's other callbacks, such as
 * onAudioVolumeIndication and onUserMuteAudio, are never sent.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private boolean speakerphone;
    private boolean localAudioEnabled = true;
    private IVideoSource videoSource;
    private IVideoSink videoSink;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) throw new IllegalArgumentException("context and appId are required");
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Ignores the profile and returns 0. So do the other methods here that only return 0 or only
     * store their argument; the SDK applies the setting to the live audio or video.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    /** The engines in each channel of this process, by uid: the only media "server" there is. */
    private static final java.util.Map<String, java.util.Map<Integer, RtcEngine>> channels = new java.util.HashMap<>();
    private int uid;

    /** Joins the channel: the join succeeds; the engines already in it and this one hear of each other (onUserJoined). */
    public int joinChannel(String token, final String channelName, String optionalInfo, final int uid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        leaveChannel();
        channel = channelName;
        this.uid = uid;
        // A uid of 0 is reported and stored as 0. The SDK would have its server assign one, but
        // here a second engine that joins with 0 replaces the first in the channel's map.
        if (handler != null) main.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        synchronized (channels) {
            java.util.Map<Integer, RtcEngine> in = channels.computeIfAbsent(channelName, c -> new java.util.LinkedHashMap<>());
            for (RtcEngine other : in.values()) {
                final int otherUid = other.uid;
                if (other.handler != null) main.post(() -> other.handler.onUserJoined(uid, 0));
                if (handler != null) main.post(() -> handler.onUserJoined(otherUid, 0));
            }
            in.put(uid, this);
        }
        return 0;
    }

    /** Leaves the channel; the engines still in it hear of it (onUserOffline, reason 0: quit). */
    public int leaveChannel() {
        synchronized (channels) {
            java.util.Map<Integer, RtcEngine> in = channel == null ? null : channels.get(channel);
            if (in != null && in.remove(uid, this)) {
                for (RtcEngine other : in.values()) {
                    if (other.handler != null) main.post(() -> other.handler.onUserOffline(uid, 0));
                }
            }
        }
        channel = null;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        videoSource = source;
        return true;
    }

    public boolean setVideoSink(IVideoSink sink) {
        videoSink = sink;
        return true;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }
}
