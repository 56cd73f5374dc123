package com.tg.live.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.tg.live.AppHolder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Collections;

/** The state of the device's network. */
public class NetworkUtils {
    private static final int REACH_TIMEOUT_MS = 3000;

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppHolder.getInstance());
    }

    /** The flag asks for a tip when offline; callers show their own, so it only names the intent. */
    public static boolean isNetworkAvailable(Context context, boolean showTip) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi() {
        return isWifiConnected(AppHolder.getInstance());
    }

    /** "WIFI", "MOBILE"..., or "NONE" when offline. */
    public static String getNetworkTypeName() {
        NetworkInfo info = activeNetwork(AppHolder.getInstance());
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /** Whether a connection to the host's web port opens within a few seconds. */
    public static boolean isReachable(String host) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, 80), REACH_TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the view's device is online; waits up to timeoutMs for a network to come up. */
    public static boolean isNetworkOk(View view, long timeoutMs) {
        Context context = view != null ? view.getContext() : AppHolder.getInstance();
        long end = System.currentTimeMillis() + timeoutMs;
        while (!isNetworkAvailable(context)) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /** The first address of this device that is not a loopback one (IPv4 or IPv6); "" for none. */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String text = address.getHostAddress();
                        int scope = text.indexOf('%');
                        return scope < 0 ? text : text.substring(0, scope);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
