/*
 * Short names for the youth-mode resources: each constant takes the value of the R field of the
 * same name, so code can write ResourceIds.Id.tv_ok or ResourceIds.Layout.fragment_kid where it
 * would write R.id.tv_ok or R.layout.fragment_kid.
 */
package com.tg.kid;

import com.Zalveren.ChatRoom.R;

/**
 * The youth-mode screens' view and layout ids, in the app's resources.
 */
public final class ResourceIds {
    /**
     * No instances are made; the class only groups the two sets of constants.
     */
    private ResourceIds() {
    }

    /**
     * Names keep R's exact spelling, so tvContent and tv_content are two separate ids.
     */
    public static final class Id {
        public static final int btn_next = R.id.btn_next;
        public static final int email = R.id.email;
        public static final int etPwd = R.id.etPwd;
        public static final int tvContent = R.id.tvContent;
        public static final int tv_1 = R.id.tv_1;
        public static final int tv_2 = R.id.tv_2;
        public static final int tv_3 = R.id.tv_3;
        public static final int tv_change_pwd = R.id.tv_change_pwd;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_enter_kid = R.id.tv_enter_kid;
        public static final int tv_find_pwd = R.id.tv_find_pwd;
        public static final int tv_ok = R.id.tv_ok;
        public static final int webView = R.id.webView;
    }

    /**
     * Each layout constant is the same int as its R.layout field.
     */
    public static final class Layout {
        public static final int fragment_enter_kid = R.layout.fragment_enter_kid;
        public static final int fragment_kid = R.layout.fragment_kid;
        public static final int fragment_kid_anti_addiction = R.layout.fragment_kid_anti_addiction;
        public static final int fragment_kid_find_pwd = R.layout.fragment_kid_find_pwd;
        public static final int fragment_kid_is_protected = R.layout.fragment_kid_is_protected;
        public static final int kid_tip_df = R.layout.kid_tip_df;
        public static final int kid_user_df = R.layout.kid_user_df;
        public static final int fragment_kid_pwd = R.layout.fragment_kid_pwd;
    }
}
