/*
 * Scans the installed APK's zip entries in order and returns the text after the channel prefix of
 * the first match. It returns defaultChannel when there is no match or the file can't be read.
 */
package com.apk.channel.reader;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The channel the APK was packed for: the name of its META-INF/channel_&lt;name&gt; entry.
 */
public class ChannelReader {
    private static final String PREFIX = "META-INF/channel_";

    public static String getChannel(Context context, String defaultChannel) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) return defaultChannel;
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // META-INF/channel_abc gives abc, while an entry named only by the prefix is
                // skipped, since it would leave an empty channel.
                if (name.startsWith(PREFIX) && name.length() > PREFIX.length()) return name.substring(PREFIX.length());
            }
        } catch (IOException | SecurityException e) {
            return defaultChannel;
        }
        return defaultChannel;
    }
}
