/*
 * Extends the shared chat adapter so that tapping the left-hand avatar of a row posts an
 * EventShowCard on the default EventBus and then notifies an optional OnCardSentListener. The card
 * carries the index of the RoomUser given to the constructor, whichever row was tapped, and a null
 * user object.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.entity.Chat;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.event.EventShowCard;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChatListAdapter extends ChatWithAdapter {

    private final Context context2;
    private OnCardSentListener listener;

    public ChatListAdapter(Context context, List<Chat> data, RoomUser user) {
        super(context, data, user);
        context2 = context;
    }

    @Override
    protected void bindItem(ImViewHolder holder, Chat chat) {
        // The click listener is attached again on every bind, replacing any listener left by a
        // recycled row.
        super.bindItem(holder, chat);
        holder.leftHead.setOnClickListener(this::onAvatarClick);
    }

    private void onAvatarClick(View view) {
        postShowCardEvent(user);
    }

    private void postShowCardEvent(RoomUser item) {
        EventShowCard eventShowCard = new EventShowCard();
        eventShowCard.setIdx(item.getIdx());
        eventShowCard.setUser(null);
        EventBus.getDefault().post(eventShowCard);

        // The listener is optional and runs only after the event has been posted.
        if (listener != null) listener.onCardSent();
    }

    public interface OnCardSentListener {
        void onCardSent();
    }

    public void setListener(OnCardSentListener listener) {
        this.listener = listener;
    }

    public interface OnChatActionListener {
        void onChatAction();
    }
}
