/*
 * Holds a gift catalog as Gson reads it: a flat gift list, tab descriptors and per-tab gift lists,
 * under the keys dt, type and tab. The lookups tie each per-tab list to a tab by the tabId of its
 * first gift and skip null or empty lists.
 */
package com.tg.live.entity;

import com.google.gson.annotations.SerializedName;
import com.tg.live.util.CheckUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GiftData {
    @SerializedName("dt")
    private List<Gift> mGiftList;
    @SerializedName("type")
    private List<GiftTab> mGiftTabs;
    @SerializedName("tab")
    private List<List<Gift>> mGiftTabList;

    public List<Gift> getGiftList() {
        return mGiftList;
    }

    public List<GiftTab> getGiftTabs() {
        return mGiftTabs;
    }

    /**
     * Builds a new map on each call, in the order of the tab lists. A list whose first gift
     * matches no tab id is dropped, and the first matching tab wins.
     */
    public LinkedHashMap<GiftTab, List<Gift>> getGiftTabMap() {
        LinkedHashMap<GiftTab, List<Gift>> map = new LinkedHashMap<>();

        for (List<Gift> gifts : mGiftTabList) {
            if (gifts == null || gifts.size() == 0) {
                continue;
            }
            Gift gift = gifts.get(0);
            for (GiftTab giftTab : mGiftTabs) {
                if (gift.getTabId() == giftTab.getId()) {
                    map.put(giftTab, gifts);
                    break;
                }
            }
        }
        return map;
    }


    /**
     * Only the first gift of each list is checked. Every matching list is appended whole, and an
     * empty result means nothing matched.
     */
    public List<Gift> getSpecialGift(int id) {
        List<Gift> giftList = new LinkedList<>();
        for (List<Gift> gifts : mGiftTabList) {
            if (gifts == null || gifts.size() == 0) {
                continue;
            }
            if (gifts.get(0).getTabId() == id) {
                giftList.addAll(gifts);
            }
        }
        return giftList;
    }

    /**
     * Returns null without scanning when mGiftList is empty; otherwise compares the argument with
     * each tab's id in order.
     */
    public GiftTab findGiftTab(int giftid) {
        GiftTab giftTab = null;
        if (CheckUtils.isListEmpty(mGiftList)) {
            return giftTab;
        }
        for (int i = 0; i < mGiftTabs.size(); i++) {
            giftTab = mGiftTabs.get(i);
            if (giftTab.getId() == giftid) {
                return giftTab;
            }
        }
        return giftTab;
    }
}
