package com.daldero.chatlib.adapter;

public abstract interface ChatListAdapter$IMsgViewType {
    public static final int IMVT_COM_MSG = 0;
    public static final int IMVT_TO_MSG = 1;
}
