/*
 * Builds the gift catalogue for the gift panel from two server requests. The voice gift response
 * sets the main gift list, the tabs and the tab map, and then triggers the activity gift request.
 * Each activity entry becomes a tab with id 200, prepended ahead of the others. The lucky gift
 * response fills the tabs with ids 2 and 7 separately, and getGiftTabs and buildTabMap splice
 * those in on demand. Icons for loaded gifts are saved to a gift directory on the shared executor.
 * findGift searches the main list first, then GiftManager2's pool.
 */
package com.tg.live.manager;

import android.content.Context;

import com.tg.live.AppHolder;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftData;
import com.tg.live.entity.GiftTab;
import com.tg.live.net.LiveApi;
import com.tg.live.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Holds the voice gift list with its tabs, the activity gift tabs (id 200)
 * and the lucky gift tabs (ids 2 and 7).
 */
public class GiftManager {

    private static GiftManager instance;

    /**
     * Null until the voice gift response arrives. Activity gifts are later prepended to it.
     */
    private List<Gift> giftList;
    private List<GiftTab> giftTabs = new LinkedList<>();
    /**
     * Replaced wholesale by the voice gift response, then extended with activity and lucky tabs.
     * LinkedHashMap keeps the tabs in insertion order.
     */
    private LinkedHashMap<GiftTab, List<Gift>> giftTabMap = new LinkedHashMap<>();
    // Lucky gift tab with id 2
    private GiftTab specialTab2;

    private List<AdInfo> adList;

    private List<Gift> specialGifts2 = new LinkedList<>();

    private List<Gift> specialGifts7 = new LinkedList<>();
    private GiftTab specialTab7;

    private GiftManager(){
        adList = new LinkedList<>();
    }

