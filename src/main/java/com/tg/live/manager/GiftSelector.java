/*
 * Tracks the gifts the user has picked, with at most one entry per gift id. Ids are resolved
 * through GiftManager2, so the entries are the manager's own Gift objects.
 */
package com.tg.live.manager;

import com.tg.live.entity.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftSelector {

    private static GiftSelector instance;
    private List<Gift> selectedGifts = new ArrayList<>();

    public static GiftSelector getInstance() {
        if (instance == null) {
            synchronized (GiftSelector.class) {
                if (instance == null) {
                    instance = new GiftSelector();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for an id that is already selected or that GiftManager2 does not know.
     * Otherwise appends the gift in pick order and returns true.
     */
    public boolean addGift(int giftId) {

        for (Gift gift : selectedGifts) {
            if (gift.getGiftId() == giftId) {
                return false;
            }
        }

        Gift g = GiftManager2.getInstance().findGift(giftId);
        if (g == null) {
            return false;
        }

        return selectedGifts.add(g);
    }

    /**
     * Removes the first match by its index and returns it, or returns null when the id is not
     * selected.
     */
    public Gift removeGift(int id) {

        int size = selectedGifts.size();
        for (int i = 0; i < selectedGifts.size(); i++) {

            Gift gift = selectedGifts.get(i);
            if (gift.getGiftId() == id) {
                gift = selectedGifts.remove(i);
                return gift;
            }
        }

        return null;
    }

    /**
     * Returns the live list, so changes a caller makes alter the selection itself.
     */
    public List<Gift> getGifts() {
        return selectedGifts;
    }

    public Gift findGift(int giftId) {

        for (Gift gift : selectedGifts) {

            if (gift.getGiftId() == giftId) {
                return gift;
            }
        }

        return null;
    }

    public void clearGifts() {
        selectedGifts.clear();
    }
}
