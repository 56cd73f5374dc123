package com.daldero.chatlib;

public final class R$layout {
    public static final int chat_sdk_greet;
    public static final int chat_sdk_item_msg_text_content;
    public static final int chat_sdk_item_msg_text_left;
    public static final int chat_sdk_item_msg_text_right;
    public static final int chat_sdk_listview_item;
    public static final int chat_sdk_room;
    public static final int chat_sdk_team_layout_images = 2130903121;
    public static final int chat_sdk_xlistview_header;

    static {
        chat_sdk_listview_item = 2130903119;
        chat_sdk_xlistview_header = 2130903122;
        chat_sdk_item_msg_text_left = 2130903117;
        chat_sdk_item_msg_text_right = 2130903118;
        chat_sdk_item_msg_text_content = 2130903116;
        chat_sdk_room = 2130903120;
        chat_sdk_greet = 2130903115;
    }
}
