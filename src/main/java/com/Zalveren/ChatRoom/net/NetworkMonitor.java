/*
 * Listens for connectivity broadcasts between startMonitoring and stopMonitoring and reports only
 * changes. It remembers the last availability and posts 1194 to the handler when the network comes
 * back, 1195 when it goes.
 */
package com.Zalveren.ChatRoom.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/** Watches the network for the room: tells its handler 1194 when it comes back and 1195 when it goes. */
public class NetworkMonitor extends BroadcastReceiver {
    private final Context context;
    private final Handler handler;
    private boolean available;

    public NetworkMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A missing ConnectivityManager or no active network counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void startMonitoring() {
        // Seeding the state before registering means a broadcast that only repeats the current
        // state posts nothing.
        available = isNetworkAvailable(context);
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopMonitoring() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        boolean now = isNetworkAvailable(context);
        // For example, when available is true and the network drops, now is false, so 1195 is sent
        // and available becomes false; a further broadcast while still down sends nothing.
        if (now != available) {
            available = now;
            handler.sendEmptyMessage(now ? 1194 : 1195);
        }
    }
}
