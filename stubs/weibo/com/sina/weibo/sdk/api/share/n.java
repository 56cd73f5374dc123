// Stand-in for the old Weibo share SDK (3.x, obfuscated), which no registry serves: SendMultiMessageToWeiboRequest.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.b_2;

public class n {
    /** transaction. */
    public String a;
    /** multiMessage. */
    public b_2 c;
}
