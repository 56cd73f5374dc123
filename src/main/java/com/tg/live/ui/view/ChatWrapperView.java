package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tg.live.databinding.ChatTxtLayoutBinding;
import com.tg.live.entity.Chat;

/**
 * Holds the text bubble of a chat line of the other side. Style 1 is a line whose sender has a
 * bubble (carID above 0), style 0 the plain one; the tree holds no bubble skins, so both show the
 * text in the chat_txt_layout bubble.
 */
public class ChatWrapperView extends FrameLayout {

    public ChatWrapperView(Context context) {
        super(context);
    }

    public ChatWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChat(int style, Chat chat) {
        ChatTxtLayoutBinding binding = ChatTxtLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.chatContent.setText(chat.getContent());
    }
}
