/*
 * Previews sample chat messages at a font size the user picks, and saves that choice.
 * FontAdjustView reports each change to onFontSizeChanged, which stores it under "font_size" in
 * SpUtil and passes it to both the adapter and the message list. On start, a stored size is read
 * back and applied before the adapter is attached.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.Chat;
import com.tg.live.ui.module.voice.adapter.ChatMessageAdapter;
import com.tg.live.ui.view.FontAdjustView;
import com.tg.live.ui.view.PublicMessageRecyclerView;
import com.tg.live.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class FontAdjustActivity extends BaseActivity implements FontAdjustView.OnFontChangeListener {
    private ChatMessageAdapter adapter;
    private PublicMessageRecyclerView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_font_adjust);

        FontAdjustView adjustView = findViewById(R.id.font_adjust);
        adjustView.setOnFontChangeListener(this);

        messageView = findViewById(R.id.recycler_message);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageView.setLayoutManager(layoutManager);
        List<Chat> chats = buildDemoMessages();
        adapter = new ChatMessageAdapter(chats);

        // -1 means no size has been saved yet, and the views then keep their own defaults.
        int fontSize = SpUtil.getInt("font_size", -1);
        if (fontSize != -1) {
            adapter.setFontSize(fontSize);
            // The slider, adapter and list all get the same stored size, so the preview matches
            // the slider position.
            adjustView.setFontSize(fontSize);
            messageView.setFontSize(fontSize);
        }

        // The adapter is attached after its size is set, so the first bind already uses that size.
        messageView.setAdapter(adapter);
    }

    @Override
    public String initTitle() {
        return getString(R.string.font_size);
    }



    /**
     * Builds three fixed public sample messages from string resources, each with different levels;
     * the third is addressed to the current user through setToUserIdx.
     */
    private List<Chat> buildDemoMessages() {
        List<Chat> chats = new ArrayList<>();
        Chat chat = new Chat();
        chat.setPublicChat(true);
        chat.setFromLevel(34);
        chat.setFromGrandLevel(66);
        chat.setFromUserName(getString(R.string.font_adjust_hint1));
        chat.setContent(getString(R.string.font_adjust_hint2));
        chats.add(chat);

        chat = new Chat();
        chat.setPublicChat(true);
        chat.setFromUserName(getString(R.string.font_adjust_hint3));
        chat.setFromLevel(11);
        chat.setFromGrandLevel(66);
        chat.setContent(getString(R.string.font_adjust_hint4));
        chats.add(chat);

        chat = new Chat();
        chat.setPublicChat(true);
        chat.setFromUserName(getString(R.string.font_adjust_hint5));
        chat.setFromGrandLevel(66);
        chat.setFromLevel(30);
        chat.setToUserIdx(AppHolder.getInstance().getUserIdx());
        chat.setContent(getString(R.string.font_adjust_hint6));
        chats.add(chat);

        return chats;
    }

    @Override
    public void onFontSizeChanged(int fontSize) {
        // The size is saved first so it persists, and notifyDataSetChanged makes the rows already
        // on screen rebind at the new size.
        SpUtil.putInt("font_size", fontSize);
        adapter.setFontSize(fontSize);
        adapter.notifyDataSetChanged();
        messageView.setFontSize(fontSize);
    }
}