    public static GiftManager getInstance() {
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }

        }
        return instance;
    }

    /**
     * The two requests run concurrently and can finish in either order, so the lucky tabs may be
     * set before or after the main tabs.
     */
    public void init() {
        loadVoiceGifts();
        loadLuckyGifts();
    }

    public List<AdInfo> getAdList() {
        return adList;
    }

    private void loadVoiceGifts() {
        // The result is applied in doOnNext. The bare subscribe only starts the request.
        RxHttp.get("v3_7_3/GetVoiceGiftJson.aspx")
                .setDomainToMobileIfAbsent()
                .asClass(GiftData.class)
                .doOnNext(data -> {
                    applyGiftData(data);
                })
                .subscribe();
    }

    private void applyGiftData(GiftData data) throws Exception {
        giftTabMap = data.getGiftTabMap();
        giftList = data.getGiftList();
        giftTabs = data.getGiftTabs();

        // Any tab whose title equals the first fixed string is retitled, in place, to the second.
        if (giftTabs != null) {
            for (GiftTab tab : giftTabs) {
                if ("\u70ed\u95e8".equals(tab.getTitle())) {
                    tab.setTitle("\u8bed\u97f3");
                }
            }
        }

        downloadGiftIcons(giftList);
        // The activity request starts only after the main data is set, because addAdGift prepends
        // into giftList, giftTabs and giftTabMap.
        loadActivityGifts();
    }

    private void loadActivityGifts() {
        // Sends the current user's level and grade, so userInfo must already be set.
        RxHttp.get("v3_7_3/GetActivityGiftList.aspx")
                .setDomainToMobileIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asResponseList(AdInfo.class)
                .doOnNext(new io.reactivex.functions.Consumer<List<AdInfo>>() {
                    @Override
                    public void accept(List<AdInfo> list) throws Exception {
                        handleAdList(list);
                    }

                    public void handleAdList(List<AdInfo> list) throws Exception {
                        adList.clear();
                        // Walks the list backwards while addAdGift prepends each kept entry, so
                        // the kept entries end up in server order. For example, server order A, B
                        // is added as B then A, giving adList A, B. Only room show types 0 and 2
                        // are kept.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).getRoomShowType() == 2 || list.get(i).getRoomShowType() == 0) {
                                addAdGift(list.get(i));
                            }
                        }
                    }
                })
                .subscribe();
    }

    private void addAdGift(AdInfo adInfo) {
        adList.add(0, adInfo);
        List<Gift> gifts = adInfo.getGiftlist();
        for (Gift gift : gifts) {
            // Marks each activity gift with tab id 200, which findGift keeps instead of resetting
            // to 0.
            gift.setTabId(200);
        }
        giftList.addAll(0, gifts);

        GiftTab giftTab = new GiftTab();
        giftTab.setTitle(adInfo.getTitle());
        giftTab.setId(200);
        giftTab.setRoomShowType(adInfo.getRoomShowType());
        giftTabs.add(0, giftTab);
        giftTabMap.put(giftTab, adInfo.getGiftlist());
    }

    private void loadLuckyGifts() {
        RxHttp.get("v3_7_3/GetVoiceLuckyGiftJson.aspx")
                .setDomainToMobileIfAbsent()
                .asClass(GiftData.class)
                .doOnNext(data -> {
                    applyLuckyGiftData(data);
                })
                .subscribe();
    }

    private void applyLuckyGiftData(GiftData data) throws Exception {
        applySpecialGifts(data);
        downloadGiftIcons(specialGifts2);
        downloadGiftIcons(specialGifts7);

    }

    /**
     * A response without tabs changes nothing. Otherwise the last tabs with ids 2 and 7 become the
     * lucky tabs, and both gift lists are refilled in place. Because the lists are refilled rather
     * than replaced, a map that already holds them sees the new contents.
     */
    private void applySpecialGifts(GiftData data) {
        List<GiftTab> tabList = data.getGiftTabs();
        if (tabList == null) {
            return;
        }

        for (GiftTab tab : tabList) {
            if (tab.getId() == 2) {
                specialTab2 = tab;
            }
            if (tab.getId() == 7) {
                specialTab7 = tab;
            }
        }

        specialGifts7.clear();
        specialGifts2.clear();
        specialGifts7.addAll(data.getSpecialGift(7));
        specialGifts2.addAll(data.getSpecialGift(2));
    }

    /**
     * Get display gift tabs.
     * Unless a tab with id 2 is already present, inserts the lucky tab with id 2
     * after the activity tabs and appends the one with id 7 when it is not yet listed.
     */
    public List<GiftTab> getGiftTabs() {
        // Returns the list unchanged once a tab with id 2 is present. With one tab or none, this
        // check is skipped and the insertion below runs.
        if (giftTabs.size() > 1) {
            for (GiftTab tab : giftTabs) {
                if (tab.getId() == 2) {
                    return giftTabs;
                }
            }
        }

        // The lucky tab goes right after the activity tabs, whose count is adList's size. For
        // example, two activity tabs put it at index 2.
        int tabIndex = getInstance().getAdList().size();
        if (specialTab2 != null) {
            giftTabs.add(tabIndex, specialTab2);
        }
        if (specialTab7 != null && !giftTabs.contains(specialTab7)) {
            giftTabs.add(specialTab7);
        }

        return giftTabs;
    }

    /**
     * Build gift map with the lucky gift tabs added.
     *
     * @param resetCounts If true, reset all gift counters to 0.
     */
    public LinkedHashMap<GiftTab, List<Gift>> buildTabMap(boolean resetCounts) {
        // The lucky lists go into giftTabMap itself, not a copy. Callers therefore get the shared
        // map, and repeated calls overwrite the same keys.
        if (specialGifts2 != null && specialTab2 != null) {
            giftTabMap.put(specialTab2, specialGifts2);
        }
        if (specialGifts7 != null && specialTab7 != null) {
            giftTabMap.put(specialTab7, specialGifts7);
        }

        if (resetCounts) {
            resetGiftCounts();
        }

        return giftTabMap;
    }

    /**
     * Always resets the counts, so every gift in the shared map reads 0 after this call.
     */
    public LinkedHashMap<GiftTab, List<Gift>> getGiftTabMap() {
        return buildTabMap(true);
    }

    /**
     * Reset all gift counters to 0
     */
    private void resetGiftCounts() {
        if (giftTabMap == null) {
            return;
        }
        Iterator<List<Gift>> iterator = giftTabMap.values().iterator();
        while (iterator.hasNext()) {
            for (Gift gift : iterator.next()) {
                gift.setCount(0);
            }
        }
    }

    public String getGiftImagePath(Gift gift) {
        // For example, gift id 15 maps to the file 15.png in the gift directory, the same name
        // downloadGiftIcon saves under.
        return getGiftDir() + File.separator + gift.getGiftId() + ".png";
    }

    /**
     * Find gift by ID in the main gift list, then in the lucky gift pool (tabId 2)
     */
    public Gift findGift(int giftId) {
        // Search main gifts list
        if (giftList != null) {
            // A main-list match gets tab id 0 unless it is an activity gift (200). A pool match is
            // tagged 2. The tab id is set on the shared Gift object, so every holder of that gift
            // sees the change.
            for (Gift gift : giftList) {
                if (gift != null && gift.getGiftId() == giftId) {
                    if (gift.getTabId() != 200) {
                        gift.setTabId(0);
                    }
                    return gift;
                }
            }
        }

        // Search lucky gift pool
        List<Gift> fortuneList = GiftManager2.getInstance().getAllGifts();
        if (fortuneList != null) {
            for (Gift gift : fortuneList) {
                if (gift != null && gift.getGiftId() == giftId) {
                    gift.setTabId(2);
                    return gift;
                }
            }
        }
        return null;
    }


    private void downloadGiftIcons(final List<Gift> giftList) {
        // A null or empty list submits nothing. Otherwise one task is submitted per gift, and the
        // downloads finish in any order.
        if (giftList == null || giftList.size() == 0) {
            return;
        }
        for (final Gift gift : giftList) {
            ExecutorHolder.getInstance().getExecutor().execute(() -> downloadGiftIcon(gift));
        }

    }

    private void downloadGiftIcon(Gift gift) {
        // Saves under the gift id, so a later download of the same gift writes to the same file
        // name.
        FileUtil.saveStream(LiveApi.openStream(gift.getHotIcon()), getGiftDir(), gift.getGiftId() + ".png");
    }

    private Context getContext() {
        return AppHolder.getInstance();
    }

    private String getGiftDir() {
        // Creates the directory whenever it is missing, so callers can write to the returned path
        // at once.
        File file = FileUtil.getDirectory(getContext(), "gift");
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
    /**
     * Get display gifts from tab 1 and tab 2, or null before the gift data has loaded
     */
    public List<Gift> getGiftsForDisplay() {
        if (giftTabs == null || giftTabMap == null) {
            return null;
        }
        // These two calls change the shared map and tab list, and they also reset every gift count
        // to 0.
        getGiftTabMap();  // ensure specialGifts2 injected
        getGiftTabs();    // ensure specialTab2 added

        List<Gift> displayList = new ArrayList<>();
        // Gifts from tabs with ids 1 and 2 are collected in tab order.
        for (GiftTab tab : giftTabs) {
            if (tab.getId() == 1 || tab.getId() == 2) {
                displayList.addAll(giftTabMap.get(tab));
            }
        }
        return displayList;
    }
    public GiftTab getSpecialTab2Ref() {
        return specialTab2;
    }


    /**
     * The gift a star's coin exchange buys (ExChangeDialogFragment): the first of the main gift list, the
     * one the gift panel shows first; null before the gifts have loaded.
     */
    public Gift getGift() {
        return giftList == null || giftList.isEmpty() ? null : giftList.get(0);
    }
}
