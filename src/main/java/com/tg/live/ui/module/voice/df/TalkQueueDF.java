/*
 * Bottom sheet listing the users queued to speak in a voice room, given to newInstance as a
 * serialized list. onViewCreated binds the list and, for users who are not managers, shows the
 * current user's 1-based place in it. updateQueue replaces the list from outside and closes the
 * sheet once the queue is empty. Tapping a row sends a phone request for that user over
 * BaseSocket; the cancel button withdraws the current user's request, and every click handled by
 * onClick closes the sheet.
 */
package com.tg.live.ui.module.voice.df;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseBindingAdapter;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.ItemVoiceQueueBinding;
import com.tg.live.databinding.VoiceTalkQueueBinding;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.view.QueueItemDecoration;
import com.tg.live.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class TalkQueueDF extends BaseDialogFragment implements View.OnClickListener {

    private List<RoomUser> roomUsers;
    private VoiceTalkQueueBinding binding;
    private TalkQueueAdapter adapter;

    public TalkQueueDF() {
    }

    /**
     * The list is cast to Serializable, so at runtime it must be a serializable type such as
     * ArrayList; onViewCreated reads it back under the same key.
     */
    public static TalkQueueDF newInstance(List<RoomUser> roomUsers) {
        TalkQueueDF talkQueueDF = new TalkQueueDF();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vocie_talk_quene", (Serializable) roomUsers);
        talkQueueDF.setArguments(bundle);
        return talkQueueDF;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown full width and 400dp tall, anchored to the bottom.
        showWithAnimation(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(400.0F));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_talk_queue, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) return;
        roomUsers = (List<RoomUser>) getArguments().getSerializable("vocie_talk_quene");
        adapter = new TalkQueueAdapter(roomUsers);
        adapter.setListener((view1, position) -> onQueueItemClick(view1, position));
        binding.queueList.addItemDecoration(new QueueItemDecoration(getContext()));
        binding.queueList.setAdapter(adapter);
        RoomUser user = VoiceRoom.getInstance().getRoomUserWithId(AppHolder.getInstance().getUserIdx());
        // If the current user is not among the room's users, the position text stays as laid out.
        if (user == null) return;
        if (user.isVoiceManager()) {
            binding.positionText.setVisibility(View.GONE);
        } else {
            updateMyQueuePosition();
        }
    }

    private void onQueueItemClick(View view, int position) {
        // position indexes roomUsers; updateQueue rebuilds the adapter whenever it replaces the
        // list, so the two stay in step.
        RoomUser roomUser = roomUsers.get(position);
        BaseSocket.getInstance().voiceRequestPhone(roomUser.getIdx(), 0, true);
    }

    private void updateMyQueuePosition() {
        // Each entry is looked up again among the room's current users. Entries no longer present
        // are skipped but still count, so the number shown is the list index plus one: third in
        // the list shows 3.
        for (int i = 0; i < roomUsers.size(); i++) {
            RoomUser roomUser = roomUsers.get(i);
            roomUser = VoiceRoom.getInstance().getRoomUserWithId(roomUser.getIdx());
            if (roomUser == null) continue;
            if (roomUser.getIdx() == AppHolder.getInstance().getUserIdx()) {
                // If the current user is not in the list, the text is left unchanged.
                binding.positionText.setText(getString(R.string.voice_person_quene, i + 1));
            }
        }
    }

    public void updateQueue(List<RoomUser> list) {
        // A null or empty list closes the sheet instead of showing an empty queue.
        if (list != null && list.size() > 0) {
            roomUsers = list;
            updateMyQueuePosition();
            // Before onViewCreated the adapter is null and nothing is bound here; onViewCreated
            // later binds the list taken from the arguments.
            if (adapter != null) {
                adapter = new TalkQueueAdapter(roomUsers);
                adapter.setListener((view1, position) -> onQueueItemClick(view1, position));
                binding.queueList.setAdapter(adapter);
            }
        } else this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button sends cancelRequestPhone; the sheet closes on every click.
        if (v.getId() == R.id.tv_cancel_queue) {
            BaseSocket.getInstance().cancelRequestPhone();
        }
        this.dismiss();
    }

    public class TalkQueueAdapter extends BaseBindingAdapter<RoomUser, ItemVoiceQueueBinding> {

        TalkQueueAdapter(List<RoomUser> userList) {
            super(userList, R.layout.item_voice_queue);
        }

        @Override
        protected void bindItem(ItemVoiceQueueBinding binding, RoomUser roomUser, int position) {
            binding.nickname.setText(roomUser.getNickname());
            binding.avatar.setImage(roomUser.getPhoto());
            if (roomUser.getSex() == 1) {
                binding.genderIcon.setImageResource(R.drawable.icon_boy);
            } else {
                binding.genderIcon.setImageResource(R.drawable.icon_girl);
            }
            binding.levelView.setLevelInfo(roomUser.getLevel(), roomUser.getGrandLevel(), roomUser.getSex());
            // The current user is looked up again for each bound row; the embrace button is made
            // visible only for managers, but its listener is attached whenever the user is found.
            RoomUser user = VoiceRoom.getInstance().getRoomUserWithId(AppHolder.getInstance().getUserIdx());
            if (user == null) return;
            if (user.isVoiceManager()) {
                binding.embraceButton.setVisibility(View.VISIBLE);
            }
            binding.embraceButton.setOnClickListener(v -> onEmbraceClick(binding, position, v));
        }

        private void onEmbraceClick(ItemVoiceQueueBinding binding, int position, View v) {
            // Logs an analytics event, then passes the row's embrace button and position on.
            MobclickAgent.onEvent(TalkQueueDF.this.getContext(), "voice_embrace_wheat_list_click");
            layoutId2.onClick(binding.embraceButton, position);
        }
    }
}
