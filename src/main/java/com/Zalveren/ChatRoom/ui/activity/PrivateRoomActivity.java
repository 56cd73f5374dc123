/*
 * Shows one chat room by building the SDK room view from the intent that launched this activity
 * and titling the screen with that intent's nickname extra. As the RoomIntent callback it opens
 * RechargeActivity with recharge_vip set to 1. On destroy it closes the SDK manager's handler when
 * a manager instance exists.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Zalveren.ChatRoom.R;
import com.daldero.chatlib.ChatSDKManager;
import com.daldero.chatlib.ChatSDKRoomView;
import com.daldero.chatlib.adapter.RoomMsgViewAdapter.RoomIntent;

public class PrivateRoomActivity extends BaseActivity implements RoomIntent{
    public RelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the private chat layout, so the room view goes into the same pcl_container.
        setContentView(R.layout.activity_private_chat);
        container = (RelativeLayout) findViewById(R.id.pcl_container);

        Intent intent = getIntent();
        ChatSDKRoomView roomView = new ChatSDKRoomView(this, intent);
        roomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        container.addView(roomView);

        // The title comes from the same intent the room view was built from.
        setTitle(intent.getStringExtra("nickname"));
    }

    @Override
    public void intentRecharge() {
        Intent intent = new Intent(this, RechargeActivity.class);
        Bundle tmpBundle = new Bundle();
        tmpBundle.putInt("recharge_vip", 1);
        intent.putExtras(tmpBundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        ChatSDKManager chatSDKManager = ChatSDKManager.getInstance();
        // getInstance can return null here, and then there is no handler to close.
        if (chatSDKManager != null) {
            chatSDKManager.closeHandler();
        }
        super.onDestroy();
    }

}
