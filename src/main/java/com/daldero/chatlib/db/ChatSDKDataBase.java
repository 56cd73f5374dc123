package com.daldero.chatlib.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daldero.chatlib.entity.ChatMessageEntity;
import com.daldero.chatlib.entity.UserInfo;
import com.daldero.chatlib.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one SQLiteDatabase holding users, broadcasters, greetings, one contact row per
 * conversation and all messages. open() must run before any other method, because sqlitedb is null
 * until then.
 */
public class ChatSDKDataBase {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with an older
	 * version.
	 */
	private static final int DB_VERSION = 1;
	private static final String TABLE_CHAT_USER = "chat_user";
	private static final String TABLE_CHAT_USER_CREATE_SQL = 
			" CREATE TABLE IF NOT EXISTS chat_user (_id integer primary key autoincrement, "
			+ " useridx integer not null UNIQUE, "
			+ " usertoken text not null, "
			+ " usernickname text, "
			+ " useravatar text, "
			+ " viplevel integer default 0, "
			+ " level integer default 0 , userLocation text , add_time integer not null , "
			+ " login_time integer not null "
			+ ");";
	
	private static final String TABLE_CHAT_BROADCASTER = "chat_broadcaster";
	private static final String TABLE_CHAT_BROADCASTER_CREATE_SQL = 
			" CREATE TABLE IF NOT EXISTS chat_broadcaster (_id integer  primary key  autoincrement, "
			+ " broadcasteridx integer not null UNIQUE, "
			+ " broadcasternickname text not null, "
			+ " broadcasteravatar text , "
			+ " broadcasterLocation text , broadcasterAge integer , broadcasterFamily text , add_time integer not null"
			+ "); ";
	
	/**
	 * At most one greeting per (useridx, broadcasteridx) pair.
	 */
	private static final String TABLE_CHAT_GREET = "chat_greet";
	private static final String TABLE_CHAT_GREET_CREATE_SQL = 
			" CREATE TABLE IF NOT EXISTS "+TABLE_CHAT_GREET+" (_id integer   primary key  autoincrement, "
			+ " useridx integer not null , "
			+ " broadcasteridx integer not null , "
			+ " add_time integer not null, UNIQUE (useridx,broadcasteridx)"
			+ ");";
	
	/**
	 * One row per (useridx, broadcasteridx) pair, kept up to date by the insert trigger on
	 * chat_message.
	 */
	private static final String TABLE_CHAT_CONTACT = "chat_contact";
	private static final String TABLE_CHAT_CONTACT_CREAT_SQL = 
			" CREATE TABLE IF NOT EXISTS "+TABLE_CHAT_CONTACT+" (_id integer   primary key  autoincrement, "
			+ " useridx integer not null default 0 ,"
			+ " broadcasteridx integer not null default 0 ,"
			+ " message_id integer not null default 0 , "
			+ " fromidx integer not null default 0 , "
			+ " message_content text not null default '' ,"
			+ " message_time integer not null default 0 , UNIQUE (useridx,broadcasteridx)"
			+ ");";
	
	private static final String TABLE_CHAT_MESSAGE = "chat_message";
	private static final String TABLE_CHAT_MESSAGE_CREATE_SQL = 
			" CREATE TABLE IF NOT EXISTS "+TABLE_CHAT_MESSAGE+" (_id integer primary key autoincrement, "
			+ " useridx integer not null default 0 ,"
			+ " broadcasteridx integer not null default 0 ,"
			+ " message_id integer not null default 0 , "
			+ " fromidx integer not null default 0 , "
			+ " message_content text not null default '' ,"
			+ " message_time integer not null default 0 ,"
			+ " isreaded integer not null default 0" /*0：未读  1：已读*/
			+ "); ";
	
