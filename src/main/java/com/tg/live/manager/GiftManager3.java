/*
 * Keeps the user's props package as gift entries under one props tab and publishes changes through
 * LiveData. A server catalog of PropertyInfo is fetched once, its icons are cached to disk, and
 * the user's owned items are matched against it to build Gift entries in one shared list. That
 * list, with the coin entry at the front when set and a mall package entry at the end, is what the
 * single tab maps to in giftsByTab. Socket messages for package use, unique props and voice gifts
 * update counts, and some of them are forwarded as RoomMessageDeliver events on the EventBus.
 * Rewards merge counts into the list and write system notices; all state lives in a lazily created
 * singleton.
 */
package com.tg.live.manager;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.Zalveren.ChatRoom.R;
import com.google.gson.Gson;
import com.tg.live.AppHolder;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftItem;
import com.tg.live.entity.GiftTab;
import com.tg.live.entity.PackageGiftUse;
import com.tg.live.entity.PackageVoiceGiftUse;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.entity.PropertyTempInfo;
import com.tg.live.entity.UniqueProperty;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.im.db.ChatMessageManager;
import com.tg.live.im.entity.SystemNotice;
import com.tg.live.net.LiveApi;
import com.tg.live.util.FileUtil;
import com.tg.live.util.LevelResources;
import com.tg.live.util.SpUtil;
import com.zalveren.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

import static com.tg.live.util.CheckUtils.isListEmpty;

public class GiftManager3 {
    private static volatile GiftManager3 instance;

    /**
     * Id of the only tab, created in getInstance; every gift list in giftsByTab sits under this
     * tab.
     */
    public static final int PROP_TAB_ID = -1;
    /**
     * Gift id marking the coin entry from updateCoinGift; being negative, it sorts ahead of
     * positive gift ids in compareGiftId.
     */
    public static final int COIN_GIFT_ID = -100;

    /**
     * Set in getInstance to a one-element Collections.singletonList, which can't be added to or
     * removed from, so tabs.get(0) is always the props tab.
     */
    private List<GiftTab> tabs;
    /**
     * Shared package list: convertToGifts, updateCoinGift, addOrUpdateGift and updateGiftNum all
     * work on this one list, which refreshGifts also stores as the tab's value in giftsByTab.
     */
    private List<Gift> gifts;
    /**
     * Server catalog of props; when it is null or empty, loadGifts fetches it again.
     */
    private List<PropertyInfo> properties;

    /**
     * The map published by giftsData; methods change it in place and post the same object, so
     * observers get the live map rather than a snapshot.
     */
    private LinkedHashMap<GiftTab, List<Gift>> giftsByTab = new LinkedHashMap<>();
    /**
     * Reused buffer filled by buildPropertyList and cleared on each build.
     */
    private List<PropertyInfo> selectedProps = new ArrayList<>();

    private MutableLiveData<LinkedHashMap<GiftTab, List<Gift>>> giftsData = new MutableLiveData();
    private MutableLiveData<Boolean> hasPackageData = new MutableLiveData<>();
    private MutableLiveData<PropertyInfo> propertyUpdateData = new MutableLiveData<>();

    private Gift coinGift = null;

    public MutableLiveData<LinkedHashMap<GiftTab, List<Gift>>> getGiftsData() {
        return giftsData;
    }

    public MutableLiveData<Boolean> getHasPackageData() {
        return hasPackageData;
    }

    /**
     * Without a catalog, the fetch is async and the rebuild runs in the response callback;
     * otherwise the rebuild runs now. With update set, the map is posted immediately, so in the
     * fetch path observers get the map as it stands before the response is applied.
     */
    public void loadGifts(List<PropertyTempInfo.PropItemBean> propItemBeans, boolean update) {
        if (isListEmpty(properties)) {
            RxHttp.postForm("/SearchRoom/GetMobilePackageList").setDomainToMainIfAbsent()
                    .asResponseList(PropertyInfo.class)
                    .doOnNext(propertyInfos -> this.applyProperties(propItemBeans, propertyInfos)).subscribe();
        } else {
            refreshGifts(propItemBeans);
        }

        // The has-package flag is stored per user, keyed by the user index as a string, defaulting
        // to false; applyReward sets it to true.
        boolean hasPkg = SpUtil.getBoolean(String.valueOf(AppHolder.getInstance().getUserIdx()), false);
        hasPackageData.postValue(hasPkg);

        if (update) {
            giftsData.postValue(giftsByTab);
        }
    }

