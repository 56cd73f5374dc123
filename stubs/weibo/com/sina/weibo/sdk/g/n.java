// Stand-in for the old Weibo share SDK (3.x, obfuscated), which no registry serves: Utility.
package com.sina.weibo.sdk.g;

import java.util.UUID;

public class n {
    /** generateGUID. */
    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
