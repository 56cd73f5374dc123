/*
 * Loads and caches the gift catalogues: a newbie list, the main list grouped into tabs, activity
 * gifts inserted in front as extra tabs, and a separate MB list. It also checks a versioned
 * animation package. loadAll fires the requests independently, and each response callback writes
 * its own fields. The main-list callback chains the activity request, and that request's finish
 * triggers the icon download over allGifts. Icons are saved as PNGs named by gift id in one
 * directory on a shared executor. Display code then reads tabs, maps and lookups from the fields
 * filled here.
 */
package com.tg.live.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tg.live.AppHolder;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.CocosGift;
import com.tg.live.entity.GIftMB;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftData;
import com.tg.live.entity.GiftDataMB;
import com.tg.live.entity.GiftTab;
import com.tg.live.net.LiveApi;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.FileUtil;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.Logger;
import com.tg.live.util.SpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rxhttp.wrapper.param.RxHttp;

public class GiftManager2 {

    private static GiftManager2 instance;
    private List<GiftTab> giftTabs;
    private LinkedHashMap<GiftTab, List<Gift>> giftTabMap;
    /**
     * Newbie, main and activity gifts all accumulate here. Network callbacks append to it while
     * findGift holds its lock to iterate, which a synchronized wrapper requires for iteration.
     */
    private List<Gift> allGifts = Collections.synchronizedList(new ArrayList<>());
    private List<Gift> giftList;
    private List<GIftMB> mbGifts;

    private androidx.lifecycle.MutableLiveData<Integer> giftCountLive = new androidx.lifecycle.MutableLiveData<>();

    private GiftTab newbieTab;
    private GiftTab defaultTab;

    /**
     * Replaced by config entry 23 at the start of loadAll; stays 10 until then.
     */
    public static int maxGiftCount = 10;

    /**
     * Cleared and refilled on each activity response, in the server's order.
     */
    private List<AdInfo> activityAds = new LinkedList<>();//活动礼物


    private GiftManager2() {

    }

    public static GiftManager2 getInstance() {
        if (instance == null) {
            synchronized (GiftManager2.class) {
                if (instance == null) {
                    instance = new GiftManager2();
                }
            }
        }
        return instance;
    }


    public androidx.lifecycle.MutableLiveData<Integer> getGiftCountLive() {
        return giftCountLive;
    }


