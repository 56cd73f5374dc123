/*
 * Opens the chat room SQLite database through SQLiteOpenHelper with the name and version from
 * ChatRoomDbConfig. A new database gets every CREATE statement; an older one is brought forward by
 * nested upgrade steps, each of which first calls the step below it while oldVersion is still
 * under that step's version, then adds its own columns.
 */
package com.tg.live.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import static com.tg.live.cache.ChatRoomDbConfig.DB_NAME;
import static com.tg.live.cache.ChatRoomDbConfig.DB_VERSION;
import static com.tg.live.cache.ChatRoomDbConfig.Tables.SQL_CREATE_BLACK_LIST;
import static com.tg.live.cache.ChatRoomDbConfig.Tables.SQL_CREATE_CHAT_CONTENT;
import static com.tg.live.cache.ChatRoomDbConfig.Tables.SQL_CREATE_CHAT_LIST;
import static com.tg.live.cache.ChatRoomDbConfig.Tables.SQL_CREATE_DAY_TASK;
import static com.tg.live.cache.ChatRoomDbConfig.Tables.SQL_CREATE_LOGIN;
import static com.tg.live.cache.ChatRoomDbConfig.Tables.SQL_CREATE_ROOM;
import static com.tg.live.cache.ChatRoomDbConfig.Tables.SQL_CREATE_SEARCH_HISTORY;
import static com.tg.live.cache.ChatRoomDbConfig.Tables.SQL_CREATE_SEARCH_KEY_WORD;
import static com.tg.live.cache.ChatRoomDbConfig.Tables.SQL_CREATE_USER;

public class ChatRoomDbHelper extends SQLiteOpenHelper {

    /**
     * Nothing is opened here; onCreate or onUpgrade runs when the database is first opened through
     * this helper.
     */
    public ChatRoomDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements already contain the columns the upgrade steps add, so a fresh database
        // needs no upgrade.
        db.execSQL(SQL_CREATE_ROOM);
        db.execSQL(SQL_CREATE_USER);
        db.execSQL(SQL_CREATE_LOGIN);
        db.execSQL(SQL_CREATE_SEARCH_KEY_WORD);
        db.execSQL(SQL_CREATE_CHAT_LIST);
        db.execSQL(SQL_CREATE_SEARCH_HISTORY);
        db.execSQL(SQL_CREATE_CHAT_CONTENT);
        db.execSQL(SQL_CREATE_BLACK_LIST);
        db.execSQL(SQL_CREATE_DAY_TASK);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper passes the constructor's version as newVersion, so with DB_VERSION 11
        // only case 11 runs and UpgradeToV11 reaches the older steps through its own oldVersion
        // checks; cases 6 and 9 fall through into the next case.
        switch (newVersion) {
            case 6:
                UpgradeToV6.applyUpgrade(db);
            case 7:
                UpgradeToV7.applyUpgrade(db, oldVersion);
                break;
            case 9:
                UpgradeToV9.applyUpgrade(db, oldVersion);
            case 10:
                UpgradeToV10.applyUpgrade(db, oldVersion);
            case 11:
                UpgradeToV11.applyUpgrade(db, oldVersion);
        }
    }

    /**
     * Adding a column that already exists makes SQLite reject the ALTER, so each step must run at
     * most once per database.
     */
    private final static class UpgradeToV6 {
        private static void applyUpgrade(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE chat_list ADD COLUMN grade_level INTEGER");
            db.execSQL("ALTER TABLE chat_list ADD COLUMN isstart INTEGER");
        }
    }

    private final static class UpgradeToV7 {
        private static void applyUpgrade(SQLiteDatabase db, int oldVersion) {
            if (oldVersion < 6) {
                UpgradeToV6.applyUpgrade(db);
            }
            db.execSQL("ALTER TABLE chat_content ADD COLUMN carid INTEGER");
        }
    }

    private final static class UpgradeToV9 {
        private static void applyUpgrade(SQLiteDatabase db, int oldVersion) {
            if (oldVersion < 7) {
                UpgradeToV7.applyUpgrade(db, oldVersion);
            }
            db.execSQL("ALTER TABLE chat_content ADD COLUMN emojiId INTEGER");
            db.execSQL("ALTER TABLE chat_content ADD COLUMN emojiType INTEGER");
            db.execSQL("ALTER TABLE chat_content ADD COLUMN contentType INTEGER");
        }
    }

    private final static class UpgradeToV10 {
        private static void applyUpgrade(SQLiteDatabase db, int oldVersion) {
            if (oldVersion < 9) {
                UpgradeToV9.applyUpgrade(db, oldVersion);
            }
            db.execSQL("ALTER TABLE chat_content ADD COLUMN emojiRand TEXT");
        }
    }

    private final static class UpgradeToV11 {
        private static void applyUpgrade(SQLiteDatabase db, int oldVersion) {
            // Example: from version 8, V11 calls V10 (8 < 10), V10 calls V9 (8 < 9), V9 skips V7
            // (8 is not below 7); then emojiId, emojiType and contentType, emojiRand, and
            // search_history.user are added in that order. From version 5 the chain reaches V6 and
            // adds every column.
            if (oldVersion < 10) {
                UpgradeToV10.applyUpgrade(db, oldVersion);
            }
            db.execSQL("ALTER TABLE search_history ADD COLUMN user TEXT");
        }
    }

}
