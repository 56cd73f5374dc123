// Stand-in for the old Weibo share SDK (3.x), which no registry serves: WeiboMessage, one object to share.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
