package com.daldero.chatlib;

public final class R {

    public static final class string {
        public static final int chat_sdk_action_settings = 2131492926;
        public static final int chat_sdk_app_name = 2131492927;
        public static final int chat_sdk_chat_sdk_greet_del_wifi = 2131492928;
        public static final int chat_sdk_greet_del_message = 2131492929;
        public static final int chat_sdk_hello_world = 2131492930;
        public static final int chat_sdk_title_activity_chat = 2131492931;
        public static final int chat_sdk_title_activity_greet = 2131492932;
        public static final int chat_sdk_xlistview_footer_hint_ready = 2131492933;
        public static final int chat_sdk_xlistview_header_hint_loading = 2131492934;
        public static final int chat_sdk_xlistview_header_hint_normal = 2131492935;
        public static final int chat_sdk_xlistview_header_hint_ready = 2131492936;
        public static final int chat_sdk_xlistview_header_last_time = 2131492937;

    }

    public static final class drawable {
        public static final int chat_sdk_biaoqin = 2130837726;
        public static final int chat_sdk_biaoqin_1 = 2130837727;
        public static final int chat_sdk_biaoqin_2 = 2130837728;
        public static final int chat_sdk_cursor = 2130837729;
        public static final int chat_sdk_del_broadcaster_img = 2130837730;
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

    }

    public static final class layout {
        public static final int chat_sdk_greet = 2130903115;
        public static final int chat_sdk_item_msg_text_content = 2130903116;
        public static final int chat_sdk_item_msg_text_left = 2130903117;
        public static final int chat_sdk_item_msg_text_right = 2130903118;
        public static final int chat_sdk_listview_item = 2130903119;
        public static final int chat_sdk_room = 2130903120;
        public static final int chat_sdk_team_layout_images = 2130903121;
        public static final int chat_sdk_xlistview_header = 2130903122;

    }

    public static final class id {
        public static final int chat_sdk_btn_baoqin = 2131362171;
        public static final int chat_sdk_btn_send = 2131362169;
        public static final int chat_sdk_et_sendmessage = 2131362170;
        public static final int chat_sdk_greet_listview = 2131362149;
        public static final int chat_sdk_image = 2131362173;
        public static final int chat_sdk_img_chat_touxiang = 2131362159;
        public static final int chat_sdk_imgbtn_gantanhao = 2131362156;
        public static final int chat_sdk_iv_userhead = 2131362152;
        public static final int chat_sdk_listview = 2131362172;
        public static final int chat_sdk_ly_btn_wife = 2131362147;
        public static final int chat_sdk_ly_img_default = 2131362148;
        public static final int chat_sdk_pro_bar = 2131362157;
        public static final int chat_sdk_roomFaceGridView = 2131362168;
        public static final int chat_sdk_roomFaceLayout = 2131362166;
        public static final int chat_sdk_sum = 2131362164;
        public static final int chat_sdk_tv_broadcaster_recharge1 = 2131362150;
        public static final int chat_sdk_tv_chat_content = 2131362161;
        public static final int chat_sdk_tv_chat_name = 2131362160;
        public static final int chat_sdk_tv_chat_time = 2131362162;
        public static final int chat_sdk_tv_chatcontent = 2131362153;
        public static final int chat_sdk_tv_sendtime = 2131362151;
        public static final int chat_sdk_tv_user_recharge = 2131362158;
        public static final int chat_sdk_tv_username = 2131362154;
        public static final int chat_sdk_xiaoxias = 2131362163;
        public static final int chat_sdk_xlistview_header_arrow = 2131362178;
        public static final int chat_sdk_xlistview_header_content = 2131362174;
        public static final int chat_sdk_xlistview_header_hint_textview = 2131362176;
        public static final int chat_sdk_xlistview_header_progressbar = 2131362179;
        public static final int chat_sdk_tv_broadcaster_recharge = 2131362155;
        public static final int chat_sdk_rl_bottom = 2131362165;
        public static final int chat_sdk_roomFaceLine = 2131362167;
        public static final int chat_sdk_xlistview_header_text = 2131362175;
        public static final int chat_sdk_xlistview_header_time = 2131362177;

    }

    public static final class style {
        public static final int AppBaseTheme = 2131558404;
        public static final int AppTheme = 2131558405;
        public static final int chat_sdk_chat_content_date_style = 2131558567;
        public static final int chat_sdk_chat_text_date_style = 2131558568;
        public static final int chat_sdk_chat_text_name_style = 2131558569;
        public static final int chat_sdk_edit_cursor = 2131558576;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296274;
        public static final int activity_vertical_margin = 2131296275;
        public static final int chat_sdk_list_tips_textsize = 2131296277;

    }
}