    private void applyProperties(List<PropertyTempInfo.PropItemBean> propItemBeans, List<PropertyInfo> propertyInfos) throws Exception {
        this.properties = propertyInfos;
        downloadIcons();
        refreshGifts(propItemBeans);
    }

    /**
     * Rebuild order: empty the shared list, put the coin gift back first, append one entry per
     * owned prop, append the mall entry last, then map the single tab to the result.
     * convertToGifts returns the shared list itself, so propGifts and gifts are the same object
     * here.
     */
    private void refreshGifts(List<PropertyTempInfo.PropItemBean> propItemBeans) {
        if (!isListEmpty(gifts)) {
            gifts.clear();
        }
        if (coinGift != null) {
            getGifts().add(coinGift);
        }
        List<Gift> propGifts = convertToGifts(buildPropertyList(propItemBeans));
        addMallGiftPackage(propGifts);
        if (giftsByTab != null && giftsByTab.size() != 0) {
            giftsByTab.clear();
        }
        giftsByTab.put(tabs.get(0), propGifts);
    }

    /**
     * Appends a locally drawn entry with from type 3 and a fixed name and tip; when given null,
     * the entry goes into a new list that nothing keeps.
     */
    private void addMallGiftPackage(List<Gift> propGifts) {
        List<Gift> addatoList = propGifts == null ? new ArrayList<>() : propGifts;
        Gift mallgiftPg = new Gift();
        mallgiftPg.setFrom(3);
        mallgiftPg.setLocalIcon(R.drawable.gitf_mall);
        mallgiftPg.setName("商城礼包");
        mallgiftPg.setTip("礼包");
        addatoList.add(mallgiftPg);
    }


    /**
     * Tabs are kept; because properties is left empty, the next loadGifts fetches the catalog
     * again. Any exception during the reset is ignored.
     */
    public void clear() {
        try {
            if (gifts != null) gifts.clear();
            if (properties != null) properties.clear();
            giftsByTab.clear();
            selectedProps.clear();
            coinGift = null;
        } catch (Exception e) {
        }
    }

    public List<Gift> getGifts() {
        if (gifts == null) {
            gifts = new ArrayList<>();
        }
        return gifts;
    }

    /**
     * Linear search returning the first prop with the id, or null before the catalog is loaded;
     * unlike getProperty, it does not skip null entries.
     */
    public PropertyInfo findProperty(int giftId) {
        if (properties == null) return null;
        for (PropertyInfo propertyInfo : properties) {
            if (propertyInfo.getGiftid() == giftId)
                return propertyInfo;
        }
        return null;
    }

    public List<GiftTab> getTabs() {
        if (tabs == null) {
            tabs = new LinkedList<>();
        }
        return tabs;
    }

    /**
     * Each call dedupes and sorts every tab list in place before returning the map.
     */
    public LinkedHashMap<GiftTab, List<Gift>> getGiftsByTab() {
        updateGiftSurplus(0, 0);
        if (giftsByTab == null) {
            giftsByTab = new LinkedHashMap<>();
        }
        return giftsByTab;
    }

    /**
     * With giftId 0 only dedupe and sort run. Otherwise each entry with that id gets the new count
     * and loses auto-select, and is removed when surplus is 0: (42, 3) sets entry 42 to 3, while
     * (42, 0) deletes it. Removing through the iterator keeps the loop valid.
     */
    private void updateGiftSurplus(int giftId, int surplus) {
        if (giftsByTab == null) return;
        for (List<Gift> value : giftsByTab.values()) {
            dedupeGifts(value);
            Collections.sort(value, GiftManager3::compareGiftId);
            Iterator<Gift> iterator = value.iterator();
            while (iterator.hasNext()) {
                Gift next = iterator.next();
                if (giftId == 0 || giftId != next.getGiftId()) continue;
                next.setSurplusNum(surplus);
                next.setAutoSelect(false);
                if (surplus != 0) continue;
                iterator.remove();
            }
        }
    }

