// Stand-in for the old Weibo share SDK (3.x, obfuscated), which no registry serves: BaseResponse, the result of a share.
package com.sina.weibo.sdk.api.share;

public class c_2 {
    /** transaction. */
    public String a;
    /** errCode (0 ok, 1 cancel, 2 fail). */
    public int b;
    /** errMsg. */
    public String c;
}
