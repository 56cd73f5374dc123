// Stand-in for the old Weibo share SDK (3.x, obfuscated), which no registry serves: WeiboMultiMessage, a text, an image and a media object to share.
package com.sina.weibo.sdk.api;

public class b_2 {
    /** textObject. */
    public TextObject a;
    /** imageObject. */
    public ImageObject b;
    /** mediaObject. */
    public BaseMediaObject c;
}
