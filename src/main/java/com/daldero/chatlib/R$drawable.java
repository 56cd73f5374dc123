package com.daldero.chatlib;

public final class R$drawable {
    public static final int chat_sdk_biaoqin = 2130837726;
    public static final int chat_sdk_biaoqin_1 = 2130837727;
    public static final int chat_sdk_biaoqin_2 = 2130837728;
    public static final int chat_sdk_cursor = 2130837729;
    public static final int chat_sdk_del_broadcaster_img;
    public static final int chat_sdk_icon_jiantou = 2130837731;
    public static final int chat_sdk_icon_jingao = 2130837732;
    public static final int chat_sdk_icon_jingao_beijing = 2130837733;
    public static final int chat_sdk_icon_no_message = 2130837734;
    public static final int chat_sdk_maintab_red_msg_tip = 2130837735;
    public static final int chat_sdk_myspeak = 2130837736;
    public static final int chat_sdk_send = 2130837737;
    public static final int chat_sdk_send_1_bg = 2130837738;
    public static final int chat_sdk_send_2_bg = 2130837739;
    public static final int chat_sdk_theyspeak = 2130837740;
    public static final int chat_sdk_time_bg = 2130837741;
    public static final int chat_sdk_xlistview_arrow = 2130837742;

    static {
        chat_sdk_del_broadcaster_img = 2130837730;
    }
}