	/**
	 * Every insert into chat_message replaces the chat_contact row for the same (useridx,
	 * broadcasteridx) pair, so chat_contact always holds the latest message of each conversation.
	 * REPLACE deletes the old row and inserts a new one, so the contact's _id changes on each
	 * message.
	 */
	private static final String TABLE_CHAT_MESSAGE_INSERT_TRIGGER = 
			"CREATE TRIGGER contact_update AFTER INSERT ON chat_message FOR EACH ROW "
			+ " BEGIN    "
			+ "REPLACE INTO chat_contact(useridx,broadcasteridx,message_id,fromidx,"
			+ "message_content,message_time) "
			+ " values(NEW.useridx,NEW.broadcasteridx,NEW.message_id,NEW.fromidx,NEW.message_content,"
			+ "NEW.message_time); "
			+ " END;";
	
	private ChatSDKDBHelper dbHelper = null;
	private SQLiteDatabase sqlitedb = null;
	private String DB_NAME = "com.zalveren.hz.chatlib.db";
	
	public ChatSDKDataBase(Context context) {
		dbHelper = new ChatSDKDBHelper(context, DB_NAME, null, DB_VERSION);
	}
	
	/**
	 * 查询该消息列表是否已插入
	 */
	public boolean isGreeted(long useridx,long broadcaster) {
		// The pair is unique in chat_greet, so the count is 0 or 1.
		String sql = "select * from "+TABLE_CHAT_GREET+" where (useridx = "+useridx+" and broadcasteridx="+broadcaster+")";
		DebugLog.i("DB", "SQL =>"+sql);
		DebugLog.i("DB", "查询消息列表是否已插入");
		Cursor cursor = sqlitedb.rawQuery(sql, null);
		int size = cursor.getCount();
		cursor.close();
		return size>0;
	}
	
	/**
	 * 获得主播头像Uri
	 */
	public String getBroadcasteridUrl(long broadcaster) {
		String sql="select * from "+TABLE_CHAT_BROADCASTER+" where broadcasteridx="+broadcaster;
		ChatMessageEntity chatMessage=null;
		Cursor cursor=sqlitedb.rawQuery(sql, null);
		while(cursor.moveToNext()){
			chatMessage=new ChatMessageEntity();
			chatMessage.getBroadcaster().setAvatarurl(cursor.getString(cursor.getColumnIndexOrThrow("broadcasteravatar")));
		}
		// If no broadcaster row matches, chatMessage is still null, the exception is caught, and
		// "" is returned.
		String broadcasteridUrl="";
		try {
			cursor.close();
			broadcasteridUrl=chatMessage.getBroadcaster().getAvatarurl();
		} catch (Exception e) {
			e.printStackTrace();
			cursor.close();
		}
		return broadcasteridUrl;
		
	}

	public String getUserUrl(long userid) {
		String sql = "select * from " + TABLE_CHAT_USER + " where useridx="
				+ userid;
		ChatMessageEntity chatMessage = null;
		Cursor cursor = sqlitedb.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			chatMessage = new ChatMessageEntity();
			chatMessage
					.getLoginUser()
					.setAvatarurl(
							cursor.getString(cursor
									.getColumnIndexOrThrow("useravatar")));
		}
		cursor.close();
		// If no user row matches, the caught exception leaves "" as the result.
		String useridUrl="";
		try {
			useridUrl=chatMessage.getLoginUser().getAvatarurl();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return useridUrl;
	}