    /**
     * Ascending by id; comparing the coin gift with id 5 gives -100 - 5 = -105, so the coin gift
     * comes first.
     */
    private static int compareGiftId(Gift o1, Gift o2) {
        return o1.getGiftId() - o2.getGiftId();
    }

    /**
     * Keeps one entry per id: the LinkedHashMap keeps the position of the first occurrence but the
     * value of the last, so [7a, 3, 7b] becomes [7b, 3]. The entry matching the configured new
     * gift id moves to the front. The list is rewritten in place, so references held in giftsByTab
     * and gifts stay valid.
     */
    private void dedupeGifts(List<Gift> gifts) {
        Map<Integer, Gift> gifts2 = Collections.synchronizedMap(new LinkedHashMap<>());
        for (Gift gift : gifts) {
            gifts2.put(gift.getGiftId(), gift);
        }
        List<Gift> tempGiftsList = new ArrayList<>(gifts2.size());
        for (Gift id : gifts2.values()) {
            if (id.getGiftId() == UserConfigManager.getInstance().getNewGiftId()) {
                tempGiftsList.add(0, id);
            } else {
                tempGiftsList.add(id);
            }
        }
        gifts.clear();
        gifts.addAll(tempGiftsList);
    }


    /**
     * For each owned bean, finds the catalog prop with the same id, copies the bean's valid days
     * and count onto that shared PropertyInfo and collects it; beans with no match are dropped. A
     * bean listed twice adds the same PropertyInfo twice, carrying the later bean's values.
     * Returns null when either input is null.
     */
    private List<PropertyInfo> buildPropertyList(List<PropertyTempInfo.PropItemBean> propItemBeans) {
        if (propItemBeans == null || properties == null) return null;
        if (!isListEmpty(selectedProps)) {
            selectedProps.clear();
        }
        for (PropertyTempInfo.PropItemBean obj : propItemBeans) {
            PropertyInfo property = findPropertyForBean(obj);
            if (property == null) continue;
            property.setValidDay(obj.getValidDay());
            property.setSurplusNum(obj.getPropNum());
            selectedProps.add(property);
        }
        return selectedProps;
    }

    private PropertyInfo findPropertyForBean(PropertyTempInfo.PropItemBean obj) {
        for (PropertyInfo property : properties) {
            if (property.getGiftid() == obj.getPropId()) {
                return property;
            }
        }
        return null;
    }

    /**
     * The null check reads the catalog field, not the parameter; entries are appended to the
     * shared list, which is then returned.
     */
    private List<Gift> convertToGifts(List<PropertyInfo> properties) {
        if (this.properties == null)
            return null;
        List<Gift> gifts = getGifts();
        for (PropertyInfo propertyInfo : properties) {
            Gift gift = new Gift(propertyInfo);
            gifts.add(gift);
        }
        return gifts;
    }

    /**
     * Queues one executor task per prop; each writes that icon to <giftid>.png in the gift
     * directory, the same path that getGiftIconPath builds.
     */
    private synchronized void downloadIcons() {
        if (properties == null) return;
        for (PropertyInfo propertyInfo : properties) {
            ExecutorHolder.getInstance().getExecutor().execute(() -> downloadIcon(propertyInfo));
        }
    }

    private void downloadIcon(PropertyInfo propertyInfo) {
        FileUtil.writeToFile(LiveApi.openStream(propertyInfo.getIcon()), getGiftIconDir(), propertyInfo.getGiftid() + ".png");
    }

    private Context getContext() {
        return AppHolder.getInstance();
    }

    /**
     * Creates the directory on first use, so callers always get a path to a directory.
     */
    private String getGiftIconDir() {
        File dir = FileUtil.getFileDir(getContext(), "gift");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }


    /**
     * For gift 42 this gives <gift dir>/42.png; the file exists only after downloadIcon for that
     * prop has finished.
     */
    public String getGiftIconPath(int giftId) {
        return getGiftIconDir() + File.separator + giftId + ".png";
    }


    /**
     * Returns the icon string from the catalog, not the cached file path from getGiftIconPath.
     */
    public String getIconByGiftId(int giftId) {
        for (PropertyInfo propertyInfo : properties) {
            if (propertyInfo == null) continue;
            if (propertyInfo.getGiftid() == giftId)
                return propertyInfo.getIcon();
        }
        return null;
    }


