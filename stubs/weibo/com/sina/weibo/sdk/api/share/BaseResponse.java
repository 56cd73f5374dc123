// Stand-in for the old Weibo share SDK (3.x), which no registry serves: BaseResponse, the result of a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public String transaction;
    /** 0 ok, 1 cancel, 2 fail. */
    public int errCode;
    public String errMsg;
}
