/*
 * Suppresses repeated taps using static timestamps shared across the whole app. isRapidClick and
 * handleClick share lastClickTime, so a call to either counts for both; isRepeatedCall keeps its
 * own timestamp and window.
 */
package com.tg.live.util;

public class ClickThrottle {

    private static long lastClickTime;
    private static long lastCheckTime;
    public static boolean clicked;

    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        // A negative gap, as when the clock moves backwards, counts as a normal click.
        if (time - lastClickTime < 1000 && (time - lastClickTime) >= 0) {
            // The timestamp is refreshed even on a rapid click, so taps less than a second apart
            // stay rapid for as long as the burst lasts.
            lastClickTime = time;
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    public static boolean handleClick(OnFirstClickListener listener) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000 && (time - lastClickTime) >= 0) {
            // Within one burst of rapid clicks the listener fires only on its first rapid click;
            // the next slow click clears the flag.
            if (!clicked) {
                clicked = true;
                listener.firstClick();
            }
            lastClickTime = time;
            return true;
        } else {
            clicked = false;
            lastClickTime = time;
            return false;
        }
    }

    public static boolean isRepeatedCall() {
        long now = System.currentTimeMillis();
        // The timestamp is not refreshed when a call is rejected, so the window runs from the last
        // accepted call. Calls at 0, 1500 and 2100 ms are accepted, rejected and accepted.
        if (Math.abs(now - lastCheckTime) < 2000) {
            return true;
        }
        lastCheckTime = now;
        return false;
    }

    public interface OnFirstClickListener {
        void firstClick();
    }

}
