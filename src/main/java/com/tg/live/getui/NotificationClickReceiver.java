/*
 * Turns a tapped push notification into an Activity launch. The PushData arrives as the
 * serializable "push" extra. Type 4 pushes that carry a payload are routed by their command string
 * to a voice room, the activity page, a live room or the home screen. Any other push opens the
 * splash screen. Guard checks can end the handling with a toast or silently, and an unknown
 * command launches nothing.
 */
package com.tg.live.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.PushData;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.NetworkUtil;
import com.tg.live.ui.activity.ActvActivity;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.SplashActivity;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ToastUtils;

/**
 * <p>
 * 点击通知栏动作处理
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushData pushBean = (PushData) intent.getSerializableExtra("push");

        Intent intent2;
        if (pushBean != null && pushBean.getOther() != null && pushBean.getType() == 4) {
            if (pushBean.getOther().getCmd().equals("voiceRoom")) {
                // Tapping a push for the voice room the user is already in only shows a toast, so
                // the room is not opened a second time.
                if (AppHolder.getInstance().isInVoiceRoom() && VoiceRoom.getInstance().getRoomId() == pushBean.getOther().getRoomid()) {
                    ToastUtils.showToast(context.getString(R.string.live_already_in));
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtils.showToast(context.getString(R.string.no_network));
                    return;
                }
                intent2 = RoomNavigator.createVoiceRoomIntent(context, pushBean);
            } else if (pushBean.getOther().getCmd().equals("activity")) {
                intent2 = new Intent(context, ActvActivity.class);
            } else if (pushBean.getOther().getCmd().equals("room")) {
                // When tourist login has failed, the room is not opened and no message is shown.
                if (LoginDialogUtil.INSTANCE.isTouristsFailed()) {
                    return;
                }
                // The room screen is started from a RoomHome, so the push's room id, anchor, video
                // type, avatar and stream fields are copied into a fresh one.
                RoomHome rh = new RoomHome();
                rh.setRoomId(pushBean.getOther().getRoomid());
                rh.setUserIdx(pushBean.getOther().getAnchoridx());
                rh.setVideoType(pushBean.getOther().getVideotype());
                rh.setHeadImg(pushBean.getOther().getHeadurl());
                rh.setRtmpaddress(pushBean.getOther().getRtmpurl());
                rh.setRtmpstate(pushBean.getOther().getRtmpstate());
                intent2 = RoomNavigator.createRoomIntent(context, rh);
            } else if (pushBean.getOther().getCmd().equals("privatemsg")) {
                intent2 = new Intent(context, HomeActivity.class);
            } else {
                intent2 = null;
            }
        } else {
            intent2 = new Intent(context, SplashActivity.class);
        }
        if (intent2 == null) {
            return;
        }
        // The receiver's Context is not an Activity, so Android needs the new-task flag to start
        // an Activity from here.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
    }
}
