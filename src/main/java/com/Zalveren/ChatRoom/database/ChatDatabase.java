/*
 * Wraps the SQLite database from DatabaseHelper with read and write helpers for messages, room
 * classes, rooms, collected rooms, logins and alarm settings. One shared instance comes from
 * getInstance. open must be called before any query or write, because the database handle stays
 * null until then, and close releases it. Writes go through replaceOrThrow, so a failed write
 * throws SQLException instead of returning -1. Reads walk a Cursor into entity objects and close
 * it before returning, and stored passwords pass through PasswordCipher on the way in and out.
 */
package com.Zalveren.ChatRoom.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Zalveren.ChatRoom.crypto.PasswordCipher;
import com.Zalveren.ChatRoom.entity.AlarmSettings;
import com.Zalveren.ChatRoom.entity.PushMessage;
import com.Zalveren.ChatRoom.entity.RoomClass;
import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.Zalveren.ChatRoom.entity.UserDetail;
import com.Zalveren.ChatRoom.util.DateUtils2;

import java.util.ArrayList;

public class ChatDatabase {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * The shared instance is created lazily by getInstance, though the public constructor can
	 * still make separate ones.
	 */
	private static ChatDatabase instance = null;

	/**
	 * Synchronized so that two threads calling at once cannot both see null and create two
	 * instances.
	 */
	public static synchronized ChatDatabase getInstance(Context context) {
		if (instance == null)
			instance = new ChatDatabase(context);
		return instance;
	}

