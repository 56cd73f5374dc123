// Stand-in for the old Weibo share SDK (3.x), which no registry serves: Utility.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
