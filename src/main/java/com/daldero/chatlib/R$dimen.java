package com.daldero.chatlib;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131296274;
    public static final int activity_vertical_margin = 2131296275;
    public static final int chat_sdk_list_tips_textsize;

    static {
        chat_sdk_list_tips_textsize = 2131296277;
    }
}
