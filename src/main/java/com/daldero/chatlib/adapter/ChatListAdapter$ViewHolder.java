package com.daldero.chatlib.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChatListAdapter$ViewHolder {
    final ChatListAdapter adapter;
    TextView count;
    ImageView img;
    RelativeLayout qipao;
    TextView time;
    TextView title;
    TextView tv_sum;

    ChatListAdapter$ViewHolder(ChatListAdapter chatListAdapter) {
        this.adapter = chatListAdapter;
    }
}
