/*
 * Process-wide holder of one RtcEngine with its EngineEventHandler and an EngineConfig recording
 * the latest role, profile, channel and uid. The engine is created lazily by rtcEngine(), which
 * every engine call here goes through, so the first configEngine or joinChannel creates it;
 * leaveChannel acts only for the channel last joined.
 */
package com.tg.agora;

import android.content.Context;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;

/**
 * The one-to-one call's engine: made once for the app (with the app id of the resources), with its
 * event handler and the current session's settings.
 */
public class CallWorker {
    private static CallWorker instance;

    private final Context appContext;
    private final EngineEventHandler eventHandler = new EngineEventHandler();
    private final EngineConfig config = new EngineConfig();
    private RtcEngine rtcEngine;

    private CallWorker(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized CallWorker getInstance(Context context) {
        // Keeping the application context means the singleton never holds an activity.
        if (instance == null) instance = new CallWorker(context.getApplicationContext());
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public EngineEventHandler eventHandler() {
        return eventHandler;
    }

    public EngineConfig config() {
        return config;
    }

    public synchronized RtcEngine rtcEngine() {
        if (rtcEngine == null) {
            try {
                rtcEngine = RtcEngine.create(appContext, appContext.getString(AppResources.string.private_app_id), eventHandler);
            } catch (Exception e) {
                // Creation failure becomes an unchecked IllegalStateException with the cause
                // attached; rtcEngine stays null, so the next call tries again.
                throw new IllegalStateException("the call engine can't start: " + e.getMessage(), e);
            }
            // Set once right after creation, so every later caller gets a video-enabled
            // live-broadcasting engine.
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.enableVideo();
        }
        return rtcEngine;
    }

    public void configEngine(int clientRole, int videoProfile) {
        config.clientRole = clientRole;
        config.videoProfile = videoProfile;
        rtcEngine().setClientRole(clientRole);
        rtcEngine().setVideoProfile(videoProfile, true);
    }

    public void joinChannel(String channel, int uid) {
        config.channel = channel;
        config.uid = uid;
        rtcEngine().joinChannel(null, channel, "", uid);
    }

    public void leaveChannel(String channel) {
        // A mismatched name is ignored, e.g. leaving "a" after joining "b" does nothing; clearing
        // channel makes a second leave a no-op.
        if (channel != null && channel.equals(config.channel)) {
            rtcEngine().leaveChannel();
            config.channel = null;
        }
    }

    public void setVideoSource(IVideoSource source) {
        rtcEngine().setVideoSource(source);
    }

    public void setVideoSink(IVideoSink sink) {
        rtcEngine().setVideoSink(sink);
    }
}
