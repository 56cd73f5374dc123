package com.tg.agora;

import io.agora.rtc.Constants;

/** The call engine's settings: the video profiles by quality step, lowest first. */
public class AppConfig {
    public static final int[] VIDEO_PROFILES = {
            Constants.VIDEO_PROFILE_120P,
            Constants.VIDEO_PROFILE_180P,
            Constants.VIDEO_PROFILE_240P,
            Constants.VIDEO_PROFILE_360P,
            Constants.VIDEO_PROFILE_360P_4,
            Constants.VIDEO_PROFILE_480P,
            Constants.VIDEO_PROFILE_720P,
    };
}
