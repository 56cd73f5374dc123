/*
 * Wraps one SQLite database, opened through ChatRoomDbHelper, as an app-wide store for user
 * profiles, saved logins, search history and keywords, private chat lists and messages, a block
 * list and a daily-task counter. Most public methods call openDatabase first, so the shared
 * database field is opened lazily or reopened. They then run a query or a replaceOrThrow, delete
 * or update, and finish with closeDatabase. insertUser, getUser, deleteAllUsers, getLoginType and
 * the keyword methods use the field directly, so openDatabase must have run before them. Per-user
 * rows are scoped by the AppHolder user index read at call time, and chat-list writes signal
 * ChatManager so observers can reload.
 */
package com.tg.live.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.tg.live.AppHolder;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Fans;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.User;
import com.tg.live.entity.UserForCard;
import com.tg.live.third.codec.Base64Codec;
import com.tg.live.util.ChatManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds one helper and one database handle; the static instance shares them
 * app-wide, while the public constructor can still build separate instances with their own handle.
 */
public class LocalCache {
	/**
	 * Created on the first getInstance call; the context passed to that first call is the one
	 * used.
	 */
	private static LocalCache instance;

	private ChatRoomDbHelper dbHelper;
	/**
	 * Stays null until openDatabase runs, so methods that skip openDatabase throw
	 * NullPointerException if they are called first.
	 */
	private SQLiteDatabase database;

	public LocalCache(Context context) {
		// Takes the application context, so the helper keeps no reference to the component that
		// was passed in.
		dbHelper = new ChatRoomDbHelper(context.getApplicationContext());
	}

	/**
	 * Synchronized, so concurrent first calls build only one instance; later calls ignore the
	 * context argument.
	 */
	public static synchronized LocalCache getInstance(Context context) {
		if (instance == null)
			instance = new LocalCache(context);

		return instance;
	}

	public void openDatabase() {
		// Reopens when the handle was closed, so repeated calls are idempotent;
		// getWritableDatabase may create or upgrade the schema on first use.
		if (database == null || !database.isOpen())
			database = dbHelper.getWritableDatabase();
	}

	/**
	 * Pair with commitTransaction on the same thread; the writes in between commit together.
	 */
	public void beginTransaction() {
		database.beginTransaction();
	}