	public ChatDatabase(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	public ChatDatabase open() {
		// Opens a writable database, creating it through DatabaseHelper.onCreate on first use, and
		// returns this so calls can chain as getInstance(ctx).open().
		database = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		database.close();
	}

	public void beginTransaction() {
		database.beginTransaction();
	}

	/**
	 * Marks the transaction successful before ending it, so the work since beginTransaction is
	 * committed; SQLite transactions belong to the thread that began them, so both calls must come
	 * from the same thread.
	 */
	public void commitTransaction() {
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/****************** message ********************/

	public long insertMessage(PushMessage msg) {
		ContentValues values = new ContentValues();
		values.put("", msg.getMessageId());
		values.put("uid", msg.getUserId());
		values.put("mid", msg.getMessageId());
		values.put("title", msg.getTitle());
		values.put("content", msg.getContent());
		values.put("created_at", msg.getTimeStamp().getTime());
		values.put("type", msg.getMessageType());
		// replaceOrThrow deletes any row that clashes on a unique constraint, inserts the new one
		// and returns its row id.
		return database.replaceOrThrow("message", null, values);
	}

	public boolean existsMessage(long messageId) {
		boolean exists = false;
		String sql = "" + messageId + "; ";
		Cursor cursor = database.rawQuery(sql, null);
		// Any row in the result counts as existing, and the cursor is closed on both paths.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			exists = true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return exists;
	}

	public ArrayList getMessageTypes(long uid) {
		ArrayList types = null;
		String sql = "" + uid + ", -1)  group by type; ";
		Cursor cursor = database.rawQuery(sql, null);
		// Returns null, not an empty list, when the query yields no rows; otherwise it returns
		// each row's type column as an Integer.
		if (cursor.getCount() <= 0) {
			cursor.close();
		} else {
			types = new ArrayList();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				types.add(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
				cursor.moveToNext();
			}
			cursor.close();
		}
		return types;
	}

	public ArrayList getLatestMessagePerType(long uid) {
		ArrayList messages = new ArrayList();
		// For each type, fetches the single newest message through getMessages with limit 1. Types
		// whose fetch yields nothing are skipped, and the result is an empty list rather than null
		// when there are no types.
		ArrayList types = getMessageTypes(uid);
		if ((types != null) && (types.size() > 0)) {
			ArrayList type_msgs;
			for (Integer type : (ArrayList<Integer>) types) {
				type_msgs = getMessages(uid, type.intValue(), 1);
				if ((type_msgs != null) && (type_msgs.size() > 0)) {
					messages.add(type_msgs.get(0));
				}
			}
		}
		return messages;
	}

	public int markMessagesRead(long uid, int type) {
		ContentValues values = new ContentValues();
		values.put("has_read", 1);
		// Rows stored with uid -1 match as well as rows for this uid, so both are marked read; the
		// return value is the number of rows updated.
		String where = "" + type + " and uid in (" + uid + ", -1) ";
		return database.update("message", values, where, null);
	}

	public ArrayList getMessages(long uid, int type, int limit) {
		ArrayList msgs = null;
		// A limit of zero or less returns null without querying.
		if (limit <= 0) {
			return msgs;

		}
		// Rows come back highest id first, so with limit 1 the most recently inserted row is
		// returned.
		String sql = "" + type + " and uid in (" + uid + ", -1)  order by id desc limit " + limit + " ; ";
		msgs = new ArrayList();
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			try {
				long _uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
				long messageId = cursor.getLong(cursor.getColumnIndexOrThrow("mid"));
				String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
				String content = cursor
						.getString(cursor.getColumnIndexOrThrow("content"));
				long createdAt = cursor.getLong(cursor
						.getColumnIndexOrThrow("created_at"));
				int messageType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
				// created_at is turned back into text through DateUtils2 in the yyyy-MM-dd
				// HH:mm:ss pattern, and that text is what the PushMessage constructor receives.
				String timeStamp = DateUtils2.formatDateWithPattern(DateUtils2.formatTimestamp(createdAt),
						"yyyy-MM-dd HH:mm:ss");
				PushMessage message = new PushMessage(messageId, title, content, timeStamp, messageType, _uid);
				msgs.add(message);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			cursor.moveToNext();
		}
		cursor.close();
		return msgs;
	}

	/****************** room_class ********************/

	public long insertRoomClass(RoomClass roomClass, long sortField) {
		ContentValues values = new ContentValues();
		values.put("", roomClass.cid);
		values.put("", roomClass.cid);
		values.put("title", roomClass.title);
		values.put("icon_url", roomClass.iconUrl);
		values.put("number", roomClass.number);
		values.put("sort_field", sortField);
		return database.replaceOrThrow("room_class", null, values);
	}

	public boolean hasRoomClasses() {
		String sql = " select * from room_class;";
		Cursor cursor = database.rawQuery(sql, null);
		boolean hasAny = false;
		// True as soon as the table holds at least one row.
		if (cursor.getCount() > 0) {
			hasAny = true;
		}
		cursor.close();
		return hasAny;
	}

	/****************** room ********************/

	public long insertRoom(RoomInfo room) {
		ContentValues values = new ContentValues();
		values.put("", room.roomId);
		values.put("", room.roomId);
		values.put("title", room.title);
		values.put("icon_url", room.iconUrl);
		values.put("member_count", room.memberCount);
		values.put("max_number", room.maxNumber);
		values.put("", room.classId);
		values.put("room_ip", room.ip);
		values.put("room_port", room.port);
		return database.replaceOrThrow("room", null, values);
	}

	/****************** collect_room ********************/

	public long insertCollectRoom(long uid, long roomId) {
		ContentValues values = new ContentValues();
		values.put("", roomId);
		values.put("uid", uid);
		values.put("", roomId);

		return database.replaceOrThrow("collect_room", null, values);
	}

	public int deleteCollectRooms() {
		// A null where clause deletes every row, and the return value is the number of rows
		// removed.
		return database.delete("collect_room", null, null);
	}

	public boolean existsCollectRoom(long uid, long roomId) {
		String sql = "" + uid + "" + roomId;
		Cursor cursor = database.rawQuery(sql, null);
		boolean exists = false;
		if (cursor.getCount() > 0) {
			exists = true;
		}
		cursor.close();
		return exists;
	}

	/****************** login ********************/

	public long insertLogin(String loginName, String password, long uid, long loginTime) {
		// The password is stored only in its encrypted form, and getLogins and getLastLogin
		// reverse the encryption.
		password = encryptPassword(password);
		ContentValues values = new ContentValues();
		values.put("", uid);
		values.put("user", loginName);
		values.put("pass", password);
		values.put("uid", uid);
		values.put("login_time", loginTime);
		return database.replaceOrThrow("login", null, values);
	}

	private String encryptPassword(String password) {
		return PasswordCipher.encrypt(password, "");
	}

	private String decryptPassword(String password) {
		return PasswordCipher.decrypt(password, "");
	}

	public ArrayList getLogins() {
		ArrayList logins = new ArrayList();
		// Rows are read newest login_time first, and each password is decrypted as its row is
		// read.
		Cursor cursor = database.rawQuery("select user, pass, uid from login order by login_time desc ; ",
				null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			UserDetail loginInfo = null;
			String loginName = cursor.getString(cursor.getColumnIndexOrThrow("user"));
			String password = cursor.getString(cursor.getColumnIndexOrThrow("pass"));
			password = decryptPassword(password);
			long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
			loginInfo = new UserDetail(loginName, password, uid);
			logins.add(loginInfo);
			cursor.moveToNext();
		}

		cursor.close();
		return logins;
	}

	public UserDetail getLastLogin() {
		UserDetail latestLogin = null;
		Cursor cursor = database.rawQuery(" select user, pass, uid from login order by login_time desc ; ",
				null);
		cursor.moveToFirst();
		// An empty table leaves the result null; otherwise only the first row, the most recent
		// login, is read.
		if (!cursor.isAfterLast()) {
			String loginName = cursor.getString(cursor.getColumnIndexOrThrow("user"));
			String password = cursor.getString(cursor.getColumnIndexOrThrow("pass"));
			password = decryptPassword(password);
			long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
			latestLogin = new UserDetail(loginName, password, uid);
		}

		cursor.close();
		return latestLogin;
	}

	public int deleteLogin(long uid) {
		// uid is a long, so the concatenated clause holds only digits and an optional minus sign.
		return database.delete("login", "uid=" + uid,
				null);
	}

	/****************** setting ********************/

	public long insertSetting(long uid, AlarmSettings setting) {
		ContentValues values = new ContentValues();
		values.put("", uid);
		values.put("uid", uid);
		// Boolean values are bound by SQLite as 1 or 0, which getSetting reads back with > 0.
		values.put("msg_shake", setting.msgShake);
		values.put("msg_sound", setting.msgSound);
		values.put("receive_msg", setting.receiveMsg);
		values.put("room_video", setting.roomVideo);
		values.put("room_voice", setting.roomVoice);
		return database.replaceOrThrow("setting", null, values);
	}

	public AlarmSettings getSetting(long uid) {
		String sql = "" + uid + " ; ";
		// Starts from a new AlarmSettings, so its default values are returned when no row matches;
		// when several rows match, the last one read wins.
		AlarmSettings setting = new AlarmSettings();
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			boolean msgShake = cursor.getInt(cursor.getColumnIndexOrThrow("msg_shake")) > 0;
			boolean msgSound = cursor.getInt(cursor.getColumnIndexOrThrow("msg_sound")) > 0;
			boolean receiveMsg = cursor.getInt(cursor
					.getColumnIndexOrThrow("receive_msg")) > 0;
			boolean roomVideo = cursor.getInt(cursor.getColumnIndexOrThrow("room_video")) > 0;
			boolean roomVoice = cursor.getInt(cursor.getColumnIndexOrThrow("room_voice")) > 0;
			setting.msgShake = msgShake;
			setting.msgSound = msgSound;
			setting.receiveMsg = receiveMsg;
			setting.roomVideo = roomVideo;
			setting.roomVoice = roomVoice;
			cursor.moveToNext();
		}
		cursor.close();
		return setting;
	}

	public int deleteSetting(long uid) {
		// Removes all setting rows for this uid and returns how many were deleted.
		return database.delete("setting", "uid=" + uid, null);
	}

}
