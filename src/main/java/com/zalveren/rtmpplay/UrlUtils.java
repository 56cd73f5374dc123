package com.zalveren.rtmpplay;

/**
 * URL utility: append a stream selection query to a stream URL.
 */
public class UrlUtils {

    /** Same as addSuffixWithFlags(original, useHighQuality, false). */
    public static String addSuffix(String original, boolean useHighQuality) {
        return addSuffixWithFlags(original, useHighQuality, false);
    }

    /** Choose the suffix rewrite and the video-only flag explicitly. */
    public static String addSuffixWithFlags(String original,
                                            boolean useHighQuality,
                                            boolean onlyVideo) {
        return addStreamSelector(original, useHighQuality, onlyVideo ? 1 : 0);
    }

    /**
     * Core builder.
     * @param original        base stream URL
     * @param useHighQuality  whether to rewrite the stream name suffix
     * @param onlyMode        0 = full A+V, 1 = video only, 2 = audio only
     */
    public static String addStreamSelector(String original,
                                           boolean useHighQuality,
                                           int onlyMode) {
        if (original.isEmpty()) {
            return "";
        }

        String url = original;

        // Stream name suffix
        if (useHighQuality) {
            if (url.endsWith("")) {
                url = url.substring(0, url.lastIndexOf(".")) + "";
            } else {
                url += "_180";
            }
        }

        switch (onlyMode) {
            case 0:
                // Full A+V
                break;
            case 1:
                // Video only
                url += "?only-video=1";
                break;
            case 2:
                // Audio only
                url += "?only-audio=1";
                break;
        }

        return url;
    }
}
