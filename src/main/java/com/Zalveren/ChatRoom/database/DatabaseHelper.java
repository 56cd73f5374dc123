/*
 * Creates and versions the SQLite file that ChatDatabase reads and writes. SQLiteOpenHelper calls
 * onCreate once, when the file does not exist yet, and calls onUpgrade when the stored version is
 * lower than DATABASE_VERSION. onUpgrade drops all eight tables and rebuilds them through
 * onCreate, so raising the version discards every stored message, room, login and setting.
 */
package com.Zalveren.ChatRoom.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "chat_room.db";
	/**
	 * Raising this number triggers onUpgrade on devices that already hold version 1.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS keeps each statement from failing if its table is already present.
		// has_read defaults to 0, so new messages start unread until markMessagesRead sets it to
		// 1.
		db.execSQL(" CREATE TABLE IF NOT EXISTS message (" + "id integer primary key autoincrement, "
				+ " uid integer not null, " + " mid integer not null, " + " title text, "
				+ " content text not null, " + " created_at integer not null, " + " type integer not null, "
				+ " has_read integer default 0, " + " desc text " + "); ");

		db.execSQL(" CREATE TABLE IF NOT EXISTS room_class (" + "id integer primary key autoincrement, "
				+ " cid integer not null, " + " title text not null, " + " icon_url text, "
				+ " number integer not null, " + " sort_field integer " + "); ");

		db.execSQL(" CREATE TABLE IF NOT EXISTS room (" + "id integer primary key autoincrement, "
				+ " rid integer not null, " + " title text not null, " + " icon_url text, "
				+ " member_count integer not null, " + " max_number integer not null, "
				+ " cid integer not null, " + " room_ip text not null, " + " room_port text not null " + "); ");

		db.execSQL(" CREATE TABLE IF NOT EXISTS collect_room (" + "id integer primary key autoincrement, "
				+ " uid integer not null, " + " rid integer not null " + "); ");

		db.execSQL(" CREATE TABLE IF NOT EXISTS user (" + "id integer primary key autoincrement, "
				+ " uid integer not null, " + " login_name text not null, " + " screen_name text, "
				+ " birthday integer, " + " gender integer not null, " + " province text, " + " city text, "
				+ " status text, " + " expiration_date integer not null, " + " level integer not null, "
				+ " frog_level integer not null, " + " experience_value integer not null, "
				+ " upgrade_requirements_value integer not null, " + " point integer not null " + "); ");

		// The pass column holds passwords already encrypted by ChatDatabase.insertLogin, and
		// login_time orders the saved logins newest first.
		db.execSQL(" CREATE TABLE IF NOT EXISTS login (" + "id integer primary key autoincrement, "
				+ " user text not null, " + " pass text not null, " + " uid integer not null, "
				+ " login_time integer not null " + "); ");

		db.execSQL(" CREATE TABLE IF NOT EXISTS search_key_word (" + "id integer primary key autoincrement, "
				+ " uid integer, " + " key_word text not null  " + "); ");

		db.execSQL(" CREATE TABLE IF NOT EXISTS setting (" + "id integer primary key autoincrement, "
				+ " uid integer not null, " + " msg_shake integer not null, " + " msg_sound integer not null, "
				+ " receive_msg integer not null, " + " room_video integer not null, "
				+ " room_voice integer not null " + "); ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Tables are dropped without migrating their rows, then recreated empty by onCreate.
		db.execSQL("DROP TABLE IF EXISTS message");
		db.execSQL("DROP TABLE IF EXISTS room_class");
		db.execSQL("DROP TABLE IF EXISTS room");
		db.execSQL("DROP TABLE IF EXISTS collect_room");
		db.execSQL("DROP TABLE IF EXISTS user");
		db.execSQL("DROP TABLE IF EXISTS login");
		db.execSQL("DROP TABLE IF EXISTS search_key_word");
		db.execSQL("DROP TABLE IF EXISTS setting");
		onCreate(db);
	}
}
