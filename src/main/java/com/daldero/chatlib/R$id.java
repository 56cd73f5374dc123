package com.daldero.chatlib;

public final class R$id {
    public static final int chat_sdk_btn_baoqin;
    public static final int chat_sdk_btn_send;
    public static final int chat_sdk_et_sendmessage;
    public static final int chat_sdk_greet_listview;
    public static final int chat_sdk_image = 2131362173;
    public static final int chat_sdk_img_chat_touxiang;
    public static final int chat_sdk_imgbtn_gantanhao;
    public static final int chat_sdk_iv_userhead;
    public static final int chat_sdk_listview;
    public static final int chat_sdk_ly_btn_wife;
    public static final int chat_sdk_ly_img_default;
    public static final int chat_sdk_pro_bar;
    public static final int chat_sdk_roomFaceGridView;
    public static final int chat_sdk_roomFaceLayout;
    public static final int chat_sdk_sum;
    public static final int chat_sdk_tv_broadcaster_recharge1;
    public static final int chat_sdk_tv_chat_content;
    public static final int chat_sdk_tv_chat_name;
    public static final int chat_sdk_tv_chat_time;
    public static final int chat_sdk_tv_chatcontent;
    public static final int chat_sdk_tv_sendtime;
    public static final int chat_sdk_tv_user_recharge;
    public static final int chat_sdk_tv_username;
    public static final int chat_sdk_xiaoxias;
    public static final int chat_sdk_xlistview_header_arrow;
    public static final int chat_sdk_xlistview_header_content;
    public static final int chat_sdk_xlistview_header_hint_textview;
    public static final int chat_sdk_xlistview_header_progressbar;
    public static final int chat_sdk_tv_broadcaster_recharge = 2131362155;
    public static final int chat_sdk_rl_bottom = 2131362165;
    public static final int chat_sdk_roomFaceLine = 2131362167;
    public static final int chat_sdk_xlistview_header_text = 2131362175;
    public static final int chat_sdk_xlistview_header_time;

    static {
        chat_sdk_listview = 2131362172;
        chat_sdk_xlistview_header_content = 2131362174;
        chat_sdk_xlistview_header_hint_textview = 2131362176;
        chat_sdk_xlistview_header_progressbar = 2131362179;
        chat_sdk_xiaoxias = 2131362163;
        chat_sdk_sum = 2131362164;
        chat_sdk_tv_chat_time = 2131362162;
        chat_sdk_ly_img_default = 2131362148;
        chat_sdk_greet_listview = 2131362149;
        chat_sdk_ly_btn_wife = 2131362147;
        chat_sdk_xlistview_header_arrow = 2131362178;
        chat_sdk_tv_broadcaster_recharge1 = 2131362150;
        chat_sdk_img_chat_touxiang = 2131362159;
        chat_sdk_tv_chat_content = 2131362161;
        chat_sdk_tv_chat_name = 2131362160;
        chat_sdk_pro_bar = 2131362157;
        chat_sdk_roomFaceLayout = 2131362166;
        chat_sdk_btn_baoqin = 2131362171;
        chat_sdk_roomFaceGridView = 2131362168;
        chat_sdk_tv_user_recharge = 2131362158;
        chat_sdk_et_sendmessage = 2131362170;
        chat_sdk_btn_send = 2131362169;
        chat_sdk_imgbtn_gantanhao = 2131362156;
        chat_sdk_iv_userhead = 2131362152;
        chat_sdk_tv_chatcontent = 2131362153;
        chat_sdk_tv_sendtime = 2131362151;
        chat_sdk_tv_username = 2131362154;
        chat_sdk_xlistview_header_time = 2131362177;
    }
}
