/*
 * Shows a private conversation with the user passed in the intent and sends new text through the
 * shared socket. The stored history from LocalCache becomes the adapter's list. Later lines arrive
 * as RoomMessageDeliver events, and those to or from this peer are appended to that same list,
 * marked read and reported to ChatManager so the unread count clears. The screen stays on the
 * EventBus from onCreate until onDestroy.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.cache.LocalCache;
import com.tg.live.databinding.ChatActivityBinding;
import com.tg.live.entity.Chat;
import com.tg.live.entity.PrivateBlock;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.adapter.ChatWithAdapter;
import com.tg.live.util.ChatManager;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Private chat with one user (extra "chat_user"): the stored lines, and text sent through the
 * socket as a private message. New lines of this conversation come as message 310003.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private RoomUser chatUser;
    private List<Chat> chats;
    private ChatWithAdapter adapter;
    private ChatActivityBinding binding;

    @Override
    public String initTitle() {
        // BaseActivity calls this while the content is being set, so chatUser has to be read from
        // the intent before bindingInflate, as onCreate does.
        return chatUser.getNickname();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "chat_user" extra is required: the title, the read mark, the history and every event
        // check use it.
        chatUser = (RoomUser) getIntent().getSerializableExtra("chat_user");
        EventBus.getDefault().register(this);
        binding = (ChatActivityBinding) bindingInflate(R.layout.activity_chat);
        binding.setClickHandler(this);
        LocalCache.getInstance(this).markChatRead(chatUser.getIdx());
        chats = LocalCache.getInstance(this).getChatContents(chatUser, AppHolder.getInstance().getUserIdx());
        adapter = new ChatWithAdapter(this, chats, chatUser);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end opens the list at the newest lines.
        manager.setStackFromEnd(true);
        binding.messageList.setLayoutManager(manager);
        binding.messageList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_send) {
            String text = binding.messageInput.getText().toString().trim();
            if (text.length() == 0) {
                ToastUtils.showToast(getString(R.string.room_can_not_send_empty_message));
                return;
            }
            // The peer's id, name, photo, sex, levels and start flag go along with the text. The
            // sent line is not added to the list here, because the list is only ever appended in
            // onEvent.
            BaseSocket.getInstance().sendMessage(chatUser.getIdx(), chatUser.getNickname(), chatUser.getPhoto(), chatUser.getSex(),
                    chatUser.getLevel(), chatUser.getGrandLevel(), chatUser.getIsStart(), text);
            binding.messageInput.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver deliver) {
        if (deliver.getCode() != 310003) return;
        Chat chat = new Chat((ChatDetailInfo) deliver.getData());
        // Only lines sent by or to this peer are kept. Example: with peer 7, a line from 7 to the
        // user passes, and a line from 9 to the user is dropped.
        if (chat.getFromUserIdx() != chatUser.getIdx() && chat.getToUserIdx() != chatUser.getIdx()) return;
        chats.add(chat);
        adapter.notifyDataSetChanged();
        binding.messageList.scrollToPosition(chats.size() - 1);
        // The screen is open, so the new line is marked read at once, and ChatManager is told to
        // clear this peer's unread count.
        LocalCache.getInstance(this).markChatRead(chatUser.getIdx());
        ChatManager.getInstance().getClearUnreadEvent().postValue(chatUser.getIdx());
    }

    /** The other side has blocked private messages from this user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivateBlock block) {
        // The toast shows only for a block from this peer aimed at the current user with
        // blockstate 1.
        if (block.fromidx == chatUser.getIdx() && block.toidx == AppHolder.getInstance().getUserIdx() && block.blockstate == 1) {
            ToastUtils.showToast(getString(R.string.room_talk_be_blocked));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
