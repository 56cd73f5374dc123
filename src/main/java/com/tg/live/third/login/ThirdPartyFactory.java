package com.tg.live.third.login;

import android.app.Activity;

/** The login of a platform by its code: 1 QQ, 2 WeChat, 3 Weibo. */
public class ThirdPartyFactory {

    public static ThirdPartyLogin create(Activity activity, int type) {
        switch (type) {
            case 1:
                return new QqLogin(activity);
            case 2:
                return new PasswordLogin(activity);
            default:
                return new WeiboLogin(activity);
        }
    }
}
