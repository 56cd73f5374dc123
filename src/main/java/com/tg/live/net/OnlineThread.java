/*
 * Runs one timing step for OnlineStats off the calling thread: flag 1 stamps the start time, flag
 * 0 adds the elapsed time, and any other flag does nothing.
 */
package com.tg.live.net;

import android.content.Context;

import com.tg.live.util.Logger;

public class OnlineThread extends Thread {

    private final static String THREAD_TAG = "OnlineThread";
    private final Object lock = new Object();
    private Context appContext;
    private int flag;

    public OnlineThread(Context context, int flag) {
        // Keeps only the application context, so the thread does not hold the passed component.
        // The context passed in must be non-null here, which the OnlineStats callers check first.
        this.appContext = context.getApplicationContext();
        this.flag = flag;
    }

    @Override
    public void run() {

        try {
            synchronized (lock) {
                if (this.flag == 0) {
                    try {
                        if (appContext == null) {
                            Logger.info("MobclickAgent", "unexpected null context in invokehander flag=0");
                            return;
                        }
                        OnlineStats.getInstance().markEnd();
                    } catch (Exception e) {
                        Logger.info("MobclickAgent",
                                "unexpected null context in invokehander flag=0 " + e);
                    }
                } else if (flag == 1) {
                    OnlineStats.getInstance().markStart();
                }
            }

        } catch (Exception e) {
            Logger.info("MobclickAgent", "Exception occurred in invokehander." + e);
        }

    }

}
