package com.Zalveren.ChatRoom.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;

/** A fragment of the room that takes room messages on its handler (handleMessage). */
@SuppressLint("HandlerLeak")
public class BaseChatFragment extends Fragment {
    protected String tag = getClass().getSimpleName();

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseChatFragment.this.handleMessage(msg);
        }
    };

    public void handleMessage(Message msg) {
    }
}
