/*
 * Builds its layout in code on create: a title row with a back control and the user's name, a list
 * backed by lines, and an input bar with a send button. The stored messages fill the list and the
 * conversation is marked read; later messages come in through addChat. While started, it listens
 * on the default EventBus for private blocks. Sending goes straight to the socket.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tg.live.AppHolder;
import com.tg.live.base.DismissListener;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.Chat;
import com.tg.live.entity.PrivateBlock;
import com.tg.live.entity.RoomUser;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's private chat with one user (opened from the private chat list): the stored messages
 * with that user, new ones as they come, and an input that sends a private message. Back returns
 * to the list at the tab it was opened from.
 */
public class UserInfoDialog extends BottomSheetDialog {
    private final DismissListener dismissListener;
    private final RoomUser targetUser;
    private UserInfoListener listener;
    private final int position;
    private final List<String> lines = new ArrayList<>();
    /**
     * Stays null until onCreate; addChat checks it, so calls made before then are ignored.
     */
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private EditText inputView;

    public UserInfoDialog(@NonNull Context context, DismissListener dismissListener, RoomUser targetUser,
                          UserInfoListener listener, int position) {
        super(context);
        this.dismissListener = dismissListener;
        this.targetUser = targetUser;
        this.listener = listener;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout title = new LinearLayout(context);
        TextView back = new TextView(context);
        back.setText("<");
        // Dismisses first, then asks the host to show the chat list at position; after release the
        // listener is null and only the dismiss happens.
        back.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onBackToChatList(position);
        });
        title.addView(back);
        TextView name = new TextView(context);
        name.setText(targetUser.getNickname());
        title.addView(name);
        root.addView(title);

        listView = new ListView(context);
        // The adapter wraps lines itself, so adding to lines and calling notifyDataSetChanged is
        // enough to update the list.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        // Zero height with weight 1 gives the list all the room left between the title row and the
        // input bar.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputView = new EditText(context);
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.send);
        send.setOnClickListener(this::onSendClick);
        inputBar.addView(send);
        root.addView(inputBar);
        setContentView(root);

        int myIdx = AppHolder.getInstance().getUserIdx();
        for (Chat chat : LocalCache.getInstance(context).getChatContents(targetUser, myIdx)) {
            addChat(chat);
        }
        // Marked read once the stored messages are shown; release marks the conversation read
        // again for messages that came in while it was open.
        LocalCache.getInstance(context).markChatRead(targetUser.getIdx());
        setOnDismissListener(dialog -> {
            if (dismissListener != null) dismissListener.onDismiss(UserInfoDialog.class.getSimpleName());
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so blocks are only heard while the dialog is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** The other side has blocked private messages from this user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivateBlock block) {
        // Only a block by this target against the current user with state 1 shows the toast; every
        // other event is ignored.
        if (block.fromidx == targetUser.getIdx() && block.toidx == AppHolder.getInstance().getUserIdx() && block.blockstate == 1) {
            ToastUtils.showToast(getContext().getString(R.string.room_talk_be_blocked));
        }
    }

    private void onSendClick(View v) {
        String message = inputView.getText().toString().trim();
        // The input is trimmed, so whitespace-only text sends nothing and leaves the field as
        // typed.
        if (TextUtils.isEmpty(message)) return;
        RoomUser u = targetUser;
        BaseSocket.getInstance().sendMessage(u.getIdx(), u.getNickname(), u.getPhoto(), u.getSex(),
                u.getLevel(), u.getGrandLevel(), u.getIsStart(), message);
        // The field is cleared after the message goes to the socket; the text is not added to the
        // list here.
        inputView.setText("");
    }

    public RoomUser getTargetUser() {
        return targetUser;
    }

    public EditText getInputView() {
        return inputView;
    }

    /** A message of this conversation, shown at the end of the list. */
    public void addChat(Chat chat) {
        if (adapter == null) return;
        // A message is credited to the target only when it came from the target's idx; every other
        // one is labelled as the current user, giving lines like "<nickname>: hi".
        String from = chat.getFromUserIdx() == targetUser.getIdx()
                ? targetUser.getNickname() : getContext().getString(R.string.you);
        lines.add(from + ": " + chat.getContent());
        adapter.notifyDataSetChanged();
        // Selecting the last row keeps the newest message in view.
        listView.setSelection(lines.size() - 1);
    }

    /** The conversation is left: what was shown is marked read and the host is no longer called. */
    public void release() {
        LocalCache.getInstance(getContext()).markChatRead(targetUser.getIdx());
        // With the listener dropped, the back control no longer calls the host.
        listener = null;
    }

    public interface UserInfoListener {
        void onBackToChatList(int position);
    }
}
