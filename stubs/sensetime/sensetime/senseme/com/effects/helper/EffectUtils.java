// Stand-in for the SenseTime effects module, which no registry serves: slider/value conversions and dp to px.
package sensetime.senseme.com.effects.helper;

import android.content.Context;

public class EffectUtils {
    /** A 0..100 slider position as a -100..100 two-way value. */
    public static int progressToValue(int progress) {
        return progress * 2 - 100;
    }

    /** A -100..100 two-way value as a 0..100 slider position. */
    public static int valueToProgress(int value) {
        return (value + 100) / 2;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
