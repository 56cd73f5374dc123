/*
 * Each save path turns a notice into one JSON row of the message table, registers its kind for the
 * current user, then calls changed(), which ticks the subject and posts to ChatManager's unread
 * LiveData. observeChatList maps every tick to a list rebuilt from the database. The subject
 * replays its last tick, so a new subscriber gets a list at once, and each later write or unread
 * clear makes it rebuild. The paged readers instead query once per subscription. The owner is
 * taken from AppHolder on every call, so a user switch changes what is read without resetting
 * anything here.
 */
package com.tg.live.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Zalveren.ChatRoom.R;
import com.google.gson.Gson;
import com.tg.live.AppHolder;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.Chat;
import com.tg.live.entity.RoomUser;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.im.entity.ChatListInfo;
import com.tg.live.im.entity.FanFocusMessage;
import com.tg.live.im.entity.ReplyMessage;
import com.tg.live.im.entity.RewardNotice;
import com.tg.live.im.entity.SystemNotice;
import com.tg.live.util.ChatManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The message centre's store: system notices (type 2), replies to feedback (6), reward notices (7)
 * and new fans (9), kept per signed-in user in message.db, each as its JSON with its time and an
 * unread mark. A kind shows in the list once it has a message or once initDefaultMessages named it
 * for every user of the phone (owner 0; then with time -1 until a message comes). Follow notices go
 * to the private chat list (LocalCache).
 */
public class ChatMessageManager {
    public static final int TYPE_SYSTEM = 2;
    public static final int TYPE_REPLY = 6;
    public static final int TYPE_REWARD = 7;
    public static final int TYPE_FAN_FOCUS = 9;
    /**
     * Fixes the order of rows in the chat list; TITLES is read with the same index, so both arrays
     * must keep the same length and order.
     */
    private static final int[] TYPES = {TYPE_SYSTEM, TYPE_REPLY, TYPE_FAN_FOCUS, TYPE_REWARD};
    /** Each kind's name on its row (the title of the screen it opens) until a message names the row. */
    private static final int[] TITLES = {R.string.sys_message, R.string.complaint_and_advice, R.string.focus_message,
            R.string.reward_message};

    private static ChatMessageManager instance;
    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();
    /** Ticks on every change, so the list screens read again. */
    private final BehaviorSubject<Boolean> changes = BehaviorSubject.createDefault(true);

    /**
     * Only builds the helper; the file and its two tables are created by onCreate on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    private ChatMessageManager(Context context) {
        helper = new SQLiteOpenHelper(context, "message.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // id breaks ties between rows of equal time in the newest-first queries; unread
                // holds 1 or 0, and body holds the message's Gson JSON.
                db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, owner INTEGER, type INTEGER,"
                        + " time INTEGER, unread INTEGER, body TEXT)");
                // The (owner, type) key lets addKind's CONFLICT_IGNORE keep one row per pair; rows
                // with owner 0 count for every user.
                db.execSQL("CREATE TABLE kind (owner INTEGER, type INTEGER, PRIMARY KEY (owner, type))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized ChatMessageManager getInstance() {
        if (instance == null) {
            instance = new ChatMessageManager(AppHolder.getInstance());
        }
        return instance;
    }

    /**
     * A String because rawQuery and update take their selection arguments as strings.
     */
    private static String owner() {
        return String.valueOf(AppHolder.getInstance().getUserIdx());
    }

    /**
     * A time of 0 or less is replaced by the current time. The row starts unread, and the kind is
     * registered for this user, so the list shows it even without initDefaultMessages.
     */
    private void save(int type, long time, Object message) {
        ContentValues values = new ContentValues();
        values.put("owner", AppHolder.getInstance().getUserIdx());
        values.put("type", type);
        values.put("time", time > 0 ? time : System.currentTimeMillis());
        values.put("unread", 1);
        values.put("body", gson.toJson(message));
        helper.getWritableDatabase().insert("message", null, values);
        addKind(AppHolder.getInstance().getUserIdx(), type);
        changed();
    }

