/*
 * Reads the display metrics of the context's resources for the screen's pixel size and for dp
 * conversion.
 */
package com.Zalveren.ChatRoom.common;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes and dp-to-pixel sizes from the display metrics. */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 1.5, 10 dp gives 15,
        // and 3 dp gives 4.5 + 0.5, so 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
