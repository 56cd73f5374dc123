/*
 * Accumulates foreground time in a process-wide singleton. onResume2 records the context's class
 * name and starts a thread that stamps the start time. onPause2, only for that same class, starts
 * a thread that adds the elapsed time to duration. flushSession then adds the total to
 * AppHolder.onlineDuration, passes it to Statistics.reportOnline and clears it, so calls are
 * expected in resume, pause, flush order.
 */
package com.tg.live.net;

import android.content.Context;

import com.tg.live.AppHolder;
import com.tg.live.util.Logger;

public class OnlineStats {

    private static final String TAG = "Online";
    private static OnlineStats instance;
    private String referenceContext = "";
    private long startTime = -1;
    private long endTime = -1;
    private long duration = 0;

    public static synchronized OnlineStats getInstance() {
        if (instance == null) instance = new OnlineStats();
        return instance;
    }

    public static void onResume2(Context context) {
        try {
            if (context == null) {
                Logger.info(TAG, "unexpected null context in onResume");
                return;
            }

            OnlineStats.getInstance().referenceContext = context.getClass().getName();
            new OnlineThread(context, 1).start();
        } catch (Exception e) {
            Logger.info(TAG, "Exception occurred in Mobclick.onResume(). " + e);
        }
    }

    public static void onPause2(Context context) {
        try {
            if (context == null) {
                Logger.info(TAG, "unexpected null context in onPause");
                return;
            }
            String activityName = context.getClass().getName();
            // A pause from a different class than the last resume is dropped, so its time is not
            // counted.
            if (!activityName.equals(OnlineStats.getInstance().referenceContext)) {
                Logger.info(TAG, "onPause() called without context from corresponding onResume()");
                return;
            }
            new OnlineThread(context, 0).start();
        } catch (Exception e) {
            Logger.info(TAG, "Exception occurred in Mobclick.onRause(). " + e);
        }
    }

    public static void flushSession(Context context) {
        try {
            long duration = OnlineStats.getInstance().duration;
            AppHolder.onlineDuration += duration;
            Statistics.reportOnline(context, duration);
            OnlineStats.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Ignored until markStart has run. Example: a start at 1,000 ms and an end at 61,000 ms add
     * 60,000 ms, which reportOnline turns into 1 minute.
     */
    public void markEnd() {
        if (startTime == -1) return;
        endTime = System.currentTimeMillis();
        duration += endTime - startTime;
    }

    public void reset() {
        referenceContext = "";
        duration = 0;
        startTime = -1;
        endTime = -1;
    }
}
