package com.tg.live.ui.module.voice.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.VoiceManager;
import com.tg.live.ui.activity.MobileActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The voice room's managers page (activity_room_manager), which the EventBus index names as the
 * subscriber of VoiceManager on the main thread. Nothing in the tree opens it or posts VoiceManager.
 */
public class RoomManagerActivity extends MobileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_room_manager);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceManager voiceManager) {
        // VoiceManager, as the tree has it, carries no managers list to show.
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
