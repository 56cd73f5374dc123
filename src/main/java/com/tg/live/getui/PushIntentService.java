/*
 * Handles push SDK callbacks. Pass-through payloads become local notifications. A newly issued
 * client id triggers alias binding and tags for the user's spending grade and sex. The remaining
 * callbacks are left empty.
 */
package com.tg.live.getui;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tg.live.AppHolder;
import com.tg.live.entity.NotifyData2;
import com.tg.live.manager.PushHelper;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.SpUtil;

/**
 * <p>
 * 接收推送消息和clientid的服务
 */
public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage transmitMessage) {
        final String msg = new String(transmitMessage.getPayload());

        Log.e(TAG, "onReceiveMessageData -> " + msg);
        // Payloads containing "aps" are skipped. Others are shown only while the "notify"
        // preference (default true) is on and RoomActivity is not alive.
        if (!msg.contains("aps")) {
            boolean notify = SpUtil.getBoolean("notify", true);
            if (!RoomActivity.isAlive && notify) {
                PushHelper.showNotification(JsonUtils.fromJson(msg, NotifyData2.class));
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The alias is bound before the try block, so binding still happens if reading user info
        // or setting tags throws; such exceptions are only logged.
        PushHelper.bindPushAlias();
        try {
            int gradeCount = AppHolder.getInstance().getUserInfo().getGradeLevel();
            String gradeStr;
            // Grades up to 5 get the low tag, 6 to 30 the middle tag, and anything above 30 the
            // high tag; a grade of 12, for example, is tagged middle.
            if (gradeCount <= 5) {
                gradeStr = "消费等级低";
            } else if (gradeCount > 5 && gradeCount <= 30) {
                gradeStr = "消费等级中";
            } else {
                gradeStr = "消费等级高";
            }
            // Sex 0 maps to the female tag and every other value to the male tag.
            PushHelper.setPushTags(gradeStr, AppHolder.getInstance().getUserInfo().getSex() == 0 ? "性别女" : "性别男");
        } catch (Exception e) {
            Log.e(TAG, "onReceiveMessageData -> " + e.getMessage());
        }
    }

    /**
     * These callbacks are required by the base class and do nothing here.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }
}
