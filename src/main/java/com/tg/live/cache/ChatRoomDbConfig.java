/*
 * Holds the database file name, the schema version and the CREATE TABLE statements for the nine
 * chat room tables. ChatRoomDbHelper hands the name and version to SQLiteOpenHelper and runs each
 * statement on a new database. Every statement uses IF NOT EXISTS, so running one against a
 * database that already has that table does nothing.
 */
package com.tg.live.cache;

/**
 * The create statements must describe the newest schema, including every column the upgrade steps
 * in ChatRoomDbHelper add, or fresh and upgraded installs end up with different tables; raising
 * DB_VERSION makes SQLiteOpenHelper call onUpgrade on existing databases.
 */
public class ChatRoomDbConfig {

    /**
     * Chat room database name.
     */
    public static final String DB_NAME = "chat_room.db";

    /**
     * Database version.
     */
    public static final int DB_VERSION = 11;

    /**
     * Tables config.
     */
    public static class Tables {

        /**
         * SQL_CREATE_ROOM spells the name out instead of using TABLE_ROOM, so the two must be kept
         * equal by hand.
         */
        public static final String TABLE_ROOM = "room";

        public static final String TABLE_USER = "user";

        public static final String TABLE_LOGIN = "login";

        public static final String TABLE_SEARCH_KEY_WORD = "search_key_word";

        public static final String TABLE_CHAT_LIST = "chat_list";

        public static final String TABLE_SEARCH_HISTORY = "search_history";

        public static final String TABLE_CHAT_CONTENT = "chat_content";

        public static final String TABLE_BLACK_LIST = "black_list";

        public static final String TABLE_DAY_TASK = "day_task";

        public static final String SQL_CREATE_ROOM = " CREATE TABLE IF NOT EXISTS room " +
                "(id integer primary key autoincrement, " +
                " rid integer not null, " +
                " title text not null, " +
                " icon_url text, " +
                " member_count integer not null, " +
                " max_number integer not null, " +
                " cid integer not null, " +
                " room_ip text not null, " +
                " room_port text not null" + " ); ";

        /**
         * Nine columns are NOT NULL, so an insert must supply uid, login_name, gender,
         * expiration_date, level, frog_level, experience_value, upgrade_requirements_value and
         * point.
         */
        public static final String SQL_CREATE_USER = " CREATE TABLE IF NOT EXISTS " + TABLE_USER + " (" +
                "id integer primary key autoincrement, " +
                " uid integer not null, " +
                " login_name text not null, " +
                " screen_name text, " +
                " birthday integer, " +
                " gender integer not null, " +
                " province text, " +
                " city text, " +
                " status text, " +
                " expiration_date integer not null, " +
                " level integer not null, " +
                " frog_level integer not null, " +
                " experience_value integer not null, " +
                " upgrade_requirements_value integer not null, " +
                " point integer not null" +
                " ); ";

        /**
         * login_type has no declared type, so SQLite keeps each value as given without converting
         * it.
         */
        public static final String SQL_CREATE_LOGIN = " CREATE TABLE IF NOT EXISTS " + TABLE_LOGIN + " (" +
                "id integer primary key autoincrement, " +
                " user text not null, " +
                " pass text not null, " +
                " uid integer not null, " +
                " login_type not null," +
                " login_time integer not null" +
                " ); ";

        public static final String SQL_CREATE_SEARCH_KEY_WORD = " CREATE TABLE IF NOT EXISTS " + TABLE_SEARCH_KEY_WORD + " ("
                + "id integer primary key autoincrement, "
                + " uid integer, "
                + " key_word text not null "
                + " ); ";

        /**
         * grade_level and isstart are the columns added by the version 6 upgrade; from_id is the
         * primary key, so chat_list holds at most one row per from_id.
         */
        public static final String SQL_CREATE_CHAT_LIST = " CREATE TABLE IF NOT EXISTS " + TABLE_CHAT_LIST + " ("
                + "from_id integer primary key, "
                + " from_name text not null, "
                + " from_head text not null, "
                + " from_sex integer not null, "
                + " from_level integer not null,"
                + " user_id integer not null,"
                + " content text not null,"
                + " time integer not null,"
                + " grade_level integer,"
                + " isstart integer,"
                + " unread integer not null"
                + "); ";

        /**
         * from_id is the key here too; time is declared long, which SQLite's type rules give
         * numeric affinity, and user is the column added by the version 11 upgrade.
         */
        public static final String SQL_CREATE_SEARCH_HISTORY = " CREATE TABLE IF NOT EXISTS " + TABLE_SEARCH_HISTORY + " ("
                + "from_id integer primary key, "
                + " anchor text, "
                + " room text, "
                + " user text, "
                + " user_id integer not null,"
                + " time long not null"
                + "); ";

        /**
         * No primary key is declared, so identical rows may coexist; carid, emojiId, emojiType,
         * contentType and emojiRand are the columns added by the version 7, 9 and 10 upgrades.
         */
        public static final String SQL_CREATE_CHAT_CONTENT = " CREATE TABLE IF NOT EXISTS " + TABLE_CHAT_CONTENT + " ("
                + "from_id integer not null, "
                + " from_name text, "
                + " from_head text, "
                + " from_sex integer, "
                + " from_level integer,"
                + " to_id integer not null, "
                + " to_name text, "
                + " to_head text, "
                + " to_sex integer, "
                + " to_level integer,"
                + " content text not null,"
                + " is_read integer,"
                + " carid integer,"
                + " emojiId integer,"
                + " emojiType integer,"
                + " emojiRand text,"
                + " contentType integer,"
                + " time integer not null"
                + " ); ";

        public static final String SQL_CREATE_BLACK_LIST = " CREATE TABLE IF NOT EXISTS " + TABLE_BLACK_LIST + " ("
                + "id integer primary key autoincrement, "
                + " useridx integer not null,"
                + " blackidx integer not null,"
                + " name text not null, "
                + " head text not null, "
                + " time integer not null"
                + " ); ";

        /**
         * user_id is INTEGER PRIMARY KEY AUTOINCREMENT and so is the rowid: an insert without it
         * gets a new value, and inserting an existing user_id fails.
         */
        public static final String SQL_CREATE_DAY_TASK = " CREATE TABLE IF NOT EXISTS " + TABLE_DAY_TASK + " ("
                + "user_id integer primary key autoincrement, "
                + " count integer not null,"
                + "date text not null"
                + "); ";
    }
}
