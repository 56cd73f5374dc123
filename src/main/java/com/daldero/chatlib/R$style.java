package com.daldero.chatlib;

public final class R$style {
    public static final int AppBaseTheme = 2131558404;
    public static final int AppTheme = 2131558405;
    public static final int chat_sdk_chat_content_date_style = 2131558567;
    public static final int chat_sdk_chat_text_date_style = 2131558568;
    public static final int chat_sdk_chat_text_name_style = 2131558569;
    public static final int chat_sdk_edit_cursor = 2131558576;
}