    public PropertyInfo getProperty(int giftId) {
        if (isListEmpty(properties)) return null;
        for (PropertyInfo propertyInfo : properties) {
            if (propertyInfo == null) continue;
            if (propertyInfo.getGiftid() == giftId)
                return propertyInfo;
        }
        return null;
    }

    /**
     * Sets the count on both the package entry and the catalog prop, and at 0 removes both.
     * fromType 1 also posts the prop on propertyUpdateData; the map is posted in every case.
     */
    public void updateGiftNum(int giftId, int surplusNum, int fromType) {
        PropertyInfo propertyInfo = getProperty(giftId);
        //礼物道具
        Gift gift = findGiftById(giftId);
        gift.setSurplusNum(surplusNum);
        propertyInfo.setSurplusNum(surplusNum);

        if (surplusNum == 0) {
            gifts.remove(gift);
            properties.remove(propertyInfo);
        }
        if (fromType == 1) {
            propertyUpdateData.postValue(propertyInfo);
        }
        giftsData.postValue(giftsByTab);
    }


    public MutableLiveData<PropertyInfo> getPropertyUpdateData() {
        return propertyUpdateData;
    }


    /**
     * Searches only the shared gifts list, skipping null entries, and returns the first match.
     */
    public Gift findGiftById(int giftId) {
        for (Gift gift : getGifts()) {
            if (gift == null) continue;
            if (gift.getGiftId() == giftId) return gift;
        }
        return null;
    }


    /**
     * Only a positive ret is handled. When the current user is the sender, the count in the tab
     * lists is updated first; the message is then forwarded according to its fun type.
     */
    public void onPackageGiftUse(byte[] body) {
        PackageGiftUse pgu = JsonUtils.fromJson(body, PackageGiftUse.class);
        if (pgu.getRet() <= 0) return;
        if (pgu.getFromidx() == AppHolder.getInstance().getUserIdx()) {
            updateGiftSurplus(pgu.getIndex(), pgu.getLastNum());
            giftsData.postValue(giftsByTab);
        }
        // The range 300 to 320 is inclusive; the early return keeps these types out of the switch
        // below.
        if (pgu.getFunType() >= 300 && pgu.getFunType() <= 320) {
            RoomMessageDeliver data = new RoomMessageDeliver();
            GiftItem giftItem = new GiftItem();
            giftItem.itemIndex = pgu.getIndex();
            giftItem.sendNum = pgu.getNum();
            giftItem.fromUserID = pgu.getFromidx();
            giftItem.toUserID = pgu.getToidx();
            giftItem.fromType = 1;
            giftItem.level = LevelResources.mapVipLevel(pgu.getFunType());
            data.setCode(RoomCommand.CMD_GIFT_USE);
            data.setArg1(1);
            data.setArg2(giftItem);
            org.greenrobot.eventbus.EventBus.getDefault().post(data);
            return;
        }

        // Types 1 and 21 to 25 post the same CMD_GIFT_USE event as the range above; type 15 posts
        // a Gift built from the message; any other type only gets the count update.
        switch (pgu.getFunType()) {
            case 1:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                RoomMessageDeliver data = new RoomMessageDeliver();
                GiftItem giftItem = new GiftItem();
                giftItem.itemIndex = pgu.getIndex();
                giftItem.sendNum = pgu.getNum();
                giftItem.fromUserID = pgu.getFromidx();
                giftItem.toUserID = pgu.getToidx();
                giftItem.fromType = 1;
                giftItem.level = LevelResources.mapVipLevel(pgu.getFunType());
                data.setCode(RoomCommand.CMD_GIFT_USE);
                data.setArg1(1);
                data.setArg2(giftItem);
                org.greenrobot.eventbus.EventBus.getDefault().post(data);
                break;
            case 15: {
                Gift gift = new Gift(pgu);
                RoomMessageDeliver d = new RoomMessageDeliver();
                d.setCode(RoomCommand.CMD_GIFT_OBJECT);
                d.setArg1(gift);
                org.greenrobot.eventbus.EventBus.getDefault().post(d);
                break;
            }
        }
    }

