/*
 * Holds the names of the subdirectories used for cached files, such as crash logs, gifts, audio,
 * screenshots and images. The names are passed to code like FileUtil.getCacheDir, which
 * CrashHandler uses with CRASH_DIR to place its log files.
 */
package com.tg.live.util;

public class CacheDirNames {
    /**
     * Joins directory names into relative paths.
     */
    public static final String SEPARATOR = "/";
    public static final String CROP_DIR = "crop";
    public static final String GIFT_DIR = "gift";
    public static final String LOCAL_GIFT_DIR = "local_gift";
    public static final String COCOS_GIFT_DIR = "cocos_gift";
    public static final String HEAD_GIFT_DIR = "head_gift";
    public static final String UPDATE_DIR = "update";
    public static final String CRASH_DIR = "crash";
    public static final String AUDIO_DIR = "audio";
    public static final String FRESCO_DIR = "fresco";
    public static final String FRESCO_SMALL_DIR = "fresco_small";
    public static final String SCREENSHOT_DIR = "screenshot";
    public static final String END_LIVE_DIR = "end_live";
    public static final String ANCHOR_HEAD_DIR = "anchor_head";
    public static final String START_ADS_DIR = "start_ads";
    public static final String IMAGE_DIR = "image";

    public static final String BEAUTY_FILTER_DIR = "beautylic";
}
