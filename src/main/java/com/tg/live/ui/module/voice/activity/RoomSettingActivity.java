package com.tg.live.ui.module.voice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.RoomSettingBinding;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.entity.socket.VoiceRoomInfo;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.MobileActivity;
import com.tg.live.util.IntentKeys;
import com.tg.live.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * The voice room's settings for its managers (extras isMaster, isOwner): the room's name, photo
 * and notice as the room reports them (60006); the name, notice and blocked users' rows show for
 * isOwner, the mic and password rows for isMaster; the owner edits the notice, the mic switch sets
 * whether users go up the mic without asking, the counter switch whether the seats show their gift counts.
 */
public class RoomSettingActivity extends MobileActivity implements View.OnClickListener {
    private RoomSettingBinding binding;
    private boolean isOwner;

    @Override
    public String initTitle() {
        return getString(R.string.setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_room_setting);
        binding.setClickListener(this);
        binding.setNotifyEnabled(isOwner);
        binding.setMicEnabled(getIntent().getBooleanExtra("isMaster", false));
        VoiceRoom.getInstance().getRoomInfoLiveData().observe(this, binding::setRoomInfo);
        binding.setRoomInfo(VoiceRoom.getInstance().getAnnouncement());
        binding.switchMic.setChecked(VoiceRoom.getInstance().isAutoUp());
        binding.switchMic.setOnCheckedChangeListener((button, checked) -> BaseSocket.getInstance().changeVoiceAutoUp(checked));
        // switchLock is the gift counter's switch (switch_counter)
        binding.switchLock.setChecked(SpUtil.getBoolean(IntentKeys.voiceGiftCount, false));
        binding.switchLock.setOnCheckedChangeListener((button, checked) -> {
            SpUtil.putBoolean(IntentKeys.voiceGiftCount, checked);
            RoomMessageDeliver deliver = new RoomMessageDeliver();
            deliver.setCode(60042); // the voice room redraws the seats' gift counters
            EventBus.getDefault().post(deliver);
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.rowNotice && isOwner) {
            editNotice();
        } else if (v == binding.rowShare) {
            // as the guard page shares: the voice room shows its share sheet
            VoiceRoom.getInstance().getIsShareLiveData().setValue(true);
            finish();
        }
    }

    private void editNotice() {
        VoiceRoomInfo info = VoiceRoom.getInstance().getAnnouncement();
        EditText input = new EditText(this);
        if (info != null) input.setText(info.getRoomNotifyContent());
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> BaseSocket.getInstance().voiceChangeRoomAnnouncement(
                        info != null ? info.getRoomNotifyTitle() : "", input.getText().toString().getBytes(StandardCharsets.UTF_8)))
                .show();
    }
}
