// Stand-in for the UC union game SDK, which no registry serves: there is no UC game centre here, so nothing opens.
package cn.uc.un.sdk;

import android.app.Activity;

public class SDKMain {
    public static void init(Activity activity) {
    }

    public static void loadMainInfo() {
    }
}