    /**
     * Changes no local state; it only wraps the parsed prop as a Gift and forwards it.
     */
    public void onUniquePropertyReceived(byte[] data) {
        UniqueProperty uniqueProperty = new UniqueProperty(data);
        Gift gift = new Gift(uniqueProperty);
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(RoomCommand.CMD_UNIQUE_PROPERTY);
        deliver.setArg1(gift);
        org.greenrobot.eventbus.EventBus.getDefault().post(deliver);
    }

    public void onVoiceGiftUse(byte[] data) {
        // The body is decoded with the platform default charset and trimmed before parsing.
        PackageVoiceGiftUse obj = new Gson().fromJson(new String(data).trim(), PackageVoiceGiftUse.class);
        // Only a result of exactly 1 is handled.
        if (obj.getNResult() != 1) return;
        if (obj.getNFromidx() == AppHolder.getInstance().getUserIdx()) {
            updateGiftSurplus(obj.getNIndex(), obj.getNRemainNum());
            giftsData.postValue(giftsByTab);
        }

        // VoiceRoom receives every successful message, including ones sent by other users.
        VoiceRoom.getInstance().voiceProperty(obj);
    }

    /**
     * A propId of 0 is ignored. An existing entry gets its count added to (3 held + 2 rewarded =
     * 5) and its day refreshed; otherwise a new one is appended. Every entry is deselected. The
     * package flag is set in memory and persisted. A missing tab list is mapped to the shared gifts list.
     */
    public void applyReward(Reward reward) {
        if (reward.getPropId() == 0) return;
        PropertyInfo p = getProperty(reward.getPropId());
        Gift gift = new Gift(p);
        gift.setSurplusNum(reward.getPropNum());
        gift.day = reward.getRemainday();
        // tabs.get(0) is the single props tab from getInstance.
        List<Gift> gifts = giftsByTab.get(tabs.get(0));
        if (gifts == null) {
            gifts = getGifts();
            giftsByTab.put(tabs.get(0), gifts);
        }
        boolean exits = false;
        for (Gift g : gifts) {
            if (g.getGiftId() == gift.getGiftId()) {
                g.setSurplusNum(g.getSurplusNum() + gift.getSurplusNum());
                g.day = reward.getRemainday();
                exits = true;
            }
            if (g.isSelect()) {
                g.setAutoSelect(false);
                g.setSelect(false);
            }
        }
        if (!exits) {
            gifts.add(gift);
        }
        giftsData.postValue(giftsByTab);
        hasPackageData.postValue(true);
        SpUtil.putBoolean(String.valueOf(AppHolder.getInstance().getUserIdx()), true);
    }

