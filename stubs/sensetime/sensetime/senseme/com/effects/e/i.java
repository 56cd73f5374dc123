// Stand-in for the SenseTime effects module, which no registry serves: the licence check. No licence can be verified here, so it answers false.
package sensetime.senseme.com.effects.e;

import android.content.Context;

public class i {
    public static boolean a(Context context, String license) {
        return false;
    }
}