	public UserInfo getBroadcaster(long broadcaster) {
		String sql="select * from "+TABLE_CHAT_BROADCASTER+" where broadcasteridx="+broadcaster;
		// Returns null when the broadcaster is not stored.
		UserInfo user=null;
		Cursor cursor=sqlitedb.rawQuery(sql, null);
		while(cursor.moveToNext()){
			user=new UserInfo();
			user.setAge(cursor.getInt(cursor.getColumnIndexOrThrow("broadcasterAge")));
			user.setAvatarurl(cursor.getString(cursor.getColumnIndexOrThrow("broadcasteravatar")));
			user.setFamily(cursor.getString(cursor.getColumnIndexOrThrow("broadcasterFamily")));
			user.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("broadcasternickname")));
			user.setLocaltion(cursor.getString(cursor.getColumnIndexOrThrow("broadcasterLocation")));
		}
		cursor.close();
		return user;
	}

	public List getContactList(long userIdx) {
		List contactList = new ArrayList();
		DebugLog.i("SQL", "登陆账号IDX useridx =>"+userIdx);
		// The join on chat_message takes only unread rows, and count(m.isreaded) skips the NULLs
		// of the outer join, so cnt is 0 for a contact with no unread messages. Because
		// chat_contact is unique per pair and useridx is fixed by WHERE, grouping by
		// broadcasteridx gives one row per conversation. Conversations come out with the newest
		// message first.
		String sql = "SELECT c.*,b.broadcasternickname,b.broadcasteravatar,u.usernickname,u.useravatar" +
				", count(m.isreaded) as cnt" +
				" from "+ChatSDKDataBase.TABLE_CHAT_CONTACT+" as c" +
				" LEFT OUTER JOIN "+ChatSDKDataBase.TABLE_CHAT_BROADCASTER+" as b " +
				" ON c.broadcasteridx = b.broadcasteridx" +
				" LEFT OUTER JOIN "+ChatSDKDataBase.TABLE_CHAT_USER+" as u " +
				" on c.useridx = u.useridx" +
				" LEFT OUTER JOIN "+ChatSDKDataBase.TABLE_CHAT_MESSAGE+" as m on c.useridx = m.useridx" +
				" and c.broadcasteridx = m.broadcasteridx and m.isreaded =0" +
				" WHERE c.useridx = " +userIdx+
				"  GROUP BY c.broadcasteridx " +
				" order by message_time desc;";
		Cursor cursor = sqlitedb.rawQuery(sql, null);
		if(cursor.getCount() > 0){
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				ChatMessageEntity entity = new ChatMessageEntity();
				long message_id = cursor.getLong(cursor.getColumnIndexOrThrow("message_id"));
				long message_time = cursor.getLong(cursor.getColumnIndexOrThrow("message_time"));
				// Here _id is the chat_contact row id, not a chat_message id.
				int message_index = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
				long fromidx = cursor.getLong(cursor.getColumnIndexOrThrow("fromidx"));
				String message_content = cursor.getString(cursor.getColumnIndexOrThrow("message_content"));
				entity.setMessage_id(message_id);
				entity.setMessage_time(message_time);
				entity.setMessage_index(message_index);
				entity.setMessage_content(message_content);
				entity.setFromidx(fromidx);
				// selfSend is 1 when the logged-in user sent the last message, and 2 otherwise.
				if(fromidx == userIdx){
					entity.setSelfSend(1);
				}else{
					entity.setSelfSend(2);
				}

				int cnt = cursor.getInt(cursor.getColumnIndexOrThrow("cnt"));
				entity.setUnReadCount(cnt);

				UserInfo loginUser = new UserInfo();
				long useridx = cursor.getLong(cursor.getColumnIndexOrThrow("useridx"));
				String usernickname = cursor.getString(cursor.getColumnIndexOrThrow("usernickname"));
				String useravatar = cursor.getString(cursor.getColumnIndexOrThrow("useravatar"));
				loginUser.setIdx(useridx);
				loginUser.setNickname(usernickname);
				loginUser.setAvatarurl(useravatar);
				entity.setLoginUser(loginUser);
				
				UserInfo broadcaster = new UserInfo();
				long broadcasteridx = cursor.getLong(cursor.getColumnIndexOrThrow("broadcasteridx"));
				String broadcasternickname = cursor.getString(cursor.getColumnIndexOrThrow("broadcasternickname"));
				String broadcasteravatar = cursor.getString(cursor.getColumnIndexOrThrow("broadcasteravatar"));
				broadcaster.setIdx(broadcasteridx);
				broadcaster.setNickname(broadcasternickname);
				broadcaster.setAvatarurl(broadcasteravatar);
				entity.setBroadcaster(broadcaster);
				
				contactList.add(entity);
				cursor.moveToNext();
			}
			cursor.close();
		}else{
			cursor.close();
		}
		return contactList;
	}

	public int getUserCount() {
		String sql = "select * from "+TABLE_CHAT_USER;
		Cursor cursor = sqlitedb.rawQuery(sql, null);
		return cursor.getCount();
	}

	public int getUnReadedMessageCount(Long userIdx) {
		int unReadCount = 0;
		String sql = " select count(*) as cnt from "+ChatSDKDataBase.TABLE_CHAT_MESSAGE
				+" where useridx = "+userIdx+" and isreaded = 0;";
		Cursor cursor = sqlitedb.rawQuery(sql, null);
		DebugLog.i(ChatSDKDataBase.TABLE_CHAT_MESSAGE, sql);
		// count(*) always yields exactly one row, so this loop reads it once.
		for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
			unReadCount = cursor.getInt(cursor.getColumnIndexOrThrow("cnt"));
		}
		cursor.close();
		return unReadCount;
	}

	public int getUnreadMessageCountForBroadCaster(long userIdx, long broadcasterIdx) {
		String sql = "select count(1) as cnt from "+ChatSDKDataBase.TABLE_CHAT_MESSAGE+
					" where useridx="+userIdx+" and broadcasteridx="+broadcasterIdx+" and isreaded = 0;";
		int unReadCount = 0;
		Cursor cursor = sqlitedb.rawQuery(sql, null);
		for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
			unReadCount = cursor.getInt(cursor.getColumnIndexOrThrow("cnt"));
		}
		cursor.close();
		return unReadCount;
	}
	
	public ArrayList getMessagesHistory(long userIdx, long broadcasterIdx, int offset, int limit) {
		ArrayList chatMessageList = new ArrayList();
		String sql ="SELECT m.*,b.broadcasternickname,b.broadcasteravatar,u.usernickname,u.useravatar from "+TABLE_CHAT_MESSAGE+" AS m "
				+ " LEFT OUTER JOIN "+TABLE_CHAT_BROADCASTER+" as b on m.broadcasteridx = b.broadcasteridx "
				+ " LEFT OUTER JOIN "+TABLE_CHAT_USER+" as u on m.useridx = u.useridx "
				+ "  where (m.useridx = "+userIdx+" "
				+ " and m.broadcasteridx = "+broadcasterIdx+" ) ORDER BY m._id desc limit "+limit+"  OFFSET "+offset+";";
		
		Cursor cursor = sqlitedb.rawQuery(sql, null);
		for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
			ChatMessageEntity entity = new ChatMessageEntity();
			long message_id = cursor.getLong(cursor.getColumnIndexOrThrow("message_id"));
			long message_time = cursor.getLong(cursor.getColumnIndexOrThrow("message_time"));
			int message_index = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
			long fromidx = cursor.getLong(cursor.getColumnIndexOrThrow("fromidx"));
			String message_content = cursor.getString(cursor.getColumnIndexOrThrow("message_content"));
			entity.setMessage_id(message_id);
			entity.setMessage_time(message_time);
			entity.setMessage_index(message_index);
			entity.setMessage_content(message_content);
			entity.setFromidx(fromidx);
			// selfSend is 1 for messages sent by userIdx and 2 for received ones.
			if(fromidx == userIdx){
				entity.setSelfSend(1);
			}else{
				entity.setSelfSend(2);
			}
			// Any isreaded value other than 1 counts as unread.
			if(1==cursor.getInt(cursor.getColumnIndexOrThrow("isreaded"))){
				entity.setReaded(true);
			}else{
				entity.setReaded(false);
			}
			UserInfo loginUser = new UserInfo();
			long useridx = cursor.getLong(cursor.getColumnIndexOrThrow("useridx"));
			String usernickname = cursor.getString(cursor.getColumnIndexOrThrow("usernickname"));
			String useravatar = cursor.getString(cursor.getColumnIndexOrThrow("useravatar"));
			loginUser.setIdx(useridx);
			loginUser.setNickname(usernickname);
			loginUser.setAvatarurl(useravatar);
			entity.setLoginUser(loginUser);
			
			UserInfo broadcaster = new UserInfo();
			long broadcasteridx = cursor.getLong(cursor.getColumnIndexOrThrow("broadcasteridx"));
			String broadcasternickname = cursor.getString(cursor.getColumnIndexOrThrow("broadcasternickname"));
			String broadcasteravatar = cursor.getString(cursor.getColumnIndexOrThrow("broadcasteravatar"));
			broadcaster.setIdx(broadcasteridx);
			broadcaster.setNickname(broadcasternickname);
			broadcaster.setAvatarurl(broadcasteravatar);
			entity.setBroadcaster(broadcaster);
			
			// The query returns rows newest first, and inserting at index 0 reverses them, so the
			// page is returned oldest first. With messages of _id 1 to 5, limit 2 and offset 0
			// read rows 5 and 4 and return [4, 5]; offset 2 then returns [2, 3].
			chatMessageList.add(0, entity);
		}
		cursor.close();
		
		int size=chatMessageList.size();
		// This marks every message of the pair as read, not only the page just returned.
		String sql_1="update "+TABLE_CHAT_MESSAGE+" set  isreaded = 1 where useridx=? and broadcasteridx=?";
		sqlitedb.execSQL(sql_1, new Object [] {userIdx,broadcasterIdx});
		
		return chatMessageList;
	}

	public int getUserLevel(long userIdx) {
		int level = 0;
		String sql ="select * from "+TABLE_CHAT_USER+" where useridx="+userIdx;
		Cursor cursor=sqlitedb.rawQuery(sql, null);
		
		// useridx is UNIQUE, so at most one row matches. The level is 0 when the user is not
		// stored.
		while(cursor.moveToNext()){
			level = cursor.getInt(cursor.getColumnIndexOrThrow("viplevel"));
		}
		return level;
	}

	public void getUpdUserLevel(long userIdx) {
		   // Unlike addVIP, this writes a fixed level instead of taking one from the caller.
		   String sql="update "+TABLE_CHAT_USER+" set  viplevel = 12 where useridx=?";
		   sqlitedb.execSQL(sql, new Object [] {userIdx});
		
	}

	/**
	 * Counts read and unread messages alike.
	 */
	public int getMessagesCount(long userIdx, long broadcasterIdx) {
		String sql = "select * from "+TABLE_CHAT_MESSAGE+" where useridx="+userIdx+" and broadcasteridx="+broadcasterIdx;
		Cursor cursor = sqlitedb.rawQuery(sql, null);
		int cnt   = cursor.getCount();
		cursor.close();
		return cnt;
	}

	public void delBroadcaster(long broadcasterIdx) {
		String sql="delete from "+TABLE_CHAT_BROADCASTER+" where broadcasteridx=?";
		sqlitedb.execSQL(sql, new Object[]{broadcasterIdx});
	}

	public void delGreet(long userIdx, long broadcasterIdx) {
		String sql="delete from "+TABLE_CHAT_GREET+" where useridx=? and broadcasteridx=?";
		sqlitedb.execSQL(sql, new Object[]{userIdx,broadcasterIdx});
	}

	public void delContact(long userIdx, long broadcasterIdx) {
		String sql="delete from "+TABLE_CHAT_CONTACT+" where useridx=? and broadcasteridx=?";
		sqlitedb.execSQL(sql, new Object[]{userIdx,broadcasterIdx});
	}

	/**
	 * The trigger fires only on insert, so deleting messages leaves the pair's chat_contact row in
	 * place. Call delContact to remove it.
	 */
	public void delMessage(long userIdx, long broadcasterIdx) {
		String sql="delete from "+TABLE_CHAT_MESSAGE+" where useridx=? and broadcasteridx=?";
		sqlitedb.execSQL(sql, new Object[]{userIdx,broadcasterIdx});
	}

	public long insertUserInfo(long userIdx, String token, String nickname,	String avatar, int vipLevel, int level, String localtion) {
		ContentValues values = new ContentValues();
		values.put("useridx", userIdx);
		values.put("usertoken", token);
		values.put("usernickname", nickname);
		values.put("useravatar", avatar);
		values.put("viplevel", vipLevel);
		values.put("level", level);
		values.put("userLocation", localtion);
		values.put("add_time", System.currentTimeMillis());
		values.put("login_time", System.currentTimeMillis());		
		// useridx is UNIQUE, so an existing user row is deleted and re-inserted. add_time is reset
		// to now along with login_time, and the row gets a new _id.
		return sqlitedb.replaceOrThrow(TABLE_CHAT_USER,null,values);
	}

	public long insertBroadcaterInfo(long broadcaterIdx, String nickname, String avatar, String localtion, int age, String family) {
		ContentValues values = new ContentValues();
		values.put("broadcasteridx", broadcaterIdx);
		values.put("broadcasternickname", nickname);
		values.put("broadcasteravatar", avatar);
		values.put("broadcasterLocation", localtion);
		values.put("broadcasterAge", age);
		values.put("broadcasterFamily", family);
		values.put("add_time", System.currentTimeMillis());
		// Returns 0 instead of throwing when open() has not been called. Otherwise the row id is
		// returned, or SQLException is thrown.
		return sqlitedb!=null ? sqlitedb.replaceOrThrow(TABLE_CHAT_BROADCASTER,null,values) : 0;
	}

	public long insertMessage(long userIdx, long broadcasterIdx, long fromIdx,	long message_id, String message_content, int isreaded, long message_time) {
		ContentValues values = new ContentValues();
		values.put("useridx", userIdx);
		values.put("broadcasteridx", broadcasterIdx);
		values.put("fromidx", fromIdx);
		values.put("message_id", message_id);
		values.put("message_content", message_content);
		values.put("message_time", message_time);
		values.put("isreaded", isreaded);
		// insert returns -1 on failure instead of throwing. A successful insert also rewrites the
		// pair's chat_contact row through the trigger.
		return sqlitedb.insert(TABLE_CHAT_MESSAGE, null, values);
	}

	public void updMessageId(long userIdx, long broadcasterIdx, long old_messageId, long messageId) {
		int a=0;
		String sql="select * from "+TABLE_CHAT_MESSAGE+" where useridx="+userIdx+" and broadcasteridx="+broadcasterIdx+" and message_id=-2";
		Cursor cursor=sqlitedb.rawQuery(sql, null);
		
		// Only the last row that the query returns is used. If no row has message_id -2, a stays
		// 0. No autoincrement _id is 0, so the update then changes nothing.
		if(cursor.moveToLast()){
			a=cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		}else{
			a=0;
		}
		System.out.println("aa="+a);
		   // Both old_messageId and the _id found above must match, so at most one row is changed.
		   String sql2="update "+TABLE_CHAT_MESSAGE+" set  message_id = ? where useridx=? and broadcasteridx=? and message_id=? and _id=?";
		   sqlitedb.execSQL(sql2, new Object [] {messageId, userIdx, broadcasterIdx, old_messageId, a});
		
	}

	public void updMessageId2(long userIdx, long broadcasterIdx,
			long old_messageId, long messageId, long message_time) {
		int a=0;
		String sql="select * from "+TABLE_CHAT_MESSAGE+" where useridx="+userIdx+" and broadcasteridx="+broadcasterIdx+" and message_id=-1";
		Cursor cursor=sqlitedb.rawQuery(sql, null);
		
		// Same lookup as updMessageId, but for message_id -1. When nothing is found, a is 0 and no
		// row is updated.
		if(cursor.moveToLast()){
			a=cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		}else{
			a=0;
		}
		   // This also overwrites message_time along with message_id.
		   String sql2="update "+TABLE_CHAT_MESSAGE+" set  message_id = ?,message_time=? where useridx=? and broadcasteridx=? and message_id=? and _id=?";
		   sqlitedb.execSQL(sql2, new Object [] {messageId,message_time,userIdx, broadcasterIdx, old_messageId, a});
		
	}
	
	public void delMessage(long userIdx, long broadcasterIdx, long message_time) {
		String sql="delete from "+TABLE_CHAT_MESSAGE+" where useridx=? and broadcasteridx=? and message_time=?";
		sqlitedb.execSQL(sql, new Object[]{userIdx,broadcasterIdx,message_time});
	}
	
	public long insertContactInfo(long userIdx,long broadcasterIdx,Long message_id,long fromIdx,String message_content) {
		ContentValues values = new ContentValues();
		values.put("useridx", userIdx);
		values.put("broadcasteridx", broadcasterIdx);
		values.put("message_id", message_id);
		values.put("fromidx", fromIdx);
		values.put("message_content", message_content);
		// message_time is the time of this call, not the message's own time, so it can differ from
		// the chat_message row.
		values.put("message_time", System.currentTimeMillis());
		
		// The UNIQUE (useridx, broadcasteridx) pair makes this overwrite the conversation's
		// existing contact row.
		return sqlitedb.replaceOrThrow(TABLE_CHAT_CONTACT, null, values);
	}

	public long insertGreetInfo(long userIdx, long broadcasterIdx) {
		ContentValues values = new ContentValues();
		values.put("useridx", userIdx);
		values.put("broadcasteridx", broadcasterIdx);
		values.put("add_time", System.currentTimeMillis());
		// Returns 0 when open() has not been called. Repeating a greeting replaces the row and
		// refreshes add_time.
		return sqlitedb!=null ? sqlitedb.replaceOrThrow(TABLE_CHAT_GREET,null,values) : 0;
	}

	public void addVIP(long userIdx, long level) {
		String sql="update "+TABLE_CHAT_USER+" set  viplevel = ? where useridx=?";
		sqlitedb.execSQL(sql, new Object [] {level, userIdx});
	}

	/**
	 * Creates the tables and the trigger on first use through the helper. It must be called before
	 * any query or write.
	 */
	public ChatSDKDataBase open() {
		sqlitedb = dbHelper.getWritableDatabase();
		return this;
	}
	
	public void close() {
		// This may be called before open() or more than once.
		if(null != sqlitedb && sqlitedb.isOpen()){
			sqlitedb.close();
		}
	}
	
	/**
	 * 开启事务
	 */
	public void beginTransaction(){
		sqlitedb.beginTransaction();
	}
	
	/**
	 * 结束事务
	 */
	public void endTransaction(){
		// This always marks the transaction successful, so whatever ran since beginTransaction is
		// committed.
		sqlitedb.setTransactionSuccessful();
		sqlitedb.endTransaction();
	}

	@SuppressLint("NewApi")
	static class ChatSDKDBHelper extends SQLiteOpenHelper {

		public ChatSDKDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(ChatSDKDataBase.TABLE_CHAT_USER_CREATE_SQL);
			db.execSQL(ChatSDKDataBase.TABLE_CHAT_BROADCASTER_CREATE_SQL);
			db.execSQL(ChatSDKDataBase.TABLE_CHAT_GREET_CREATE_SQL);
			db.execSQL(ChatSDKDataBase.TABLE_CHAT_CONTACT_CREAT_SQL);
			db.execSQL(ChatSDKDataBase.TABLE_CHAT_MESSAGE_CREATE_SQL);
			// The trigger is created last because it refers to both chat_message and chat_contact.
			db.execSQL(ChatSDKDataBase.TABLE_CHAT_MESSAGE_INSERT_TRIGGER);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS "+ChatSDKDataBase.TABLE_CHAT_USER_CREATE_SQL);
			db.execSQL("DROP TABLE IF EXISTS "+ChatSDKDataBase.TABLE_CHAT_BROADCASTER_CREATE_SQL);
			db.execSQL("DROP TABLE IF EXISTS "+ChatSDKDataBase.TABLE_CHAT_GREET_CREATE_SQL);
			db.execSQL("DROP TABLE IF EXISTS "+ChatSDKDataBase.TABLE_CHAT_CONTACT_CREAT_SQL);
			db.execSQL("DROP TABLE IF EXISTS "+ChatSDKDataBase.TABLE_CHAT_MESSAGE_CREATE_SQL);
			db.execSQL("DROP TRIGGER IF EXISTS "+ChatSDKDataBase.TABLE_CHAT_MESSAGE_INSERT_TRIGGER);
			onCreate(db);
		}
	}
}
