package com.tg.live.util;

import android.os.Build;

/** The device as the AV engine is told of it when a stream opens. */
public class DeviceInfoUtil {

    /** Maker, model and Android release, e.g. "Xiaomi;MI 8;10". */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
    }
}
