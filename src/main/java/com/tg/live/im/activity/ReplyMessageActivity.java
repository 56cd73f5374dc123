/*
 * Runs a chat-style screen for sending complaints and advice to a fixed service account. It loads
 * the stored history from LocalCache into a ChatWithAdapter that sticks to the bottom. Sending
 * first checks the text and posts it to the server through RxHttp. It then posts a
 * RoomMessageDeliver with code 310003 on EventBus; onEvent takes that on the main thread, and
 * appendChat adds it to the list when it involves the service user. EventBus registration lasts
 * from onCreate to onDestroy, and a tap outside the input area hides an open keyboard.
 */
package com.tg.live.im.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.ChatActivityBinding;
import com.tg.live.base.ResultCallback;
import com.tg.live.entity.BaseData;
import com.tg.live.entity.Chat;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ChatManager;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.WebUrlHelper;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.im.entity.event.MessageRedHotEvent;
import com.tg.live.im.db.ChatMessageManager;
import com.tg.live.cache.LocalCache;
import com.tg.live.ui.activity.BaseActivity;
import com.tg.live.ui.adapter.ChatWithAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReplyMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared with the adapter and refilled in place by onNewIntent, so the adapter keeps the same
     * list reference.
     */
    private List<Chat> chats;
    /**
     * Fixed id for the service account, used to load history, mark reads and filter incoming
     * chats.
     */
    public static final int SERVICE_USER_IDX = -10086;

    private ChatWithAdapter adapter;
    private ChatActivityBinding binding;
    /**
     * Written by KeyboardListener and read by dispatchTouchEvent.
     */
    private boolean isKeyboardShown;
    private RoomUser serviceUser;

    @Override
    public String initTitle() {
        return getString(R.string.complaint_and_advice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so no 310003 event posted after creation is missed; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        serviceUser = new RoomUser();
        serviceUser.setIdx(SERVICE_USER_IDX);
        binding = (ChatActivityBinding) bindingInflate(R.layout.activity_chat);
        binding.setClickHandler(this);
        new SoftKeyboardListener(binding.getRoot()).setListener(new KeyboardListener());
        // Marks the service thread read before its history is loaded and shown.
        LocalCache.getInstance(this).markChatRead(serviceUser.getIdx());
        chats = LocalCache.getInstance(this).getChatContents(serviceUser, AppHolder.getInstance().getUserIdx());
        adapter = new ChatWithAdapter(this, chats, serviceUser);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history at the bottom of the list, next to the input
        // bar.
        manager.setStackFromEnd(true);
        binding.messageList.setLayoutManager(manager);
        binding.messageList.setAdapter(adapter);
        binding.messageList.smoothScrollToPosition(adapter.getItemCount());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        serviceUser = new RoomUser();
        serviceUser.setIdx(SERVICE_USER_IDX);
        List<Chat> cItems = LocalCache.getInstance(this).getChatContents(serviceUser, AppHolder.getInstance().getUserIdx());
        chats.clear();
        chats.addAll(cItems);
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_send) //发送消息
        {
            // Every space is removed before the checks, and the stripped text is what gets sent.
            // Example: "a b c" becomes "abc" with length 3; an all-space input becomes empty and
            // is rejected.
            String ctx = binding.messageInput.getText().toString().replace(" ", "");
            if (ctx.length() == 0) {
                ToastUtils.showToast(getString(R.string.room_can_not_send_empty_message));
                return;
            }
            // The 40-character limit applies to the text after spaces are removed.
            if (ctx.length() > 40) {
                ToastUtils.showToast(getString(R.string.msg_content));
                return;
            }
            sendSuggestion(ctx);
            // The input is cleared right after the send call, without waiting for the server.
            binding.messageInput.setText("");
        }
    }

    private void sendSuggestion(String suggession) {
        // The token is built from the user id, the text is Base64-encoded and the device model is
        // attached. The server reply is ignored, since onResult is empty.
        RxHttp.get(ApiUrls.buildRoomAltUrl("/mobile/SaveSuggestion.aspx?"))
                .add("token", WebUrlHelper.encodeTokenParam(String.valueOf(AppHolder.getInstance().getUserIdx())))
                .add("content", WebUrlHelper.base64Encode(suggession))
                .add("mobiletype", Build.MODEL)
                .asResponse(BaseData.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BaseData>() {
                    @Override
                    public void onResult(BaseData data) {

                    }
                });
        // The local echo is posted whether or not the upload succeeds.
        ChatDetailInfo chatDetailInfo = new ChatDetailInfo(suggession);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(310003);
        deliver.setData(chatDetailInfo);
        EventBus.getDefault().post(deliver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver deliver) {
        // Only code 310003 is handled; any other code is ignored.
        switch (deliver.getCode()) {
            case 310003:
                ChatDetailInfo message = (ChatDetailInfo) deliver.getData();
                appendChat(new Chat(message));
                break;
        }
    }

    private void appendChat(Chat chat) {
        // Chats that are neither to nor from the service account are dropped. For a kept chat, the
        // thread is marked read and a clear-unread event is posted so other screens can drop the
        // badge.
        if (chat.getFromUserIdx() == serviceUser.getIdx() || chat.getToUserIdx() == serviceUser.getIdx()) {
            chats.add(chat);
            adapter.notifyDataSetChanged();
            LocalCache.getInstance(this).markChatRead(serviceUser.getIdx());
            ChatManager.getInstance().getClearUnreadEvent().postValue(serviceUser.getIdx());
            //消息滚动到底部
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.messageList.getLayoutManager();
            layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false on an ACTION_DOWN outside the input bar keeps the touch from reaching
        // any view, so that tap only hides the keyboard.
        if (isKeyboardShown && event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getWindow().getDecorView().findViewById(R.id.linearLayout_input);
            if (v != null && !isTouchInside(v, event)) {
                KeyboardUtils.hideKeyboard(binding.messageInput);
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchInside(View v, MotionEvent event) {
        // Inclusive bounds check of the raw screen point against the view's on-screen rectangle.
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int left = l[0],
                top = l[1],
                right = left + v.getWidth(),
                bottom = top + v.getHeight();
        return event.getRawX() >= left && event.getRawX() <= right
                && event.getRawY() >= top && event.getRawY() <= bottom;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears unread bucket 6, then posts MessageRedHotEvent so badge subscribers recount.
        ChatMessageManager.getInstance().clearUnread(6);
        EventBus.getDefault().post(new MessageRedHotEvent());
    }

    /**
     * An inner class so it can set isKeyboardShown and reach the binding; it scrolls to the last
     * message whenever the keyboard opens or closes.
     */
    class KeyboardListener implements SoftKeyboardListener.OnSoftKeyboardListener {

        @Override
        public void onSoftKeyboard(boolean visible, int height) {
            isKeyboardShown = visible;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.messageList.getLayoutManager();
            //消息滚动到底部
            layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
        }
    }

}
