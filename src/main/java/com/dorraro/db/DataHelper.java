/*
 * Wraps one shared SQLiteDatabase from the app's DatabaseHelper behind a process-wide instance:
 * callers get it with getInstance, call open, which also creates this class's own tables, and then
 * read or write rooms, favourites, logins, options and messages. Rooms fetched from the lobby are
 * stored with saveRoom so that the favourite and recent-visit queries, which join on the room
 * table, can return them. Passwords are enciphered on save and deciphered when an account row is
 * read back.
 */
package com.dorraro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Zalveren.ChatRoom.crypto.PasswordCipher;
import com.Zalveren.ChatRoom.database.DatabaseHelper;
import com.Zalveren.ChatRoom.Msg;
import com.dorraro.data.DataLoader;
import com.dorraro.model.RoomInfo;
import com.dorraro.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The oldest app's local store, in chat_room.db: the lobby's rooms (room), favourites (collect_room),
 * saved logins (login, the password enciphered as ChatDatabase keeps it), and its own tables for room
 * visits (visit_room) and each user's options (user_option).
 */
public class DataHelper {
	/**
	 * Created on the first getInstance call; later calls return the same object whatever context
	 * they pass.
	 */
	private static DataHelper instance;
	private final DatabaseHelper dbHelper;
	private SQLiteDatabase database;

	private DataHelper(Context context) {
		// The application context is kept, so the helper does not hold on to the activity that
		// created it.
		dbHelper = new DatabaseHelper(context.getApplicationContext());
	}

