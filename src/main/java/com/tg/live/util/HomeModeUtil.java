/*
 * Keeps a per-user home-mode flag in preferences under "HOME_MODE" followed by the user index, and
 * turns it into a RecyclerView layout manager. When the flag is on, the list is a two-column grid
 * whose first two items span the full width; when it is off, the list is a plain vertical one.
 * Reads and writes are skipped when the context is unusable or no user index above 0 is set.
 */
package com.tg.live.util;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.AppHolder;

public class HomeModeUtil {

    private static final String HOME_MODE_KEY = "HOME_MODE";
    private static final String TRUE_VALUE = "true";

    private static final String FALSE_VALUE = "false";
    public static final int CODE_0 = 0;
    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_6 = 6;

    public static final int CODE_8 = 8;

    public static RecyclerView.LayoutManager createLayoutManager(Activity activity) {
        // The grid is built before the check but is only returned when home mode is on.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        if (isHomeModeEnabled(activity)) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions 0 and 1 each take a full row; from position 2 on, two items share
                    // a row.
                    if (position == 0 || position == 1) {
                        return layoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
            return layoutManager;
        } else {
            return new LinearLayoutManager(activity);
        }
    }


    public static boolean isHomeModeEnabled(Context context) {
        if (isInvalidContext(context)) {
            return false;
        }

        // The flag is stored as the string "true" or "false"; a missing key counts as false. The
        // context is only checked, not passed on.
        return SpUtil.getString(homeModeKey(), FALSE_VALUE).equals(TRUE_VALUE);
    }

    public static void enableHomeMode(Context context) {
        if (isInvalidContext(context)) {
            return;
        }

        SpUtil.putString(homeModeKey(), TRUE_VALUE);
    }

    public static void disableHomeMode(Context context) {
        if (isInvalidContext(context)) {
            return;
        }

        SpUtil.putString(homeModeKey(), FALSE_VALUE);
    }


    private static String homeModeKey() {
        // For example, user 42 gives the key "HOME_MODE42", so each account has its own setting.
        return HOME_MODE_KEY + AppHolder.getInstance().getUserIdx();
    }


    private static boolean isInvalidContext(Context context) {

        if (context == null
                || context.getApplicationContext() == null
                || AppHolder.getInstance().getUserIdx() <= 0) {
            return true;
        }

        return false;
    }

}
