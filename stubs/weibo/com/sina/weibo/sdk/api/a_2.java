// Stand-in for the old Weibo share SDK (3.x, obfuscated), which no registry serves: WeiboMessage, one object to share.
package com.sina.weibo.sdk.api;

public class a_2 {
    /** mediaObject. */
    public BaseMediaObject a;
}
