// Stand-in for the old Weibo share SDK (3.x, obfuscated), which no registry serves: SendMessageToWeiboRequest.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.a_2;

public class l {
    /** transaction. */
    public String a;
    /** message. */
    public a_2 c;
}
