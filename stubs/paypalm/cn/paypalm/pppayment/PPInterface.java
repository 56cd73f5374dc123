// Stand-in for the PayPalm payment SDK, which no registry serves: the safety start-up of the payment client; no payment is ever made here.
package cn.paypalm.pppayment;

import android.app.Activity;

public class PPInterface {
    public static void startSafe(Activity activity, String merchantId) {
    }
}
