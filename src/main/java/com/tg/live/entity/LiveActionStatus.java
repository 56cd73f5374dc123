package com.tg.live.entity;

/**
 * The broadcaster's live action switches (EventLiveAction 1 to 4: camera capture, preview mute,
 * message filter), put back to their starting state whenever a push starts.
 */
public class LiveActionStatus {
    public static boolean captureOn = true;
    public static boolean previewMute;
    public static boolean messageFilter;

    public static void init() {
        captureOn = true;
        previewMute = false;
        messageFilter = false;
    }
}
