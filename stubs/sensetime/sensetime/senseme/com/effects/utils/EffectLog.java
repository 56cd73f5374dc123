// Stand-in for the SenseTime effects module, which no registry serves: its log.
package sensetime.senseme.com.effects.utils;

import android.util.Log;

public class EffectLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