    /**
     * Returns null when the file does not exist. The stream is closed in the finally block whether
     * decoding succeeds or not, and a failure to close is ignored.
     */
    public static Bitmap decodeBitmap(String filePath) {
        FileInputStream stream;
        try {

            stream = new FileInputStream(filePath);

            try {
                return BitmapFactory.decodeStream(stream);
            } finally {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    public void loadAll() {
        maxGiftCount = ConfigManager.getInstance().getConfigInt(23);
        loadGiftLists();
        loadCocosGift();
    }

    /**
     * Starts three independent requests. Nothing orders them, so onNewGiftData, onGiftData and
     * onMbGiftData can run in any order.
     */
    private void loadGiftLists() {
        //newbie gift list
        RxHttp.get("v3_7_3/GetNewUserGiftList.aspx")
                .setDomainToMobileIfAbsent()
                .asClass(GiftData.class)
                .map(data -> markNewLuck(data))//mark new & luck
                .doOnNext(data -> onNewGiftData(data))
                .subscribe();

        //gift list
        RxHttp.get("v3_7_3/getgiftjson.aspx")
                .setDomainToMobileIfAbsent()
                .asClass(GiftData.class)
                .doOnNext(data -> onGiftData(data))
                .subscribe();

        //MB gift list
        RxHttp.get("/index/GetMiaoboGiftListForKuai")
                .setDomainToMainIfAbsent()
                .asClass(GiftDataMB.class)
                .doOnNext(data -> onMbGiftData(data))
                .subscribe();
    }


    /**
     * Flags every gift in the newbie list so display code can tell these gifts apart. Null data or
     * an empty list passes through unchanged.
     */
    private static GiftData markNewLuck(GiftData data) throws Exception {
        if (data != null && !CheckUtils.isListEmpty(data.getGiftList())) {
            List<Gift> list = data.getGiftList();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setNewLuck(true);
            }
        }
        return data;
    }

    /**
     * giftList keeps the newbie gifts on their own for hasGiftList and getGiftList. They are also
     * added to allGifts so findGift can see them.
     */
    private void onNewGiftData(GiftData data) throws Exception {
        giftList = data.getGiftList();
        allGifts.addAll(data.getGiftList());
        downloadNewGiftIcons(giftList);
    }

    /**
     * The activity request is started only from here because addAdTab inserts into giftTabs and
     * giftTabMap, which this callback fills first. The default tab is the one with id 1.
     */
    private void onGiftData(GiftData data) throws Exception {
        allGifts.addAll(data.getGiftList());
        giftTabMap = data.getGiftTabMap();
        giftTabs = data.getGiftTabs();
        defaultTab = data.findGiftTab(1);
        Logger.verbose("gift map = " + giftTabMap);

        loadActivityGifts();
    }

    private void onMbGiftData(GiftDataMB data) throws Exception {
        Logger.verbose("giftlist = " + data.getGiftList().size());
        mbGifts = data.getGiftList();
        downloadMbIcons(mbGifts);
    }

    /**
     * 新增活动礼物
     */
    private void loadActivityGifts() {
        RxHttp.get("v3_7_3/GetActivityGiftList.aspx")
                .setDomainToMobileIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asResponseList(AdInfo.class)
                .doOnNext(adInfoList -> filterAdActivities(adInfoList))
                .doFinally(() -> attachAdGifts())
                .subscribe();
    }

    /**
     * Walks the list backwards while addAdTab inserts at index 0, so the kept ads end up at the
     * front in the server's order. For example, kept ads A and B are visited as B then A, which
     * leaves tabs A and B ahead of the main tabs. Only room show types 0 and 1 are kept.
     */
    private void filterAdActivities(List adInfoList) throws Exception {
        activityAds.clear();
        for (int i = adInfoList.size() - 1; i >= 0; i--) {
            if (((AdInfo) (adInfoList.get(i))).getRoomShowType() == 1 || ((AdInfo) (adInfoList.get(i))).getRoomShowType() == 0) {
                addAdTab(((AdInfo) (adInfoList.get(i))));
            }
        }
    }

    /**
     * Runs in doFinally, so the icon check happens after the activity gifts are merged, and also
     * after the request fails.
     */
    private void attachAdGifts() throws Exception {
        downloadGiftIcons(allGifts);
    }

    /**
     * Every activity tab and its gifts get tab id 200. The gifts go to the front of allGifts, so
     * findGift returns an activity gift before a main-list gift with the same id.
     */
    private void addAdTab(AdInfo adInfo) {
        activityAds.add(0, adInfo);
        List<Gift> giftlist = adInfo.getGiftlist();
        for (Gift gift : giftlist) {
            gift.setTabId(200);
        }
        allGifts.addAll(0, giftlist);
        GiftTab giftTab = new GiftTab();
        giftTab.setTitle(adInfo.getTitle());
        giftTab.setId(200);
        giftTab.setRoomShowType(adInfo.getRoomShowType());
        giftTabs.add(0, giftTab);
        giftTabMap.put(giftTab, adInfo.getGiftlist());

    }

    public List<AdInfo> getActivityAds() {
        return activityAds;
    }


    public List<Gift> getAllGifts() {
        if (allGifts == null) {
            allGifts = new ArrayList<>();
        }
        return allGifts;
    }

    public List<GiftTab> getGiftTabs() {
        return giftTabs;
    }

    /**
     * When reset is true, every gift in the map has its count set to 0 first. The map returned is
     * the stored field itself, not a copy.
     */
    public LinkedHashMap<GiftTab, List<Gift>> getGiftTabMap(boolean reset) {

        if (reset) {
            resetGiftCounts();
        }

        return giftTabMap;
    }

    public LinkedHashMap<GiftTab, List<Gift>> getGiftTabMapFresh() {

        resetGiftCounts();

        return giftTabMap;
    }

    /**
     * Returns the list of the tab with id 6. Returns null when the lists are not loaded or no such
     * tab exists.
     */
    public List<Gift> getLuckyGifts() {

        if (giftTabs == null || giftTabMap == null) {
            return null;
        }

        for (GiftTab tab : giftTabs) {
            if (tab.getId() == 6) {
                return giftTabMap.get(tab);
            }
        }

        return null;
    }

    /**
     * Counts are stored on the Gift objects themselves, so a reset is seen by every caller holding
     * those gifts.
     */
    public void resetGiftCounts() {
        if (giftTabMap == null)
            return;
        Collection<List<Gift>> collection = giftTabMap.values();

        for (List<Gift> gifts : collection) {
            for (int i = 0; i < gifts.size(); i++) {

                gifts.get(i).setCount(0);
            }
        }
    }

    /**
     * Builds the same path the download methods write to: the gift directory, then the gift id
     * plus ".png".
     */
    public String giftIconPath(Gift gift) {

        return getGiftDir() + File.separator + gift.getGiftId() + ".png";
    }

    public String giftIconPath(int giftId) {

        return getGiftDir() + File.separator + giftId + ".png";
    }

    public Gift findGift(int giftId) {

        if (allGifts == null) {
            return null;
        }
        synchronized (allGifts) {
            for (Gift gift : allGifts) {

                if (gift != null) {
                    if (gift.getGiftId() == giftId) {
                        return gift;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Resets counts through getGiftTabMapFresh, then collects gifts flagged as normal across all
     * tabs in map order. Returns an empty list before the main list has loaded.
     */
    public List<Gift> getNormalGifts() {

        List<Gift> normals = new ArrayList<>();
        LinkedHashMap<GiftTab, List<Gift>> tabMap = getGiftTabMapFresh();
        if (tabMap == null) {
            return normals;
        }
        Set<Map.Entry<GiftTab, List<Gift>>> entries = tabMap.entrySet();
        Iterator<Map.Entry<GiftTab, List<Gift>>> I = entries.iterator();

        while (I.hasNext()) {
            List<Gift> gifts = I.next().getValue();
            for (Gift gift : gifts) {
                if (gift.isNormalGift()) {
                    normals.add(gift);
                }
            }
        }

        return normals;
    }

    /**
     * 1v1礼物
     */
    public LinkedHashMap<GiftTab, List<Gift>> getOneOnOneGifts() {
        // Builds a new map in giftTabs order that keeps only each tab's 1v1 gifts. A tab with no
        // 1v1 gifts still gets an empty list, and tabs absent from the map are skipped. Counts are
        // reset first.
        LinkedHashMap<GiftTab, List<Gift>> tabLists = new LinkedHashMap<GiftTab, List<Gift>>();
        LinkedHashMap<GiftTab, List<Gift>> gift = getGiftTabMapFresh();
        int tabIndex = 0;
        if (giftTabs != null && giftTabs.size() >= tabIndex)
            for (GiftTab tab : giftTabs) {
                List<Gift> oneOnOneGifts = gift.get(tab);
                List<Gift> oneOnOneGift = new ArrayList<>();
                if (oneOnOneGifts == null) continue;
                for (Gift item : oneOnOneGifts) {
                    if (item.is1V1Gift()) {
                        oneOnOneGift.add(item);
                    }
                }
                tabLists.put(tab, oneOnOneGift);
            }
        return tabLists;
    }


    /**
     * Looks for gift id 38 among all loaded gifts; returns null when it is not loaded yet.
     */
    public Gift getDefaultGift() {
        List<Gift> gifts = getAllGifts();
        for (Gift gift : gifts) {
            if (gift.getGiftId() == 38) {
                return gift;
            }
        }

        return null;
    }


    private void downloadGiftIcons(List<Gift> gifts) {

        if (gifts == null || gifts.size() == 0) return;

        // The saved version defaults to -1, which is below any non-negative config version. Config
        // entry 5 must hold a decimal integer, or Integer.valueOf throws.
        int version = SpUtil.getInt("tag_gift_version", -1);
        int newVersion = Integer.valueOf(ConfigManager.getInstance().getConfigString(5));

        //version changed or icons missing, download gift icons
        File giftDir = new File(FileUtil.getDir(getContext(), "gift").getAbsolutePath());

        // Downloads every icon again when the config version is newer than the saved one, or when
        // the file count differs from the gift count. For example, saved 3 with config 4 triggers
        // a download. Equal versions with 120 files for 120 gifts skip it.
        if (version < newVersion || giftDir.listFiles().length != gifts.size()) {
            ExecutorHolder.getInstance().getExecutor().execute(() -> saveGiftIcons(gifts, newVersion));
        }

    }

    /**
     * Overwrites every icon whether or not its file exists. The version is stored only after the
     * loop, so if the loop throws, the next check runs the download again.
     */
    private void saveGiftIcons(List gifts, int version) {
        String dir = getGiftDir();
        for (Gift gift : (List<Gift>) gifts) {
            InputStream inputStream = LiveApi.openStream(gift.getHotIcon());
            FileUtil.saveStream(inputStream, dir, gift.getGiftId() + ".png");
        }

        SpUtil.putInt("tag_gift_version", version);
    }

    private void downloadMbIcons(List<GIftMB> gifts) {

        if (gifts == null || gifts.size() == 0) return;

        ExecutorHolder.getInstance().getExecutor().execute(() -> saveMbIcons(gifts));

    }

    /**
     * Unlike saveGiftIcons, this fetches only icons whose file is missing and tracks no version.
     * MB icons share the directory and the id-based naming, so an MB gift and a normal gift with
     * the same id share one file.
     */
    private void saveMbIcons(List<GIftMB> gifts) {
        String dir = getGiftDir();

        for (GIftMB gift : gifts) {
            File file = new File(dir, gift.giftId + ".png");
            if (!file.exists()) {
                Logger.verbose("downloadGiftMBIcon: " + gift.hotIcon);
                InputStream inputStream = LiveApi.openStream(gift.hotIcon);
                FileUtil.saveStream(inputStream, dir, gift.giftId + ".png");
            }
        }

    }

    private void downloadNewGiftIcons(List<Gift> gifts) {
        ExecutorHolder.getInstance().getExecutor().execute(() -> saveNewGiftIcons(gifts));
    }

    private void saveNewGiftIcons(List<Gift> gifts) {
        String dir = getGiftDir();

        for (Gift gift : gifts) {
            File file = new File(dir, gift.getGiftId() + ".png");
            if (!file.exists()) {
                Log.e("testgift", "downloadNewGiftIcon: " + gift.getHotIcon());
                InputStream inputStream = LiveApi.openStream(gift.getHotIcon());
                FileUtil.saveStream(inputStream, dir, gift.getGiftId() + ".png");
            }
        }

    }

    /**
     * The package is fetched only when the config version is greater than the stored one, and the
     * old directory is deleted first. The stored version is updated only in the callback passed to
     * download.
     */
    private void loadCocosGift() {
        int localVersion = SpUtil.getInt("cocos_gift_version", -1);
        String data = ConfigManager.getInstance().getConfigData(2);
        CocosGift cocosGift = JsonUtils.fromJson(data, CocosGift.class);

        if (cocosGift == null) return;

        int newVersion = Integer.valueOf(cocosGift.getVersion());
        if (newVersion > localVersion) {
            File dir = FileUtil.getDir(getContext(), "cocos_gift");
            FileUtil.delete(dir);
            String homeUrl = cocosGift.getConfig();

            // The version is appended as the query string, and the file name is the URL's last
            // path segment. For example, ".../anim/gift.zip" with version 7 is fetched as
            // ".../anim/gift.zip?7" and saved as "gift.zip".
            String path = homeUrl + "?" + cocosGift.getVersion();
            String name = homeUrl.substring(homeUrl.lastIndexOf("/") + 1);
            new FileDownloader.Builder(getContext())
                    .setUrl(path)
                    .setDir(getCocosGiftPath())
                    .setFileName(name)
                    .build()
                    .download(() -> SpUtil.putInt("cocos_gift_version", newVersion));
        }
    }

    private Context getContext() {
        return AppHolder.getInstance();
    }

    public String getCocosGiftPath() {
        return FileUtil.getDir(getContext(), "cocos_gift").getAbsolutePath() + File.separator;
    }

    /**
     * Creates the directory on demand so that saveStream and the path getters point at an existing
     * folder.
     */
    private String getGiftDir() {
        File file = FileUtil.getDir(getContext(), "gift");
        if (!file.isDirectory()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();

    }

    /**
     * Resets counts, then joins the gifts of the tabs with ids 1 and 2 in tab order. Returns null
     * when the lists are not loaded.
     */
    public List<Gift> getTabGifts() {

        if (giftTabs == null || giftTabMap == null) {
            return null;
        }
        resetGiftCounts();

        List<Gift> list = new ArrayList<>();
        for (GiftTab tab : giftTabs) {
            if (tab.getId() == 1 || tab.getId() == 2) {
                list.addAll(giftTabMap.get(tab));
            }
        }

        return list;
    }

    public boolean hasGiftList() {
        return giftList != null && giftList.size() > 0;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    /**
     * Created lazily with id 201, which keeps it apart from the server tabs and from the id 200
     * used for activity tabs.
     */
    public GiftTab getNewbieTab() {

        if (newbieTab == null) {
            newbieTab = new GiftTab();
            newbieTab.setId(201);
            newbieTab.setTitle("新人");
        }

        return newbieTab;

    }

    public GiftTab getDefaultTab() {
        return defaultTab;
    }

    public List<GIftMB> getMbGifts() {

        if (mbGifts == null) {
            mbGifts = new ArrayList<>();
        }

        return mbGifts;
    }

    /**
     * Scans the MB list in order; returns null before the MB list has loaded or when no gift
     * matches.
     */
    public GIftMB findMbGift(int giftId) {

        if (mbGifts == null) return null;
        for (GIftMB gift : mbGifts) {
            if (gift != null && gift.giftId == giftId) {
                return gift;
            }
        }

        return null;
    }
}
