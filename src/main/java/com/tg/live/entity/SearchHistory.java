/*
 * Keeps a separate search history for each of three search kinds (anchor, room and user), stored
 * through LocalCache. Saving goes through the static insertItem. Reading goes through an instance
 * from getInstance: its getList asks LocalCache to load all three lists and returns the one
 * requested, cut to at most SHOWSIZE entries. When a list holds more than MAXSIZE entries, the
 * stored history for all three types is deleted before the cut list is returned.
 */
package com.tg.live.entity;

import android.content.Context;

import com.tg.live.cache.LocalCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHistory {

    /**
     * Longest text insertItem will save. Longer text, and empty text, is dropped.
     */
    public static final int INPUTSIZE = 18;
    public static final int SHOWSIZE = 10;
    private static final int MAXSIZE = 512;
    public static final String ANCHOR = "anchor";
    public static final String USER = "user";
    public static final String ROOM = "room";

    private Context context;

    private List<String> idxList;
    private List<String> userList;
    private List<String> roomList;

    private SearchHistory(Context context) {
        idxList = new ArrayList<String>();
        userList = new ArrayList<String>();
        roomList = new ArrayList<String>();
        this.context = context;
    }

    /**
     * Each call builds a new object that holds the application context, so calls share nothing. A
     * null context gives null.
     */
    public static synchronized SearchHistory getInstance(Context context) {
        if (context == null) return null;
        context = context.getApplicationContext();
        return new SearchHistory(context);
    }

    /**
     * Returns the instance's own list after trimming it in place, not a copy. A null or unknown
     * type gives a new empty list. For example, 15 stored rooms give the first 10, while 600 give
     * the first 10 and also wipe the stored history of every type.
     */
    public List<String> getList(String type) {
        LocalCache.getInstance(context).loadSearchHistory(roomList, idxList, userList);
        if (type == null) {
            return new ArrayList<>();
        } else if (type.equals(ANCHOR)) {
            return checkListSize(idxList);
        } else if (type.equals(ROOM)) {
            return checkListSize(roomList);
        } else if (type.equals(USER)) {
            return checkListSize(userList);
        }
        return new ArrayList<>();

    }

    private List<String> checkListSize(List<String> list) {
        if (list.size() > MAXSIZE) {
            sortDataBase(context);
            return clearList(list);
        } else {
            if ((list.size() > SHOWSIZE)) {
                return clearList(list);
            } else {
                return list;
            }
        }
    }
    /**
     * Must only be given a list longer than SHOWSIZE, because the first loop calls next() SHOWSIZE
     * times without checking hasNext(). It keeps the first 10 items and removes the rest through
     * the iterator.
     */
    private static List<String> clearList(List<String> idxList) {
        Iterator<String> iterator = idxList.iterator();
        for (int i = 0; i < SHOWSIZE; i++) {
            iterator.next();
        }
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
        return idxList;
    }


    private static void sortDataBase(Context context) {
        String type = ANCHOR;
        clearDataBaseALL(context, type);
        type = ROOM;
        clearDataBaseALL(context, type);
        type = USER;
        clearDataBaseALL(context, type);
    }

    public static void clearDataBaseALL(Context context, String type) {
        LocalCache.getInstance(context).deleteSearchHistory(type);
    }

    /**
     * Saves nothing unless the text is 1 to 18 characters long and the type is one of the three
     * constants.
     */
    public static void insertItem(Context context, String text, String type) {
        if ((text == null) || (text.length() < 1) || (text.length() > INPUTSIZE)) {
            return;
        }
        if(ROOM.equals(type) || ANCHOR.equals(type) || USER.equals(type)){
            LocalCache.getInstance(context).saveSearchHistory(text,type);
        }
    }
}
