// Stand-in for the old Weibo share SDK (3.x), which no registry serves: WeiboMultiMessage, a text, an image and a media object to share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