	public void commitTransaction() {
		// Marks success before ending the transaction, so the writes since beginTransaction are
		// committed instead of rolled back.
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public void closeDatabase() {
	}

	/* User */
	public long insertUser(long userIdx, String loginName, String screenName,
			long birthday, int gender, String province, String city,
			String status, long expirationDate, int level, int frogLevel,
			long experienceValue, long levelUpgradeReqExpValue,
			long frogLevelUpgradeReqExpValue) {
		// replaceOrThrow deletes any row that conflicts on a unique or primary key, inserts this
		// one and returns the new row id; other SQL errors throw.
		ContentValues values = new ContentValues();

		values.put("id", userIdx);
		values.put("uid", userIdx);
		values.put("login_name", loginName);
		values.put("screen_name", screenName);
		values.put("birthday", birthday);
		values.put("gender", gender);
		values.put("province", province);
		values.put("city", city);
		values.put("status", status);
		values.put("expiration_date", expirationDate);
		values.put("level", level);
		values.put("frog_level", frogLevel);
		values.put("experience_value", experienceValue);
		values.put("upgrade_requirements_value", levelUpgradeReqExpValue);
		// The frog-level requirement is stored in the point column, which getUser reads back
		// through setPoint.
		values.put("point", frogLevelUpgradeReqExpValue);

		return database.replaceOrThrow("user", null, values);
	}

	public User getUser(long userIdx) {
		String query = " select * from user where uid=" + userIdx + " ; ";
		Cursor cursor = database.rawQuery(query, null);

		cursor.moveToFirst();
		User user = null;
		// With no match, moveToFirst leaves the cursor past the end and null is returned; with
		// several matches, the last row read wins.
		while (!cursor.isAfterLast()) {
			user = new User();
			user.setIdx(cursor.getLong(cursor.getColumnIndexOrThrow("uid")));
			user.setLoginName(cursor.getString(cursor.getColumnIndexOrThrow("login_name")));
			// screen_name is read as Base64 text and decoded, so it must be stored encoded; a null
			// column makes getBytes throw.
			user.setScreenName(Base64Codec.decode(cursor.getString(cursor.getColumnIndexOrThrow("screen_name")).getBytes()));
			// birthday holds epoch milliseconds and is wrapped in java.sql.Date.
			user.setBirthday(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("birthday"))));
			user.setGender(cursor.getInt(cursor.getColumnIndexOrThrow("gender")));
			user.setProvince(cursor.getString(cursor.getColumnIndexOrThrow("province")));
			user.setCity(cursor.getString(cursor.getColumnIndexOrThrow("city")));
			user.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
			// expiration_date is stored as a long but handed to User as its decimal string, e.g.
			// 1500 becomes "1500".
			user.setExpirationDate(String.valueOf(cursor.getLong((cursor.getColumnIndexOrThrow("expiration_date")))));
			user.setLevel(cursor.getInt(cursor.getColumnIndexOrThrow("level")));
			user.setFrogLevel(cursor.getInt(cursor.getColumnIndexOrThrow("frog_level")));
			user.setExperienceValue(cursor.getLong(cursor.getColumnIndexOrThrow("experience_value")));
			user.setUpgradeRequirementsValue(cursor.getLong(cursor.getColumnIndexOrThrow("upgrade_requirements_value")));
			user.setPoint(cursor.getLong(cursor.getColumnIndexOrThrow("point")));
			cursor.moveToNext();
		}
		cursor.close();
		return user;
	}

	public int deleteAllUsers() {
		// A null where clause removes every row; the deleted count is returned.
		return database.delete("user", null, null);
	}

	/* Login */
	public int deleteAllLogins() {
		if (database == null || !database.isOpen()) {
			openDatabase();
		}
		// Removes every saved login and returns how many rows went.
		int ret = database.delete("login", null, null);
		closeDatabase();
		return ret;
	}

	public void saveLogin(String user, String rawPassword, long tempUserIdx, int type, long lastLoginTime) {
		openDatabase();
		// Only the CryptoUtil-encrypted form reaches the pass column; getLoginUsers and
		// getLastLogin decrypt it on the way back out.
		String password = encryptPassword(rawPassword);

		ContentValues values = new ContentValues();
		values.put("id", tempUserIdx);
		values.put("user", user);
		values.put("pass", password);
		values.put("uid", tempUserIdx);
		values.put("login_type", type);
		values.put("login_time", lastLoginTime);

		// Both id and uid take tempUserIdx, and replaceOrThrow swaps out any row that clashes on a
		// unique key instead of failing.
		database.replaceOrThrow("login", null, values);

		closeDatabase();
	}

	public long getLoginTime(long userIdx) {
		openDatabase();
		String query = "select login_time from login where uid=" + userIdx;
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();

		// Returns 0 when the user has no login row; with several rows, the last one read wins.
		long time = 0;
		while (!cursor.isAfterLast()) {
			time = cursor.getLong(cursor.getColumnIndexOrThrow("login_time"));
			cursor.moveToNext();
		}

		cursor.close();
		closeDatabase();
		return time;
	}

	private String encryptPassword(String rawPassword) {
		return CryptoUtil.encrypt(rawPassword);
	}

	private String decryptPassword(String decodePassword) {
		return CryptoUtil.decrypt(decodePassword);
	}

	/**
	 * Lists only login_type 0 rows, newest login_time first, each with its password decrypted.
	 */
	public ArrayList<User> getLoginUsers() {
		openDatabase();
		ArrayList<User> users = new ArrayList<User>();
		Cursor cursor = database.rawQuery("select user, pass, uid, login_type from login where login_type = 0 order by login_time desc ; ", null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String loginName = cursor.getString(cursor.getColumnIndexOrThrow("user"));
			String password = decryptPassword(cursor.getString(cursor.getColumnIndexOrThrow("pass")));
			long userIdx = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
			int loginType = cursor.getInt(cursor.getColumnIndexOrThrow("login_type"));

			users.add(new User(loginName, password, userIdx, loginType));
			cursor.moveToNext();
		}
		cursor.close();
		closeDatabase();
		return users;
	}

	public int getLoginType(long userIdx) {
		// Unlike the other login methods, this one does not call openDatabase, so the handle must
		// already be open.
		String query = "select login_type from login where uid = " + userIdx + " ; ";
		Cursor cursor = database.rawQuery(query, null);

		cursor.moveToFirst();
		// Defaults to 1 when the user has no login row; otherwise the last row read wins.
		int loginType = 1;

		while (!cursor.isAfterLast()) {
			loginType = cursor.getInt(cursor.getColumnIndexOrThrow("login_type"));
			cursor.moveToNext();
		}
		cursor.close();
		return loginType;
	}

	public User getLastLogin() {
		openDatabase();
		// Unlike getLoginUsers, this includes every login type.
		Cursor cursor = database.rawQuery(" select user, pass, uid, login_type from login order by login_time desc ; ", null);
		cursor.moveToFirst();
		User user = null;
		while (!cursor.isAfterLast()) {
			String loginName = cursor.getString(cursor.getColumnIndexOrThrow("user"));
			String password = decryptPassword(cursor.getString(cursor.getColumnIndexOrThrow("pass")));
			long userIdx = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
			int loginType = cursor.getInt(cursor.getColumnIndexOrThrow("login_type"));

			user = new User(loginName, password, userIdx, loginType);
			// Only the first row, the one with the newest login_time, is used; break stops the
			// loop after it.
			break;
		}
		cursor.close();
		closeDatabase();
		return user;
	}

	/* search history */
	public void loadSearchHistory(List<String> rooms, List<String> anchors,
			List<String> users) {
		openDatabase();
		// user_id is matched as quoted text, the same form that saveSearchHistory writes with
		// String.valueOf.
		String query = " select * from search_history where user_id = '"
				+ AppHolder.getInstance().getUserIdx()
				+ "' order by time desc ; ";

		try {
			Cursor cursor = database.rawQuery(query, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String room = cursor
						.getString(cursor.getColumnIndexOrThrow("room"));
				String anchor = cursor.getString(cursor
						.getColumnIndexOrThrow("anchor"));
				String user = cursor.getString(cursor
						.getColumnIndexOrThrow("user"));

				// Each row fills only one of room, anchor or user, so the other two read as null
				// and addIfAbsent skips them. Newest-first order plus the contains check keeps
				// each value once, in recency order.
				addIfAbsent(rooms, room);
				addIfAbsent(anchors, anchor);
				addIfAbsent(users, user);

				cursor.moveToNext();
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		closeDatabase();
	}

	private static void addIfAbsent(List<String> dataList, String value) {
		// Drops null, empty and duplicate values; contains makes each add linear in the list size.
		if (null != value && !"".equals(value) && !dataList.contains(value)) {
			dataList.add(value);
		}
	}

	public void saveSearchHistory(String itemData, String itemType) {
		// Nothing is saved when the user index is 0 or the item is null or empty.
		if (AppHolder.getInstance().getUserIdx() == 0 || "".equals(itemData)
				|| null == itemData) {
			return;
		}

		openDatabase();
		ContentValues values = new ContentValues();
		// itemType selects the single column to fill; any other type returns before anything is
		// written.
		if ("anchor".equals(itemType)) {
			values.put("anchor", itemData);
		} else if ("room".equals(itemType)) {
			values.put("room", itemData);
		} else if ("user".equals(itemType)) {
			values.put("user", itemData);
		} else {
			closeDatabase();
			return;
		}
		values.put("user_id",
				String.valueOf(AppHolder.getInstance().getUserIdx()));
		// loadSearchHistory sorts by this timestamp, newest first.
		values.put("time", System.currentTimeMillis());
		try {
			database.replaceOrThrow("search_history", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}

		closeDatabase();
	}

	public void deleteSearchHistory(String deleteType) {
		int userIdx = AppHolder.getInstance().getUserIdx();
		if (userIdx == 0) {
			return;
		}
		openDatabase();
		// deleteType is placed into the SQL as a column name. For example, "room" gives "and room
		// is not null", which clears only this user's room entries.
		String query = " DELETE FROM search_history where user_id = " + userIdx
				+ " and " + deleteType + " is not null ";
		try {
			database.execSQL(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		closeDatabase();
	}

	public void deleteLogin(long userIdx) {
		openDatabase();

		// Deletes every login row for this uid.
		database.delete("login", "uid=" + userIdx, null);

		closeDatabase();
	}

	/* search_key_word */
	public long insertSearchKeyWord(long userIdx, String key) {
		// Needs an already open database, like the other keyword methods; returns the new row id
		// from replaceOrThrow.
		ContentValues values = new ContentValues();
		values.put("uid", userIdx);
		values.put("key_word", key);

		return database.replaceOrThrow("search_key_word", null, values);
	}

	public ArrayList<String> getSearchKeyWords(long userIdx, int count) {
		// A count of zero or less returns null rather than an empty list, so callers must check
		// for null.
		if (count <= 0) {
			return null;
		}

		String query = " select * from search_key_word where uid=" + userIdx
				+ " order by id desc limit " + count + " ; ";

		ArrayList<String> keyWords = new ArrayList<String>();
		Cursor cursor = database.rawQuery(query, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String key = cursor.getString(cursor
					.getColumnIndexOrThrow("key_word"));
			keyWords.add(key);
			cursor.moveToNext();
		}

		cursor.close();
		return keyWords;
	}

	public boolean hasSearchKeyWord(long userIdx, String key) {
		String query = " select id from search_key_word where key_word=? and uid=" + userIdx + " ; ";
		// key is bound as a parameter; String.valueOf turns a null key into the text "null".
		Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(key) });

		// True when at least one row matches.
		boolean result = cursor.getCount() > 0 ? true : false;
		cursor.close();
		return result;
	}

	public int deleteSearchKeyWords(long userIdx) {
		return database.delete("search_key_word", "uid=" + userIdx, null);
	}

	public int trimSearchKeyWords(int count) {
		int result = -1;
		long boundId = -1;
		// Ranks ids across every uid, not just one user's rows.
		String query = " select id from search_key_word order by id desc limit "
				+ count + " ; ";
		Cursor cursor = database.rawQuery(query, null);

		// moveToLast lands on the smallest id in the capped result, and every id up to and
		// including it is deleted. E.g. with ids 1 to 10 and count 3, the bound is 8, so 1 to 8 go
		// and 9 and 10 remain. With no rows, boundId stays -1 and nothing matches.
		if (cursor.moveToLast()) {
			boundId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
		}
		cursor.close();

		result = database.delete("search_key_word", "id<=" + boundId, null);
		return result;
	}

	public void saveChatList(RoomUser user, Chat chat, boolean isRead) {
		String fromContent = "";
		int userIdx = AppHolder.getInstance().getUserIdx();

		openDatabase();

		// Reads this sender's current unread count so it carries over; the lookup is by from_id
		// alone, across every user_id.
		Cursor cursor = database.rawQuery(" select unread from chat_list where from_id = " + user.getIdx() + " ; ", null);
		cursor.moveToFirst();

		int unread = 0;
		if (!cursor.isAfterLast()) {
			unread = cursor.getInt(0);
		}
		cursor.close();

		// Each unread message adds one; e.g. a stored 2 becomes 3 for an unread message and stays
		// 2 for a read one.
		if (!isRead) {
			unread++;
		}

		ContentValues values = new ContentValues();
		values.put("from_id", user.getIdx());
		values.put("from_name", user.getNickname());
		if (user.getPhoto() == null) {
			values.put("from_head", "");
		} else {
			String head = user.getPhoto();
			if (!head.startsWith("http://") && !head.startsWith("https://")) {
				head = "http://" + head;
			}
			values.put("from_head", head);
		}
		values.put("from_sex", user.getSex());
		values.put("from_level", user.getLevel());

		// Content type 7 stores a fixed label instead of the message body as the list preview.
		if (chat.getContentType() == 7) {
			fromContent = "【动画表情】";
		} else {
			fromContent = chat.getContent();
		}
		values.put("content", fromContent);
		values.put("time", System.currentTimeMillis());
		values.put("unread", unread);
		values.put("user_id", userIdx);
		values.put("isstart", user.getIsStart());
		// grade_level is written only when positive; otherwise it is left out of the replaced row.
		if (user.getGrandLevel() > 0) {
			values.put("grade_level", user.getGrandLevel());
		}
		database.replaceOrThrow("chat_list", null, values);

		closeDatabase();

		// Signals list observers after the write so they can reload the chat list.
		ChatManager.getInstance().getChatListChanged().postValue(true);
	}

	public void markChatRead(int targetUserIdx) {
		openDatabase();

		ContentValues values = new ContentValues();
		values.put("unread", 0);

		// from_id is bound as an argument; unread is reset for that sender in every user's rows.
		String whereClause = "from_id=?";
		String[] whereArgs = new String[] { String.valueOf(targetUserIdx) };

		database.update("chat_list", values, whereClause, whereArgs);
		closeDatabase();

		ChatManager.getInstance().getChatListChanged().postValue(true);
	}

	private void deleteExpiredChats() {
		// 72 hours in milliseconds: 60 * 60 * 72 * 1000 = 259,200,000.
		long expired = 60L * 60 * 72 * 1000;

		openDatabase();
		long time = System.currentTimeMillis() - expired;
		String whereClause = "time<=?";
		String[] whereArgs = new String[] { String.valueOf(time) };

		database.delete("chat_list", whereClause, whereArgs);
		// One cutoff prunes both the list entries and the stored messages; getChatList runs this
		// before each read.
		database.delete("chat_content", whereClause, whereArgs);

		closeDatabase();
	}

	public List<RoomUser> getChatList() {
		List<RoomUser> resultList = new ArrayList<RoomUser>();
		deleteExpiredChats();
		int userIdx = AppHolder.getInstance().getUserIdx();

		openDatabase();
		String query = " select * from chat_list where user_id = " + userIdx + " and from_id != -10086 order by time desc ; ";
		Cursor cursor = database.rawQuery(query, null);

		// Starting from the before-first position, moveToNext visits every row, so no moveToFirst
		// is needed.
		while (cursor.moveToNext()) {
			RoomUser user = new RoomUser();
			user.setUserIdx(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
			user.setIdx(cursor.getInt(cursor.getColumnIndexOrThrow("from_id")));
			user.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("from_name")));
			user.setPhoto(cursor.getString(cursor.getColumnIndexOrThrow("from_head")));
			user.setSex(cursor.getInt(cursor.getColumnIndexOrThrow("from_sex")));
			user.setLevel(cursor.getInt(cursor.getColumnIndexOrThrow("from_level")));
			user.setRecentContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
			user.setUnreadCount(cursor.getInt(cursor.getColumnIndexOrThrow("unread")));
			user.setGrandLevel(cursor.getInt(cursor.getColumnIndexOrThrow("grade_level")));

			long time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
			// time holds the epoch milliseconds written by saveChatList.
			java.util.Date date = new java.util.Date(time);
			user.setChatTime(date);
			user.setIsStart(cursor.getInt(cursor.getColumnIndexOrThrow("isstart")));
			resultList.add(user);
		}
		cursor.close();
		closeDatabase();
		return resultList;
	}

	public void deleteChatList(long idx) {
		openDatabase();
		// Removes that sender's list entry in every user's rows; the messages in chat_content
		// stay.
		String sql = "DELETE FROM chat_list WHERE from_id = " + idx + ";";
		database.execSQL(sql);
		closeDatabase();
	}

	public void saveChatContent(Chat chat) {
		openDatabase();

		ContentValues values = new ContentValues();
		values.put("from_id", chat.getFromUserIdx());
		values.put("to_id", chat.getToUserIdx());
		values.put("content", chat.getContent());
		// The timestamp is taken at save time, not from the chat; getChatContents orders by it and
		// deleteExpiredChats prunes by it.
		values.put("time", System.currentTimeMillis());
		values.put("carid", chat.getCarID());
		values.put("emojiId", chat.getEmojiId());
		values.put("emojiType", chat.getEmojiType());
		values.put("emojiRand", chat.getEmojiRand());
		values.put("contentType", chat.getContentType());
		database.replaceOrThrow("chat_content", null, values);

		closeDatabase();
	}

	public List<Chat> getChatContents(RoomUser from, int roomOwner) {
		List<Chat> contents = new ArrayList<Chat>();
		openDatabase();

		// Selects both directions of the conversation between the two ids, oldest first.
		String query = " select * from chat_content where (from_id = '" + from.getIdx() + "' and to_id = '" + roomOwner + "') or (to_id = '" + from.getIdx() + "' and from_id = '" + roomOwner + "') order by time asc";
		Cursor cursor = database.rawQuery(query, null);

		while (cursor.moveToNext()) {
			try {
				Chat chat = new Chat();
				chat.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
				chat.setFromUserIdx(cursor.getInt(cursor.getColumnIndexOrThrow("from_id")));

				// Messages from the other party carry that party's photo; messages from roomOwner
				// get an empty head.
				if (chat.getFromUserIdx() == from.getIdx()) {
					chat.setFromHead(from.getPhoto());
				} else if (chat.getFromUserIdx() == roomOwner) {
					chat.setFromHead("");
				}
				chat.setToUserIdx(cursor.getInt(cursor.getColumnIndexOrThrow("to_id")));
				chat.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
				chat.setCarID(cursor.getInt(cursor.getColumnIndexOrThrow("carid")));
				// getColumnIndex returns -1 for a missing column instead of throwing; any
				// exception in a row is logged and only that row is skipped.
				chat.setEmojiId(cursor.getInt(cursor.getColumnIndex("emojiId")));
				chat.setEmojiType(cursor.getInt(cursor.getColumnIndex("emojiType")));
				chat.setEmojiRand(cursor.getString(cursor.getColumnIndexOrThrow("emojiRand")));
				chat.setContentType(cursor.getInt(cursor.getColumnIndex("contentType")));
				contents.add(chat);
			} catch (Exception e) {
				Log.e("Exception", "chatContentsWithId: " + e.getLocalizedMessage());
			}
		}
		cursor.close();
		closeDatabase();
		return contents;
	}

	public void addBlackList(Fans fan) {
		openDatabase();

		ContentValues values = new ContentValues();
		// Entries are scoped to the current user and timestamped for the 15-day expiry in
		// deleteExpiredBlacks.
		values.put("useridx", AppHolder.getInstance().getUserIdx());
		values.put("blackidx", fan.getIdx());
		values.put("name", fan.getScreenName());
		values.put("head", fan.getMyPhoto());
		values.put("time", System.currentTimeMillis());

		database.replaceOrThrow("black_list", null, values);

		closeDatabase();
	}

	public void removeBlackList(long fanIdx) {
		openDatabase();
		String whereClause = "blackidx=? and useridx=?";
		// Both ids are bound, so only this user's entry for that fan is removed.
		String[] whereArgs = new String[] { String.valueOf(fanIdx), String.valueOf(AppHolder.getInstance().getUserIdx()) };

		database.delete("black_list", whereClause, whereArgs);
		closeDatabase();
	}

	private void deleteExpiredBlacks() {
		// 15 days in milliseconds: 60 * 60 * 24 * 15 * 1000 = 1,296,000,000.
		long expired = 60L * 60 * 24 * 15 * 1000;

		openDatabase();
		long time = System.currentTimeMillis() - expired;
		String whereClause = "time<=?";
		String[] whereArgs = new String[] { String.valueOf(time) };

		database.delete("black_list", whereClause, whereArgs);

		closeDatabase();
	}

	public List<Fans> getBlackFans() {
		// Expired entries are pruned before each read, so the listed blocks are at most 15 days
		// old.
		deleteExpiredBlacks();
		openDatabase();
		List<Fans> result = new ArrayList<Fans>();

		String query = " select * from black_list where useridx=" + AppHolder.getInstance().getUserIdx();

		Cursor cursor = database.rawQuery(query, null);
		while (cursor.moveToNext()) {
			Fans fans = new Fans();
			fans.setIdx(cursor.getInt(cursor.getColumnIndexOrThrow("blackidx")));
			fans.setScreenName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
			fans.setMyPhoto(cursor.getString(cursor.getColumnIndexOrThrow("head")));
			result.add(fans);
		}
		cursor.close();
		closeDatabase();

		return result;
	}

	public List<UserForCard> getBlackUsers() {
		// Reads the same rows as getBlackFans, mapped to UserForCard, after the same expiry
		// pruning.
		deleteExpiredBlacks();

		openDatabase();
		List<UserForCard> result = new ArrayList<UserForCard>();

		String query = " select * from black_list where useridx=" + AppHolder.getInstance().getUserIdx();

		Cursor cursor = database.rawQuery(query, null);
		while (cursor.moveToNext()) {
			UserForCard fans = new UserForCard();
			fans.setIdx(cursor.getInt(cursor.getColumnIndexOrThrow("blackidx")));
			fans.setScreenName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
			fans.setMyPhoto(cursor.getString(cursor.getColumnIndexOrThrow("head")));

			result.add(fans);
		}
		cursor.close();
		closeDatabase();

		return result;
	}

	// 每日任务相关数据保存
	public void saveDayTask(int userid, String count, String date) {
		// count and date are stored as text exactly as given; replaceOrThrow replaces any
		// conflicting row.
		openDatabase();
		ContentValues values = new ContentValues();
		values.put("user_id", userid);
		values.put("count", count);
		values.put("date", date);
		database.replaceOrThrow("day_task", null, values);
		closeDatabase();
	}

	public Map<String, String> getDayTask() {
		openDatabase();
		Map<String, String> dayTaskInfo = new ArrayMap<String, String>();

		String query = " select * from day_task where user_id="
				+ AppHolder.getInstance().getUserIdx();

		Cursor cursor = database.rawQuery(query, null);
		while (cursor.moveToNext()) {
			// count must be numeric text, or parseInt throws NumberFormatException; it is parsed
			// and turned back into a string.
			int count = Integer.parseInt(cursor.getString(cursor
					.getColumnIndexOrThrow("count")));
			String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
			// With several rows for the user, the last row's values end up under the two fixed
			// keys; with none, the map is empty.
			dayTaskInfo.put("day_count", count + "");
			dayTaskInfo.put("day_date", date);
		}
		cursor.close();
		closeDatabase();

		return dayTaskInfo;
	}

	public void deleteDayTask() {
		openDatabase();

		String whereClause = "user_id=?";
		String[] whereArgs = new String[] { String.valueOf(AppHolder
				.getInstance().getUserIdx()) };
		// Removes every day_task row for the current user index.
		database.delete("day_task", whereClause, whereArgs);
		closeDatabase();
	}

	public void release() {

	}
}
