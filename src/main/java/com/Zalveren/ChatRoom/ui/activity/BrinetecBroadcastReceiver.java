/*
 * Turns a payment response broadcast into the end of a recharge begun in RechargeWayActivity. It
 * parses the JSON in the "upPay.Rsp" extra and then either closes the activity, or records a pay
 * result in AppState and opens RechargeResultActivity. It reads the activity's userStatus,
 * chargeMoney, extraInfo, showMsg and vip fields.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.AppState;
import com.Zalveren.ChatRoom.net.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class BrinetecBroadcastReceiver extends BroadcastReceiver {

    final RechargeWayActivity activity;

    public BrinetecBroadcastReceiver(RechargeWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.Zalveren.ChatRoom".equals(intent.getAction())) {
            Bundle resTDbundle = intent.getExtras();
            final String upPayRsp = resTDbundle.getString("upPay.Rsp");
            try {
                final JSONObject jo = new JSONObject(upPayRsp);
                // A response without respCode is ignored, so no result screen opens and the
                // activity stays open.
                if (jo.has("respCode")) {
                    final String respCode = jo.getString("respCode");
                    // "W101" closes the activity without reporting or opening a result screen, and
                    // AppState.payResult is left as it was.
                    if ("W101".equals(respCode)) {
                        activity.finish();
                    } else {
                        // Only "0000" counts as success: the recharge is reported under channel
                        // "brinetec" and payResult becomes 1, while any other code sets 0.
                        if ("0000".equals(respCode)) {
                            Analytics.reportRecharge(activity, activity.userStatus.userSession.getId(), "brinetec", activity.chargeMoney, activity.extraInfo);
                            AppState.payResult = 1;
                        } else {
                            AppState.payResult = 0;
                        }
                        Intent intent2 = new Intent(activity, RechargeResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromWhere", 2);
                        // If respDesc is missing on success, getString throws and the catch below
                        // runs after the report and payResult were already set, so no result
                        // screen opens.
                        bundle.putString("chargeResult", "0000".equals(respCode) ? jo
                                .getString("respDesc") : activity.getString(R.string.old_pay_failed));
                        bundle.putString("showMsg", activity.showMsg);
                        bundle.putInt("vip", activity.vip);
                        intent2.putExtras(bundle);
                        activity.startActivity(intent2);
                        activity.finish();
                    }
                }

            } catch (JSONException e) {
                // Malformed JSON is only logged, and the activity stays open.
                e.printStackTrace();
            }
        } else {
            // Any other action shows a long error toast and leaves the activity open.
            Toast.makeText(activity, "返回结果出错", Toast.LENGTH_LONG).show();
        }
    }

}
