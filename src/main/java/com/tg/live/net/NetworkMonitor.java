/*
 * Tracks connectivity changes with a broadcast receiver and mirrors them into AppHolder's room
 * mode: -1 for no connection, 0 for mobile, 1 for Wi-Fi. register must run before unregister, and
 * unregister does nothing when no receiver is held. When the connection is lost, a one-second poll
 * waits two ticks and shows a network error toast only if the mode is still -1 by then, so a drop
 * that recovers within that time shows nothing.
 */
package com.tg.live.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.util.Logger;
import com.tg.live.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NetworkMonitor {

    private NetworkReceiver receiver;
    private Context context;
    private io.reactivex.disposables.Disposable pollSubscription;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    // 2 = Wi-Fi, 1 = mobile, 0 = no connection
    private static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (NetworkInfo.State.CONNECTED == wifi) {
            Logger.info("getNetType 网络是WIFI");
            return 2;
        }
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && NetworkInfo.State.CONNECTED == mobile.getState()) {
            Logger.info("getNetType 网络是2G/3G");
            return 1;
        }
        Logger.verbose("");
        return 0;
    }

    /**
     * Returns false for a null context; otherwise true only for a Wi-Fi (2) or mobile (1) result.
     */
    public static boolean isNetworkAvailable(Context context) {
        return context != null && getNetworkType(context) > 0;
    }

    public void register() {
        receiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        Logger.info("register network receiver.");
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        Logger.info("NetworkController", "stop receiver. ");
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void startPolling() {
        // interval(0, 1 s) emits 0 at once, then 1 and 2 a second apart, so the check on 2 in
        // onPollTick fires about two seconds after the loss.
        pollSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) this::onPollTick);
    }

    // On the third tick, warn if the network is still down and stop polling.
    private void onPollTick(Long t) throws Exception {
        // At t == 2 the toast depends on the mode but the disposal below does not, so polling
        // stops after that tick either way.
        if (t == 2) {
            if (AppHolder.getInstance().getRoomMode() == -1) {
                ToastUtils.showToast(context.getString(R.string.network_error));
            }
        }
        if (t == 2) pollSubscription.dispose();
    }

    class NetworkReceiver extends BroadcastReceiver {

        public NetworkReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The mode is read before it is updated, so the toasts below only fire on a switch
                // between two connected types. For example, going from Wi-Fi (1) to mobile shows
                // network_mobile, while coming back from -1 shows nothing.
                int nowMode = AppHolder.getInstance().getRoomMode();
                switch (getNetworkType(context)) {
                    case 0: {
                        AppHolder.getInstance().setRoomMode(-1);
                        startPolling();
                        break;
                    }
                    case 1: {
                        if (nowMode != -1 && nowMode != 0) {
                            ToastUtils.showToast(context.getString(R.string.network_mobile));
                        }
                        AppHolder.getInstance().setRoomMode(0);
                        break;
                    }
                    case 2: {
                        if (nowMode != -1 && nowMode != 1) {
                            ToastUtils.showToast(context.getString(R.string.network_wifi));
                        }
                        AppHolder.getInstance().setRoomMode(1);
                        break;
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