    /**
     * Each PropItem entry needs propId and PropNum, while remainday defaults to 0. A malformed
     * entry ends the loop, and entries before it stay applied.
     */
    public void applyRewardsJson(JSONObject jsonObject) {
        try {
            JSONArray array = jsonObject.getJSONArray("PropItem");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Reward reward = new Reward(obj.getInt("propId"), obj.getInt("PropNum"));
                reward.setRemainday(obj.optInt("remainday"));
                applyReward(reward);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike applyReward, a matching entry's count is replaced, not added: holding 3 and passing
     * num 2 leaves 2. Nothing is posted here; notifyGifts posts the map. Returns null when neither
     * list has the id.
     */
    public Gift addOrUpdateGift(int propId, int num, int remainDay) {
        Gift gift = null;
        try {
            if (!isListEmpty(gifts)) {
                for (int i = 0; i < gifts.size(); i++) {
                    Gift item = gifts.get(i);
                    if (propId == item.getGiftId()) {
                        gift = item;
                        gift.setSurplusNum(num);
                        gift.day = remainDay;
                        return gift;
                    }
                }
            }
            PropertyInfo property = getProperty(propId);
            if (property != null) {
                property.setSurplusNum(num);
                gift = new Gift(property);
                gift.day = remainDay;
                gifts.add(gift);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gift;
    }

    public void notifyGifts() {
        giftsData.postValue(giftsByTab);
    }


    /**
     * Every parsed reward is added to the package. Under jump type 9 only entries with a nonzero
     * show field are named in notices; under other types all entries are named.
     */
    public void sendRewardNotice(SystemNotice notice, JSONObject jsonObject) {
        List<Reward> giftRewards = new LinkedList<>();
        List<Reward> propRewards = new LinkedList<>();
        try {
            JSONArray array = jsonObject.getJSONArray("PropItem");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Reward reward = new Reward(obj.getInt("propId"), obj.getInt("PropNum"));
                if (notice.getJumpType() == 9) {
                    propRewards.add(reward);
                    if (obj.getInt("show") != 0) {
                        giftRewards.add(reward);
                    }
                } else {
                    propRewards.add(reward);
                    giftRewards.add(reward);
                }
            }
        } catch (Exception e) {
        }

        // Rewards are applied before any notice is written, so getProperty below can find props
        // added by the catalog.
        for (Reward reward : propRewards) {
            applyReward(reward);
        }
        if (giftRewards.isEmpty()) return;
        // Jump type 7 writes one notice on the given object: a prefix, one formatted line per
        // reward with name and count, and a suffix. Other types write one notice per reward.
        if (notice.getJumpType() == 7) {
            StringBuffer sbf = new StringBuffer();
            sbf.append(getContext().getString(R.string.app_property_system_pre));
            for (Reward reward : giftRewards) {
                PropertyInfo p = getProperty(reward.getPropId());
                sbf.append(getContext().getString(R.string.app_property_system_info, p.getName(), reward.getPropNum()));
            }
            sbf.append(getContext().getString(R.string.app_property_system_next));
            notice.setContent(sbf.toString());
            ChatMessageManager.getInstance().saveSystemNotice(notice);
        } else {
            for (Reward reward : giftRewards) {
                try {
                    // Cloning gives each reward its own notice object; a failed clone skips that
                    // reward only.
                    SystemNotice notice1 = (SystemNotice) notice.clone();
                    PropertyInfo p = getProperty(reward.getPropId());
                    StringBuffer sbf = new StringBuffer();
                    sbf.append("恭喜你，在" + notice1.getSystemName() + "获得");
                    sbf.append(p.getName());
                    sbf.append("X" + reward.getPropNum());
                    notice1.setContent(sbf.toString());
                    ChatMessageManager.getInstance().saveSystemNotice(notice1);
                } catch (CloneNotSupportedException ignored) {
                }
            }
        }
    }

    /**
     * The coin gift is created once, inserted at the front only if the list lacks it, and has its
     * fields overwritten on every call. refreshGifts re-adds it, so it survives rebuilds until
     * removeCoinGift.
     */
    public void updateCoinGift(int coin, int validDate, int level) {
        if (coinGift == null) {
            coinGift = new Gift();
            coinGift.setContent("每次升级均会累积金币，");
        }
        if (findGiftById(COIN_GIFT_ID) == null) {
            getGifts().add(0, coinGift);
        }
        coinGift.setLocalIcon(R.drawable.ic_store_coin);
        coinGift.setGiftId(COIN_GIFT_ID);
        coinGift.setName(AppHolder.getInstance().getString(R.string.gradle_updapte_storecoin, level));
        coinGift.setPrice(coin);
        coinGift.setDay(validDate);
        coinGift.setLevel(level);
        giftsData.postValue(giftsByTab);
    }

    /**
     * Clearing the field first stops refreshGifts from re-adding the entry; when the list has no
     * coin entry, nothing is posted.
     */
    public void removeCoinGift() {
        coinGift = null;
        Gift removeGift = findGiftById(GiftManager3.COIN_GIFT_ID);
        if (removeGift == null) return;
        gifts.remove(removeGift);
        giftsData.postValue(giftsByTab);
    }

    private GiftManager3() {

    }

    /**
     * The volatile field with the double check creates one manager; the tab list is set before
     * instance is assigned, so no caller sees an instance without its tab.
     */
    public static GiftManager3 getInstance() {
        if (instance == null) {
            synchronized (GiftManager3.class) {
                if (instance == null) {
                    GiftManager3 manager = new GiftManager3();
                    GiftTab tab = new GiftTab();
                    tab.setId(PROP_TAB_ID);
                    tab.setTitle("道具");
                    manager.tabs = Collections.singletonList(tab);
                    instance = manager;
                }
            }
        }
        return instance;
    }
}
