/*
 * Runs a 60-second countdown with one-second ticks and reports each step through
 * onCountdownUpdate, a hook with an empty body that subclasses override. start, cancelTimer and
 * reset share one timer field, so at most one countdown runs at a time.
 */
package com.tg.live.util;

import android.os.CountDownTimer;

public class CountdownHelper {

    public void onCountdownUpdate(boolean enable, long sec) {

    }

    private CountDownTimer timer;

    public void start() {
        // Cancels any running timer first, so calling start again restarts the count instead of
        // running two.
        cancelTimer();
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are floored, so 59,600 ms left is reported as 59.
                onCountdownUpdate(true, millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                onCountdownUpdate(false, 0);
                cancelTimer();
            }
        };
        timer.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void reset() {
        onCountdownUpdate(false, 0);
        cancelTimer();
    }
}
