package com.Zalveren.ChatRoom.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The seats' video server choice. 13 picks a server (a bundle: ip, port, position, roomId,
 * userId); 15 keeps the one in use (it was the fastest); 16 drops it.
 */
public class VideoManager {
    public Bundle server;

    public Handler videoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    server = (Bundle) msg.obj;
                    break;
                case 16:
                    server = null;
                    break;
                default:
                    break;
            }
        }
    };
}
