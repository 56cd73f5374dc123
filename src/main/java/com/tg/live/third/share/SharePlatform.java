/*
 * String keys naming the platforms that ShareBase.register accepts.
 */
package com.tg.live.third.share;

public interface SharePlatform {
    String QQ = "qq";
    String WEIBO = "weibo";
    String WEIXIN = "weixin";
}
