/*
 * Gathers constants shared across the app: sign-in keys and the redirect URL for QQ, WeChat and
 * Weibo, an Activity flag value, a room path prefix, the list of activity categories and a
 * template for an empty XML log.
 */
package com.tg.live.util;

public class ThirdPartyConstants {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";


    public static final int ACTIVITY_FLAGS = 4128;

    public static final String ROOM_PATH_PREFIX = "/9158/";
    /**
     * The display labels for the activity categories, kept in their displayed order.
     */
    public static final String[] CATEGORIES = new String[]{"唱歌", "跳舞", "玩游戏", "自行协商"};
    public static final String EMPTY_LOG_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Log></Log>";
    public static final int ID_ONE = 1;
    public static final int ID_TWO = 2;
}
