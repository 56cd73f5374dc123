package com.daldero.chatlib;

public final class R$string {
    public static final int chat_sdk_action_settings = 2131492926;
    public static final int chat_sdk_app_name = 2131492927;
    public static final int chat_sdk_chat_sdk_greet_del_wifi = 2131492928;
    public static final int chat_sdk_greet_del_message = 2131492929;
    public static final int chat_sdk_hello_world = 2131492930;
    public static final int chat_sdk_title_activity_chat = 2131492931;
    public static final int chat_sdk_title_activity_greet = 2131492932;
    public static final int chat_sdk_xlistview_footer_hint_ready = 2131492933;
    public static final int chat_sdk_xlistview_header_hint_loading;
    public static final int chat_sdk_xlistview_header_hint_normal;
    public static final int chat_sdk_xlistview_header_hint_ready;
    public static final int chat_sdk_xlistview_header_last_time = 2131492937;

    static {
        chat_sdk_xlistview_header_hint_loading = 2131492934;
        chat_sdk_xlistview_header_hint_normal = 2131492935;
        chat_sdk_xlistview_header_hint_ready = 2131492936;
    }
}
