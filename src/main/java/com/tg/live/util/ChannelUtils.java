/*
 * Resolves the build's channel name once and caches it in a static field, then compares it against
 * given names, as CrashHandler does for the alpha flavour. Also checks comma-separated type lists
 * for the value 3.
 */
package com.tg.live.util;

import android.text.TextUtils;

import com.apk.channel.reader.ChannelReader;
import com.tg.live.AppHolder;

import java.util.Arrays;

public class ChannelUtils {

    public static String channelName = "";
    public static final String ROLE_ANCHOR = "anchor";
    public static final String FLAVOR_ALPHA = "alpha";

    public static String getChannelName() {
        // The cache is refilled whenever it is empty, so an empty result from ChannelReader is
        // looked up again on the next call.
        if (TextUtils.isEmpty(channelName))
            channelName = ChannelReader.getChannel(AppHolder.getInstance(), "ChatRoom");
        return channelName;
    }

    public static boolean matchesChannel(String... channels) {
        // A null or empty argument list matches nothing.
        if (channels == null || channels.length == 0) return false;
        String name = getChannelName();
        for (String str : channels) if (name.equals(str)) return true;
        return false;
    }

    public static boolean hasTypeThree(String types) {
        if (types.isEmpty()) return false;
        // Needs an exact element after splitting on commas: "1,3" matches, while "13" and "1, 3"
        // do not.
        if (!Arrays.asList(types.split(",")).contains(String.valueOf(3))) {
            return false;
        }
        return true;
    }

    public static int getDefaultMode() {
        return 1;
    }
}
