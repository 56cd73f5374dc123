// Stand-in for the TalkingData ad-tracking SDK, which no registry serves: payments are written to the log, nothing is sent.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
    public static void init(Context context, String appId, String channelId) {
    }

    public static void onPay(String account, String orderId, int amount, String currencyOrType) {
        Log.d("TalkingDataAppCpa", "pay " + orderId + " " + amount);
    }
}