    /**
     * Notifies both consumers: the subject drives observeChatList, and postValue, which may be
     * called from any thread, updates ChatManager's unread LiveData.
     */
    private void changed() {
        changes.onNext(true);
        ChatManager.getInstance().getUnreadLiveData().postValue(true);
    }

    public void saveSystemNotice(SystemNotice notice) {
        // The notice's own timeRubs orders it among the rows; when it is 0 the save falls back to
        // the current time.
        save(TYPE_SYSTEM, notice.getTimeRubs(), notice);
    }

    public void saveRewardNotice(RewardNotice notice) {
        save(TYPE_REWARD, notice.getTimeRubs(), notice);
    }

    public void saveReplyMessage(ReplyMessage message) {
        // Passes 0, so the row is stamped with the current time.
        save(TYPE_REPLY, 0, message);
        // and a line of the feedback chat with customer service, which that row opens
        LocalCache.getInstance(AppHolder.getInstance()).saveChatContent(new Chat(new ChatDetailInfo(message)));
    }

    public void saveFanFocusMessage(FanFocusMessage message) {
        save(TYPE_FAN_FOCUS, 0, message);
    }

    /** A follow notice: a line of the private chat with the other side, unread. */
    public void saveChatDetail(ChatDetailInfo info) {
        // Picks the other side: if the current user sent the line, it is the receiver. Example: a
        // line from 5 to 9 gives other idx 9 while user 5 is signed in, and idx 5 while user 9 is.
        boolean mine = info.getFromIdx() == AppHolder.getInstance().getUserIdx();
        RoomUser other = new RoomUser();
        // The casts narrow the wider values the getters return to the ints passed to RoomUser.
        other.setIdx((int) (mine ? info.getToIdx() : info.getFromIdx()));
        other.setNickname(mine ? info.getToNickname() : info.getFromNickname());
        other.setPhoto(mine ? info.getToPhoto() : info.getFromPhoto());
        other.setSex((int) (mine ? info.getToSex() : info.getFromSex()));
        other.setLevel((int) (mine ? info.getToLevel() : info.getFromLevel()));
        Chat chat = new Chat(info);
        LocalCache cache = LocalCache.getInstance(AppHolder.getInstance());
        cache.saveChatContent(chat);
        // No row goes into the message table, so getUnreadCount is unchanged; changed() below
        // still refreshes the list and the badge.
        cache.saveChatList(other, chat, false);
        changed();
    }

