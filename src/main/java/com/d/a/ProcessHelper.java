/*
 * Tells whether the code runs in the app's main process, the one named like the package. init
 * caches the name once; before init, isMainProcess looks it up on every call. The lookup asks
 * Application on Android P and later, and otherwise matches this pid among the running processes.
 * It falls back to the package name, so an unresolved name counts as main.
 */
package com.d.a;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Which process of the app this is.
 */
public class ProcessHelper {
    private static String processName;

    /** Finds and keeps this process's name. */
    public static void init(Context context) {
        processName = currentProcessName(context);
    }

    public static boolean isMainProcess(Context context) {
        String name = processName != null ? processName : currentProcessName(context);
        return context.getPackageName().equals(name);
    }

    private static String currentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) return info.processName;
            }
        }
        return context.getPackageName();
    }
}