	public static synchronized DataHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DataHelper(context);
		}
		return instance;
	}

	/**
	 * Must be called before any other method, because database is null until then; it runs
	 * initialize each time, and the if-not-exists clauses make repeated runs harmless.
	 */
	public DataHelper open() {
		database = dbHelper.getWritableDatabase();
		initialize();
		return this;
	}

	public void close() {
		// the one connection of the helper stays open for the next caller; SQLiteOpenHelper closes it with the process
	}

	public void beginTransaction() {
		database.beginTransaction();
	}

	public void commit() {
		endTransaction();
	}

	/**
	 * Marks the transaction successful before ending it, so any transaction begun here commits,
	 * and commit relies on this.
	 */
	public void endTransaction() {
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public boolean isInitialized() {
		Cursor c = database.rawQuery("select count(*) from user_option", null);
		try {
			// True only when at least one options row exists, such as the uid 0 row that
			// initializeDefaults writes.
			return c.moveToFirst() && c.getInt(0) > 0;
		} finally {
			c.close();
		}
	}

	public void initialize() {
		// The (uid, rid) key keeps one visit row per user and room, and updateVisitTime replaces
		// that row.
		database.execSQL("create table if not exists visit_room (uid integer not null, rid integer not null, visit_time integer not null, primary key (uid, rid))");
		database.execSQL("create table if not exists user_option (uid integer primary key, flow_save integer, vibrate integer, message_tone integer, show_video integer, play_audio integer, alarm integer)");
	}

	/** The options of a user not yet known (uid 0). */
	public void initializeDefaults() {
		// Saves the DataLoader defaults under uid 0; saveSettings writes the alarm flag as 1.
		DataLoader d = new DataLoader();
		saveSettings(0, d.flowSave, d.vibrate, d.messageTone, d.showVideo, d.playAudio);
	}

	/****************** rooms ********************/

	public void saveRoom(RoomInfo room) {
		// Deleting first makes the insert act as an update for a room already stored;
		// member_count, max_number and cid are stored as 0.
		database.delete("room", "rid=?", new String[]{String.valueOf(room.roomId)});
		ContentValues v = new ContentValues();
		v.put("rid", room.roomId);
		v.put("title", room.name);
		v.put("icon_url", room.iconUrl);
		v.put("member_count", 0);
		v.put("max_number", 0);
		v.put("cid", 0);
		v.put("room_ip", room.address);
		v.put("room_port", room.port);
		database.insert("room", null, v);
	}

	public boolean isCollected(long uid, long rid) {
		Cursor c = database.rawQuery("select 1 from collect_room where uid=? and rid=?",
				new String[]{String.valueOf(uid), String.valueOf(rid)});
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void setCollected(long uid, long rid, boolean collected) {
		String[] args = {String.valueOf(uid), String.valueOf(rid)};
		// Deleting before the insert keeps at most one row per user and room, so setting true
		// twice still leaves a single favourite.
		database.delete("collect_room", "uid=? and rid=?", args);
		if (collected) {
			ContentValues v = new ContentValues();
			v.put("uid", uid);
			v.put("rid", rid);
			database.insert("collect_room", null, v);
		}
	}

	public long updateVisitTime(long uid, long rid, long time) {
		ContentValues v = new ContentValues();
		v.put("uid", uid);
		v.put("rid", rid);
		v.put("visit_time", time);
		// Returns the row id, or -1 if the replace failed; a later time for the same pair
		// overwrites the earlier one.
		return database.replace("visit_room", null, v);
	}

	/** The rooms the user visited last, newest first. */
	public List getRecentRooms(long uid, int count) {
		// The join drops visits to rooms missing from the room table; with count 5, the five
		// latest visits come back.
		return rooms("select r.rid, r.title, r.icon_url, r.room_ip, r.room_port from visit_room v join room r on r.rid = v.rid"
				+ " where v.uid=? order by v.visit_time desc limit ?", String.valueOf(uid), String.valueOf(count));
	}

	public List queryHistory(long uid, int count) {
		return getRecentRooms(uid, count);
	}

	public List getCollectedRooms(long uid) {
		return rooms("select r.rid, r.title, r.icon_url, r.room_ip, r.room_port from collect_room f join room r on r.rid = f.rid"
				+ " where f.uid=?", String.valueOf(uid));
	}

	/**
	 * Columns are read by position, so each query passed here must select rid, title, icon_url,
	 * room_ip and room_port in that order.
	 */
	private List rooms(String sql, String... args) {
		List list = new ArrayList();
		Cursor c = database.rawQuery(sql, args);
		while (c.moveToNext()) {
			RoomInfo room = new RoomInfo();
			room.roomId = c.getLong(0);
			room.name = c.getString(1);
			room.iconUrl = c.getString(2);
			room.address = c.getString(3);
			room.port = c.getString(4);
			list.add(room);
		}
		c.close();
		return list;
	}

	/****************** logins ********************/

	public long saveAccount(String userName, String password, long uid, long loginTime) {
		// Any earlier login of the same uid is removed first, so each user keeps one saved row,
		// carrying the newest login time.
		database.delete("login", "uid=?", new String[]{String.valueOf(uid)});
		ContentValues v = new ContentValues();
		v.put("user", userName);
		v.put("pass", PasswordCipher.encrypt(password, ""));
		v.put("uid", uid);
		v.put("login_time", loginTime);
		return database.insert("login", null, v);
	}

	public ArrayList getAccounts() {
		ArrayList list = new ArrayList();
		// Newest login first, so the account list starts with the one used last.
		Cursor c = database.rawQuery("select id, user, pass, uid from login order by login_time desc", null);
		while (c.moveToNext()) {
			list.add(account(c));
		}
		c.close();
		return list;
	}

	public void deleteAccount(long uid) {
		database.delete("login", "uid=?", new String[]{String.valueOf(uid)});
	}

	/** The last login, or null. */
	public UserInfo loadUserInfo() {
		Cursor c = database.rawQuery("select id, user, pass, uid from login order by login_time desc limit 1", null);
		try {
			return c.moveToFirst() ? account(c) : null;
		} finally {
			c.close();
		}
	}

	private static UserInfo account(Cursor c) {
		UserInfo u = new UserInfo();
		// Both id and userIdx take the uid column.
		u.id = c.getLong(3);
		u.userName = c.getString(1);
		u.password = PasswordCipher.decrypt(c.getString(2), "");
		u.userIdx = c.getLong(3);
		u.userId = String.valueOf(u.userIdx);
		return u;
	}

	/****************** options ********************/

	public void saveSettings(long uid, boolean flowSave, boolean vibrate, boolean messageTone, boolean showVideo, boolean playAudio) {
		ContentValues v = new ContentValues();
		v.put("uid", uid);
		// Booleans are stored as 1 or 0, and loadUser reads any value above 0 as true.
		v.put("flow_save", flowSave);
		v.put("vibrate", vibrate);
		v.put("message_tone", messageTone);
		v.put("show_video", showVideo);
		v.put("play_audio", playAudio);
		v.put("alarm", 1);
		// replace on the uid key overwrites the user's earlier options instead of adding a second
		// row.
		database.replace("user_option", null, v);
	}

	/** A user's options; the defaults when none were saved. */
	public DataLoader loadUser(long uid) {
		DataLoader d = new DataLoader();
		Cursor c = database.rawQuery("select flow_save, vibrate, message_tone, show_video, play_audio, alarm from user_option where uid=?",
				new String[]{String.valueOf(uid)});
		// With no row for the uid, the DataLoader defaults are returned unchanged.
		if (c.moveToFirst()) {
			d.flowSave = c.getInt(0) > 0;
			d.vibrate = c.getInt(1) > 0;
			d.messageTone = c.getInt(2) > 0;
			d.showVideo = c.getInt(3) > 0;
			d.playAudio = c.getInt(4) > 0;
			d.alarmEnabled = c.getInt(5) > 0;
		}
		c.close();
		return d;
	}

	public DataLoader getSettings(long uid) {
		return loadUser(uid);
	}

	/****************** push messages ********************/

	/** The newest messages of a type for the user (and those sent to everyone, uid -1). */
	public List query(long uid, int type, int limit) {
		List list = new ArrayList();
		// uid -1 marks messages meant for everyone; with limit 20, the 20 highest ids of the type
		// come back.
		Cursor c = database.rawQuery("select id, title, content, created_at, type from message where type=? and uid in (?, -1) order by id desc limit ?",
				new String[]{String.valueOf(type), String.valueOf(uid), String.valueOf(limit)});
		while (c.moveToNext()) {
			Msg m = new Msg();
			m.id = c.getLong(0);
			m.title = c.getString(1);
			m.content = c.getString(2);
			m.createdAt = c.getLong(3);
			m.type = c.getInt(4);
			list.add(m);
		}
		c.close();
		return list;
	}

	public int deleteByType(int type) {
		return database.delete("message", "type=?", new String[]{String.valueOf(type)});
	}

	public int deleteById(long id) {
		return database.delete("message", "id=?", new String[]{String.valueOf(id)});
	}
}
