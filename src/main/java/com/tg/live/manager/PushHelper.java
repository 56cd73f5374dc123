/*
 * Connects the app to its push services and turns pushed data into system notifications.
 * registerPush starts the push SDK's PushManager with the app's service classes, sends a token
 * over BaseSocket and applies the saved "notify" switch. Tags and an alias built from the user
 * index let pushes reach this user, and unbinding the alias also clears the notifications on
 * screen. Buffers from the socket are decoded as UTF-8 JSON into NotifyData2 and passed to
 * showNotification, whose notification broadcasts the decoded PushData to
 * NotificationClickReceiver when tapped.
 */
package com.tg.live.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.Zalveren.ChatRoom.R;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.tg.live.AppHolder;
import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.NotifyData2;
import com.tg.live.entity.PushData;
import com.tg.live.getui.NotificationClickReceiver;
import com.tg.live.getui.PushIntentService;
import com.tg.live.getui.TgPushService;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.ByteUtils;
import com.tg.live.util.ChannelUtils;
import com.tg.live.util.SpUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushHelper {


    /**
     * Created lazily by getInstance. Only onPush and onPushUpdate need an instance; the other
     * members are static.
     */
    private static PushHelper instance;

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper();
                }
            }
        }
        return instance;
    }

    public static void registerPush(int userIdx) {
        PushManager.getInstance().initialize(AppHolder.getInstance(), TgPushService.class);

        //注册个推推送的intentService服务
        PushManager.getInstance().registerPushIntentService(AppHolder.getInstance(), PushIntentService.class);

        BaseSocket.getInstance().loginSendToken(userIdx, 0, "org.example.app");
        // Push stays on when the "notify" preference was never saved, because the default is true.
        if (SpUtil.getBoolean("notify", true)) {
            PushManager.getInstance().turnOnPush(AppHolder.getInstance());
        } else {
            PushManager.getInstance().turnOffPush(AppHolder.getInstance());
        }
    }

    public static void setPushTags(String userIdx, String socketUserId) {
        // Two tags, the user index then the socket user id, are sent in one call, with the current
        // time in milliseconds as the call's serial number.
        Tag[] tags = new Tag[2];
        String[] tagValue = new String[]{userIdx, socketUserId};
        for (int i = 0; i < 2; i++) {
            Tag tag = new Tag();
            tag.setName(tagValue[i]);
            tags[i] = tag;
        }
        PushManager.getInstance().setTag(AppHolder.getInstance(), tags, "" + System.currentTimeMillis());
    }

    public static void bindPushAlias() {
        Context context = AppHolder.getInstance().getApplicationContext();
        // The alias is the user index as a decimal string, the same one unbindPushAlias removes.
        // The cast requires the application context to be an AppHolder.
        PushManager.getInstance().bindAlias(AppHolder.getInstance(), ((AppHolder) context).getUserIdx() + "");
    }

    public static void unbindPushAlias() {
        Context context = AppHolder.getInstance().getApplicationContext();
        // Besides removing the alias, Mi push notifications are cleared and every notification
        // posted by this app is cancelled.
        PushManager.getInstance().unBindAlias(context, "" + ((AppHolder) context).getUserIdx(), true);
        MiPushClient.clearNotification(context);
        androidx.core.app.NotificationManagerCompat.from(context).cancelAll();
    }

    /** A push the room server hands on (message 10022): its JSON is shown as a notification. */
    public void onPush(byte[] buffer) {
        // Only showNotification catches exceptions, so a buffer that is not valid NotifyData2 JSON
        // makes Gson throw out of this method.
        showNotification(new Gson().fromJson(ByteUtils.decodeUtf8(buffer), NotifyData2.class));
    }

    /** An updated push (10024): shown under the same tag and id, so it replaces the earlier one. */
    public void onPushUpdate(byte[] buffer) {
        // Goes through the same path as onPush, so it gets the tag and id that showNotification
        // derives.
        onPush(buffer);
    }

    public static void showNotification(NotifyData2 data) {
        try {
            Context context = AppHolder.getInstance().getApplicationContext();
            Gson g = new Gson();
            // Spaces in custom_content are turned back into '+' before StringUtils.decode, and the
            // result is parsed as PushData JSON for the tap intent.
            PushData push = g.fromJson(StringUtils.decode(data.getCustom_content().replace(" ", "+")), PushData.class);
            Intent intent = new Intent(context, NotificationClickReceiver.class);
            intent.putExtra("push", push);
            // The request code is the current time cut to int, so each notification usually gets
            // its own PendingIntent and FLAG_UPDATE_CURRENT does not overwrite an earlier one's
            // extras.
            PendingIntent pintent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The notification id is the sender's user index. A value above Integer.MAX_VALUE,
            // such as 3000000000, becomes 0 before the int cast. Because the tag is the channel
            // name, a later push with the same user index replaces the one shown.
            long id = Long.parseLong("" + data.getUserIdx());
            if (id > Integer.MAX_VALUE) {
                id = 0;
            }
            // From Android O a channel is required, so that builder gets the channel name. The
            // older branch builds without one and sets the same fields.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(context, ChannelUtils.getChannelName());
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon)).setSmallIcon(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.drawable.icon : R.drawable.small_icon).setContentIntent(pintent).setContentTitle(data.getTitle()).setContentText(data.getContent()).setWhen(System.currentTimeMillis()).setAutoCancel(true).setDefaults(androidx.core.app.NotificationCompat.DEFAULT_ALL);
                androidx.core.app.NotificationManagerCompat.from(context).notify(ChannelUtils.getChannelName(), (int) id, mBuilder.build());
            } else {
                androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(context);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon)).setSmallIcon(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.drawable.icon : R.drawable.small_icon).setContentIntent(pintent).setContentTitle(data.getTitle()).
                        setContentText(data.getContent()).setWhen(System.currentTimeMillis()).setAutoCancel(true).setDefaults(androidx.core.app.NotificationCompat.DEFAULT_ALL);
                androidx.core.app.NotificationManagerCompat.from(context).notify(ChannelUtils.getChannelName(), (int) id, mBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
