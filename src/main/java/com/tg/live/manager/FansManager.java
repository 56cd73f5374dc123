/*
 * Keeps an in-memory list of users that mirrors a list in the local cache. Each add or remove is
 * written to the cache first and then to the in-memory list. loadFans replaces the list with the
 * cached one. clearFans empties only the in-memory copy and leaves the cache alone.
 */
package com.tg.live.manager;

import com.tg.live.AppHolder;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.Fans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FansManager {
    private static FansManager instance;
    private List<Fans> fans = new ArrayList<>();

    public static FansManager getInstance() {

        if (instance == null) {
            synchronized (FansManager.class) {
                if (instance == null) {
                    instance = new FansManager();
                }
            }
        }
        return instance;

    }

    public void loadFans() {
        fans = LocalCache.getInstance(AppHolder.getInstance()).getBlackFans();
    }

    public void clearFans() {
        fans.clear();
    }

    public void addFan(Fans newFans) {
        LocalCache.getInstance(AppHolder.getInstance()).addBlackList(newFans);
        fans.add(newFans);
    }

    /**
     * Removes every in-memory entry with this id, not only the first, after removing the id from
     * the cache.
     */
    public void removeFan(int userIdx) {
        LocalCache.getInstance(AppHolder.getInstance()).removeBlackList(userIdx);
        Iterator<Fans> iterator = fans.iterator();
        while (iterator.hasNext()) {
            Fans fansItem = iterator.next();
            if (fansItem.getIdx() == userIdx) {
                iterator.remove();
            }
        }
    }

    /**
     * Linear scan of the in-memory list only. It returns false for an id that was never added, or
     * for any id after clearFans.
     */
    public boolean hasFan(int userIdx) {
        Iterator<Fans> iterator = fans.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getIdx() == userIdx) {
                return true;
            }
        }
        return false;
    }

}
