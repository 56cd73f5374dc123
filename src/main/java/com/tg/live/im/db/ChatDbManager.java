package com.tg.live.im.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.tg.live.AppHolder;
import com.tg.live.cache.ChatRoomDbHelper;

/**
 * The count of unread chat cards of each signed-in user, in chat_room.db. Opening the cards
 * (MyCardActivity) or the call panel (CallVideoDF) marks them all read.
 */
public class ChatDbManager {
    private static ChatDbManager instance;
    private final ChatRoomDbHelper helper;

    private ChatDbManager() {
        helper = new ChatRoomDbHelper(AppHolder.getInstance());
        helper.getWritableDatabase().execSQL(
                "CREATE TABLE IF NOT EXISTS chat_card (owner INTEGER PRIMARY KEY, unread INTEGER)");
    }

    public static synchronized ChatDbManager getInstance() {
        if (instance == null) {
            instance = new ChatDbManager();
        }
        return instance;
    }

    public void clearCardUnread() {
        ContentValues values = new ContentValues();
        values.put("owner", AppHolder.getInstance().getUserIdx());
        values.put("unread", 0);
        helper.getWritableDatabase().insertWithOnConflict("chat_card", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void resetChatCardUnread() {
        clearCardUnread();
    }
}
