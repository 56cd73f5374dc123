// Stand-in for the Umeng analytics SDK, which no registry serves: its settings (nothing is sent).
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void enableEncrypt(boolean enable) {
    }
}
