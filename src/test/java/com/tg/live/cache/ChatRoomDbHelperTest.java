package com.tg.live.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tg.live.entity.Fans;
import com.tg.live.manager.FansManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomDbHelperTest {

    private static Set<String> columns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        // table_info yields one row per column, with the column's name in its "name" field, and no
        // rows for a table that does not exist.
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    @Test
    public void newDatabaseHasEveryTable() {
        SQLiteDatabase db = new ChatRoomDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String table : new String[]{"room", "user", "login", "search_key_word", "chat_list",
                "search_history", "chat_content", "black_list", "day_task"}) {
            // The table name is the assertion message, so a failure names the table that is
            // missing.
            assertFalse(table, columns(db, table).isEmpty());
        }
        db.close();
    }

    @Test
    public void version8DatabaseGetsTheColumnsOfLaterVersions() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is created at the path the helper opens before the helper first touches it, so
        // the helper finds an existing version-8 database rather than creating a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(ChatRoomDbConfig.DB_NAME), null);
        old.execSQL("CREATE TABLE chat_content (from_id integer not null, to_id integer not null,"
                + " content text not null, carid integer, time integer not null)");
        old.execSQL("CREATE TABLE search_history (from_id integer primary key, anchor text,"
                + " room text, user_id integer not null, time long not null)");
        // setVersion writes SQLite's user_version; SQLiteOpenHelper compares it with its own
        // version on getWritableDatabase and calls onUpgrade when the stored one is lower.
        old.setVersion(8);
        // The old connection is closed so the helper opens the file on a connection of its own.
        old.close();

        SQLiteDatabase db = new ChatRoomDbHelper(context).getWritableDatabase();
        Set<String> chat = columns(db, "chat_content");
        assertTrue(chat.contains("emojiId") && chat.contains("emojiType")
                && chat.contains("contentType") && chat.contains("emojiRand"));
        // The old search_history had only anchor, room, user_id and time, so a user column can
        // only come from the upgrade.
        assertTrue(columns(db, "search_history").contains("user"));
        db.close();
    }

    private static Fans fan(int idx, String name, String head) {
        Fans fan = new Fans();
        fan.setIdx(idx);
        fan.setScreenName(name);
        fan.setMyPhoto(head);
        return fan;
    }

    @Test
    public void blackListKeepsEachFanAndRemovesTheOneAsked() {
        LocalCache cache = LocalCache.getInstance(RuntimeEnvironment.getApplication());
        cache.addBlackList(fan(20001, "First", "http://h/1.png"));
        cache.addBlackList(fan(20002, "Second", "http://h/2.png"));
        // Removal is by index, so fan 20002 must go while 20001 keeps the name and photo it was
        // added with.
        cache.removeBlackList(20002);
        List<Fans> black = cache.getBlackFans();
        assertEquals(1, black.size());
        assertEquals(20001, black.get(0).getIdx());
        assertEquals("First", black.get(0).getScreenName());
        assertEquals("http://h/1.png", black.get(0).getMyPhoto());
    }

    @Test
    public void removingAFanTakesThatFanOutOfTheListAndTheCache() {
        FansManager manager = FansManager.getInstance();
        manager.loadFans();
        manager.addFan(fan(20003, "Third", "http://h/3.png"));
        manager.addFan(fan(20004, "Fourth", "http://h/4.png"));
        manager.removeFan(20004);
        assertTrue(manager.hasFan(20003));
        assertFalse(manager.hasFan(20004));
        // Loading again reads the stored state rather than the manager's list in memory: 20003
        // must still be there and 20004 must still be gone after the reload.
        manager.loadFans();
        assertTrue(manager.hasFan(20003));
        assertFalse(manager.hasFan(20004));
    }
}
