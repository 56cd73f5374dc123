/*
 * Keeps one shared last-in, first-out stack of gifts. addGift pushes onto the end of the list, and
 * popGift removes from that same end. The context kept is the one passed to the first getInstance
 * call; contexts passed later are ignored.
 */
package com.tg.live.manager;

import android.content.Context;

import com.tg.live.entity.Gift;

import java.util.LinkedList;
import java.util.List;

public class GiftCache {

    private static volatile GiftCache instance;

    private List<Gift> gifts = new LinkedList<>();

    private String label;


    private Context context;

    private GiftCache(Context context) {
        this.context = context;
    }

    public static GiftCache getInstance(Context context) {

        if (instance == null) {
            synchronized (GiftCache.class) {
                if (instance == null) {
                    instance = new GiftCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null gift is not stored, but it is still returned.
     */
    public Gift addGift(Gift gift) {
        if (gift != null) {
            gifts.add(gift);
        }
        return gift;
    }

    public Gift popGift() {
        if (gifts.size() > 0) {
            // Returns null on an empty stack instead of throwing.
            return gifts.remove(gifts.size() - 1);
        }
        return null;
    }

    public void clearGifts() {
        gifts.clear();
    }


}
