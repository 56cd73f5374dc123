/*
 * Shows the current room topic's title and content in a centered dialog, updating whenever the
 * room info LiveData on the VoiceRoom singleton emits.
 */
package com.tg.live.ui.module.voice.df;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.VoiceTopicBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.socket.VoiceRoomInfo;
import com.tg.live.util.ScreenUtils;

public class VoiceTopicDF extends BaseDialogFragment {

    private VoiceTopicBinding binding;
    public static VoiceTopicDF newInstance() {
        Bundle bundle = new Bundle();
        VoiceTopicDF df = new VoiceTopicDF();
        df.setArguments(bundle);
        return df;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fixed size of 300 by 375 dp, centered.
        showWithAnimation(Gravity.CENTER, ScreenUtils.dp2px(300), ScreenUtils.dp2px(375));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_topic, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is the lifecycle owner, so the latest value arrives once it starts and
        // updates stop when it is destroyed.
        VoiceRoom.getInstance().getRoomInfoLiveData().observe(this, info -> bindTopic(info));
    }

    private void bindTopic(VoiceRoomInfo info) {
        // A null emission leaves the text already shown.
        if (info == null) return;
        String topic = info.getRoomNotifyTitle();
        // A null or empty title shows the placeholder; the content below is set as is, even if
        // empty.
        binding.tvTopicTitle.setText(TextUtils.isEmpty(topic) ? "暂未设置本期话题" : topic);
        binding.tvTopicContent.setText(info.getRoomNotifyContent());
    }
}
