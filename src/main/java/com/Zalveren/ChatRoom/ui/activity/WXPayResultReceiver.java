/*
 * Handles the "weixin.pay.result.action" broadcast for RechargeWayActivity by clearing
 * UserStatus.fallback and reporting a "weixin" recharge. For vip purchases it also sets the chat
 * SDK user level to 11, and it then schedules handler message 5 three times.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.net.Analytics;
import com.Zalveren.ChatRoom.util.ChatSdkHelper;

public class WXPayResultReceiver extends BroadcastReceiver {

    final RechargeWayActivity activity;

    public WXPayResultReceiver(RechargeWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast with this action is taken as a paid order, since no result code is read
        // from the intent.
        if (intent.getAction().equals("weixin.pay.result.action")) {
            UserStatus.fallback = false;
            Analytics.reportRecharge(activity, activity.userStatus.userSession.getId(),  "weixin", activity.chargeMoney, activity.extraInfo);
            if (activity.vip==1){
                ChatSdkHelper.setUserLevel(11);
            }
            // Message 5 is queued at 1, 2 and 3 seconds, so the handler sees it three times.
            activity.handler.sendEmptyMessageDelayed(5, 1000);
            activity.handler.sendEmptyMessageDelayed(5, 2000);
            activity.handler.sendEmptyMessageDelayed(5, 3000);
        }
    }
}
