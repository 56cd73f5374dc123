package com.tg.live.util;

import androidx.lifecycle.MutableLiveData;

/**
 * Signals of the private chats: the stored chat list changed, there are unread messages, and the
 * conversation with a user (by idx) was read.
 */
public class ChatManager {
    private static final ChatManager INSTANCE = new ChatManager();

    private final MutableLiveData<Boolean> chatListChanged = new MutableLiveData<>();
    private final MutableLiveData<Boolean> unreadLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> clearUnreadEvent = new MutableLiveData<>();

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Boolean> getChatListChanged() {
        return chatListChanged;
    }

    public MutableLiveData<Boolean> getUnreadLiveData() {
        return unreadLiveData;
    }

    public MutableLiveData<Integer> getClearUnreadEvent() {
        return clearUnreadEvent;
    }
}
