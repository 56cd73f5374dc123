// Stand-in for the old Weibo share SDK (3.x), which no registry serves: a text to share.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
