// Stand-in for the TalkingData analytics SDK, which no registry serves: nothing is recorded or sent.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
