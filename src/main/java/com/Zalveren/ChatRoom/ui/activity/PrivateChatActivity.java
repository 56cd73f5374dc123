/*
 * Fills its container with the chat SDK's conversation list view, handing it an intent that
 * targets PrivateRoomActivity. It also ties the view to the activity lifecycle: on destroy it
 * unregisters the view's wifi receiver, and on restart it sends the view's handler message 1228
 * when the SDK's CHAT_SDK_NEW_FLUSH flag is set.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Zalveren.ChatRoom.R;
import com.daldero.chatlib.ChatSDKListView;
import com.daldero.chatlib.application.ChatSDKApplication;

public class PrivateChatActivity extends BaseActivity {
    public RelativeLayout container;
    private ChatSDKListView chatListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat);
        setTitle(getString(R.string.chatlist_title));

        container = (RelativeLayout) findViewById(R.id.pcl_container);

        Intent intent = new Intent(this, PrivateRoomActivity.class);
        chatListView = new ChatSDKListView(this, intent);
        // Makes the list fill the whole container.
        chatListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        container.addView(chatListView);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the view's receiver does not stay registered
        // after the activity is gone.
        unregisterReceiver(chatListView.wifi);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // The message is sent only while the flag is set; otherwise restarting leaves the list
        // untouched.
        if (ChatSDKApplication.CHAT_SDK_NEW_FLUSH) {
            Message msg = new Message();
            msg.what = 1228;
            chatListView.mHandler.sendMessage(msg);
        }
        super.onRestart();
    }
}