    private void addKind(int owner, int type) {
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("type", type);
        // CONFLICT_IGNORE makes repeat calls insert nothing, so registering the kind on every save
        // adds no duplicate rows.
        helper.getWritableDatabase().insertWithOnConflict("kind", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The first start: every kind shows in the list of each user, empty until its first message. */
    public void initDefaultMessages() {
        // Owner 0 rows match any user in observeChatList's kind query; calling this again adds no
        // rows but still triggers a refresh.
        for (int type : TYPES) {
            addKind(0, type);
        }
        changed();
    }

    public int getUnreadCount() {
        // Counts only the current owner's unread rows across all kinds; COUNT(*) yields one row,
        // so the 0 fallback covers only an empty cursor.
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM message WHERE owner = ? AND unread = 1", new String[]{owner()})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void clearUnread(int type) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        // Updates every message of this kind for the current owner; changed() runs even when no
        // row matched.
        helper.getWritableDatabase().update("message", values, "owner = ? AND type = ?",
                new String[]{owner(), String.valueOf(type)});
        changed();
    }

    public void clearAllUnread() {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        helper.getWritableDatabase().update("message", values, "owner = ?", new String[]{owner()});
        changed();
    }

    /** One row a kind: the newest message's text and time (-1 without one), and the unread count. */
    public Observable<List<ChatListInfo>> observeChatList() {
        // The map runs on the thread that emits: on the subscribing thread for the replayed tick,
        // then on whichever thread calls a save or clear method.
        return changes.map(tick -> {
            List<ChatListInfo> list = new ArrayList<>();
            SQLiteDatabase db = helper.getReadableDatabase();
            for (int i = 0; i < TYPES.length; i++) {
                int type = TYPES[i];
                // The same two arguments serve all three queries; in the kind query, IN (?, 0)
                // accepts this user's row or the shared owner-0 row.
                String[] args = {owner(), String.valueOf(type)};
                try (Cursor kind = db.rawQuery("SELECT type FROM kind WHERE owner IN (?, 0) AND type = ?", args);
                     Cursor c = db.rawQuery("SELECT body, time FROM message WHERE owner = ? AND type = ?"
                             + " ORDER BY time DESC, id DESC LIMIT 1", args);
                     Cursor unread = db.rawQuery("SELECT COUNT(*) FROM message WHERE owner = ? AND type = ?"
                             + " AND unread = 1", args)) {
                    // A kind with neither row is left out; before any save or initDefaultMessages,
                    // the list is empty.
                    if (!kind.moveToFirst()) {
                        continue;
                    }
                    ChatListInfo info = new ChatListInfo();
                    info.setType(type);
                    info.setTitle(AppHolder.getInstance().getString(TITLES[i]));
                    // -1 marks a kind with no message yet, and its title stays the resource
                    // string.
                    info.setTime(-1);
                    info.setUnread(unread.moveToFirst() ? unread.getInt(0) : 0);
                    // The newest row is chosen by time, then by highest id, so of two rows with
                    // the same time the later insert is shown.
                    if (c.moveToFirst()) {
                        info.setTime(c.getLong(1));
                        String body = c.getString(0);
                        // System and reward notices replace the resource title with their own;
                        // replies keep it.
                        if (type == TYPE_SYSTEM) {
                            SystemNotice notice = gson.fromJson(body, SystemNotice.class);
                            info.setTitle(notice.getTitle());
                            info.setContent(notice.getContent());
                        } else if (type == TYPE_REWARD) {
                            RewardNotice notice = gson.fromJson(body, RewardNotice.class);
                            info.setTitle(notice.getTitle());
                            info.setContent(notice.getContent());
                        } else if (type == TYPE_REPLY) {
                            info.setContent(gson.fromJson(body, ReplyMessage.class).getContent());
                        } else {
                            // Fan focus is the only kind left in TYPES; its row shows the
                            // follower's nickname.
                            info.setContent(gson.fromJson(body, FanFocusMessage.class).getNickname());
                        }
                    }
                    list.add(info);
                }
            }
            return list;
        });
    }

    public Observable<List<SystemNotice>> observeSystemNotices(int userIdx, int page, int pageSize) {
        // fromCallable defers the query to subscription and runs it once per subscription, on the
        // subscribing thread. The userIdx given, not the signed-in owner, selects the rows.
        return Observable.fromCallable(() -> read(userIdx, TYPE_SYSTEM, page, pageSize, SystemNotice.class));
    }

    public Observable<List<RewardNotice>> observeRewardNotices(int userIdx, int page, int pageSize) {
        return Observable.fromCallable(() -> read(userIdx, TYPE_REWARD, page, pageSize, RewardNotice.class));
    }

    public Observable<List<FanFocusMessage>> observeFanFocusMessages(int userIdx, int page, int pageSize) {
        return Observable.fromCallable(() -> read(userIdx, TYPE_FAN_FOCUS, page, pageSize, FanFocusMessage.class));
    }

    /** A page of one kind, newest first. */
    private <T> List<T> read(int userIdx, int type, int page, int pageSize, Class<T> kind) {
        List<T> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT body FROM message WHERE owner = ? AND type = ?"
                        + " ORDER BY time DESC, id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(userIdx), String.valueOf(type), String.valueOf(pageSize),
                        String.valueOf((long) page * pageSize)})) {
            while (c.moveToNext()) {
                // Each body is parsed into the class the caller names, which matches the class the
                // rows of this type were saved from.
                list.add(gson.fromJson(c.getString(0), kind));
            }
        }
        return list;
    }
}
