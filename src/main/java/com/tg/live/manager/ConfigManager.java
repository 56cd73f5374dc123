/*
 * Loads app-wide remote configuration into one lazily created instance and serves it to the rest
 * of the app. init starts many independent asynchronous requests. Each success handler writes one
 * field: the config map, medals, VIP cars, quick messages, the server IP, the game config, feature
 * tags or a status. The getters return whatever has arrived so far, or a default (null, 0, "0" or
 * empty) before that. Gift loading is chained to the config map: GiftManager2, GiftManager and
 * SystemPropertyReader are initialized only once a non-empty config list arrives. Feature tags are
 * kept by id, filtered by type for the rating screens, and converted to and from id text.
 */
package com.tg.live.manager;

import android.util.SparseArray;

import com.tg.live.AppHolder;
import com.tg.live.base.ResultCallback;
import com.tg.live.entity.Config;
import com.Zalveren.ChatRoom.entity.ConfigList;
import com.tg.live.entity.FasterMessage;
import com.tg.live.entity.FeatureTag;
import com.tg.live.entity.FeatureTagOuterLayer;
import com.tg.live.entity.GameConfig;
import com.tg.live.entity.MedalInfo;
import com.tg.live.entity.NetIp;
import com.tg.live.entity.RoomBottomActivityInfo;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.net.LiveApi;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.BeautyFileUtils;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.FileUtil;
import com.tg.live.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ConfigManager {

    private static ConfigManager instance;
    private List<FasterMessage> quickMessages;
    private List<VipCarInfo> vipCars;
    private List<MedalInfo> medals;
    private String license;

    private String serverIp;

    public androidx.lifecycle.MutableLiveData<Integer> statusLiveData = new androidx.lifecycle.MutableLiveData<>();

    private int gashaponStatus;
    private int miaoXiaZhuanStatus;

    private GameConfig gameConfig;
    private int limitCount;
    /**
     * Server config values keyed by config id. init creates this map. getConfigInt,
     * getConfigString and getConfigData all treat a null or empty map as no config.
     */
    private SparseArray<Config> configs;

    private RoomBottomActivityInfo activityIcon;

    private ConfigManager() {

    }

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating an instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before the config getters are used, because it creates the config map. The requests
     * it starts run concurrently and finish in any order. loadGameConfig reads the current user,
     * so the user info must be set before init.
     */
    public void init() {
        configs = new SparseArray<>();
        initSdk();
        prepareBeautyLicense();
        loadPayStatus();
        loadQuickMessages();
        EmojiManager.getInstance().loadEmoji();
        loadVipCars();
        loadMedalConfigs();

        loadServerIp();
        loadGameConfig();

        // When this response arrives, applyConfigs fills the map and then starts gift loading.
        // Gift data therefore depends on this request returning a non-empty list.
        RxHttp.get("/live/get_config_12.aspx")
                .setDomainToRoomIfAbsent()
                .asResponseList(Config.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> applyConfigs(list));

        loadMiaoXiaZhuanStatus();
        loadActivityIcons();
        loadFeatureTags();
    }

    /**
     * Each entry is stored under its id, and a later entry with the same id replaces the earlier
     * one. On an empty list it returns before storing anything and before initializing the gift
     * managers.
     */
    private void applyConfigs(List list) throws Exception {
        if (CheckUtils.isListEmpty(list)) {
            return;
        }
        for (Config config : (List<Config>) list) {
            configs.put(config.getId(), config);
        }
        GiftManager2.getInstance().loadAll();
        GiftManager.getInstance().init();
        SystemPropertyReader.getInstance().init();
    }

    private void loadActivityIcons() {
        RxHttp.postForm("Task/GetActivityIconConfig")
                .setDomainToMainIfAbsent()
                .asResponseList(RoomBottomActivityInfo.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> applyActivityIcon(list));
    }

    /**
     * Only the first entry is kept. An empty list leaves the previous icon in place, which is null
     * if none was ever set.
     */
    private void applyActivityIcon(List list) throws Exception {
        if (CheckUtils.isListEmpty(list)) {
            return;
        }
        this.activityIcon = ((RoomBottomActivityInfo) list.get(0));
    }

    public RoomBottomActivityInfo getActivityIcon() {
        return activityIcon;
    }

    private void initSdk() {
        BeautyFileUtils.fetchBeautyStickers(AppHolder.getInstance());
    }

    private void loadMiaoXiaZhuanStatus() {
        // Unlike most loads here, this one uses the io scheduler with no hop to the main thread,
        // so miaoXiaZhuanStatus is written off the main thread.
        RxHttp.get("/Task/GetMiaoXiaZhuanInfo")
                .setDomainToMainIfAbsent()
                .asResponse(Integer.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(status -> applyMiaoXiaZhuanStatus(status));
    }

    private void applyMiaoXiaZhuanStatus(Integer status) throws Exception {
        this.miaoXiaZhuanStatus = status;
    }

    /**
     * Called from outside with the user's grade level. The result lands in gashaponStatus, which
     * reads 0 until the response arrives.
     */
    public void loadGashaponSwitch(int gradeLevel) {
        RxHttp.postForm("/index/GetGashaponMachineSwitch")
                .setDomainToMainIfAbsent()
                .add("gradelimit", gradeLevel)
                .asResponse(Integer.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(status -> applyGashaponSwitch(status));
    }

    private void applyGashaponSwitch(Integer status) throws Exception {
        this.gashaponStatus = status;
    }

    private void loadMedalConfigs() {
        RxHttp.postForm("/Index/GetPaymedalConfigList")
                .setDomainToMainIfAbsent()
                .asResponseList(MedalInfo.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> applyMedals(list));
    }

    private void applyMedals(List list) throws Exception {
        this.medals = list;
    }

    /**
     * Creates the license directory on the calling thread. The download is handed to the shared
     * executor so the network read does not block init. getLicense returns null until that task
     * has set the field.
     */
    private void prepareBeautyLicense() {
        File dir = FileUtil.getDirectory(AppHolder.getInstance(), "beautylic");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        Logger.verbose("\u4e0b\u8f7d", dir.getAbsolutePath());
        ExecutorHolder.getInstance().getExecutor().submit(() -> loadBeautyLicense(dir));
    }

    // Downloads the license; falls back to the local copy when the download is empty, else stores it
    private void loadBeautyLicense(File dir) {
        license = FileUtil.readText(LiveApi.openStream(ApiUrls.buildRoomAltUrl("/images/android/SenseME.lic")));
        // An empty download falls back to the cached file. If no cached file exists, license keeps
        // the empty value that was read. Saving a successful download lets a later start fall back
        // to it if the download comes back empty.
        if (CheckUtils.isEmpty(license)) {

            File licFile = new File(dir, "SENSEME.lic");

            if (licFile.exists()) {
                try {
                    license = FileUtil.readText(new FileInputStream(licFile));
                } catch (FileNotFoundException e) {
                    // If the file cannot be opened, the error is only printed, and license keeps
                    // the empty downloaded value.
                    e.printStackTrace();
                }
            }
        } else {
            FileUtil.saveText(license, dir.getAbsolutePath(), "SENSEME.lic");
        }
    }

    public int getLimitCount() {
        return limitCount;
    }

    /**
     * Requests only while the map is null or empty, and replaces it with a new empty map. The
     * response sets limitCount and does not fill the map, so the map stays empty until
     * applyConfigs fills it.
     */
    public void loadConfigList() {
        if (configs == null || configs.size() == 0) {
            configs = new SparseArray<>();
            RxHttp.get("/live/get_config.aspx")
                    .setDomainToRoomIfAbsent()
                    .asResponse(ConfigList.class)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(list -> applyConfigList(list));
        }
    }

    private void applyConfigList(ConfigList configList) throws Exception {
        // limitCount is the data of the second list entry (index 1), parsed as an int. For
        // example, data "20" gives 20. A shorter list or non-numeric data throws inside the
        // subscriber.
        limitCount = Integer.parseInt(configList.getList().get(1).getData());
    }

    /**
     * Returns 0 in every missing case: no map, an empty map, an unknown id, null data, or data
     * that is not a whole number. For example, data "15" gives 15, while "1.5" or "abc" give 0.
     */
    public int getConfigInt(int id) {

        if (configs != null && configs.size() > 0) {
            Config entry = configs.get(id);
            Object object = entry == null ? null : entry.getData();
            if (object != null) {
                try {
                    return Integer.parseInt(object.toString());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 0;
    }

    /**
     * Falls back to "0" in every missing case, so isConfigEnabled reads a missing config as off.
     * For example, data "abc" gives "abc", and an unknown id gives "0".
     */
    public String getConfigString(int id) {
        String config = "0";
        if (configs != null && configs.size() > 0) {
            Config entry = configs.get(id);
            config = entry == null || entry.getData() == null ? null : entry.getData().toString();
        }

        return config == null ? "0" : config;
    }

    /**
     * Any value other than exactly "0" counts as enabled, including an empty string.
     */
    public boolean isConfigEnabled(int id) {

        return !"0".equals(getConfigString(id));

    }

    /**
     * Unlike getConfigString, this returns null rather than "0" when the map or the id is missing.
     */
    public String getConfigData(int id) {
        if (configs != null && configs.size() > 0) {

            Config entry = configs.get(id);
            return entry == null ? null : entry.getData();
        }
        return null;
    }

    private void loadPayStatus() {
        RxHttp.get("/V/9158H5PayRoom/IsopenMob.aspx")
                .setDomainToPayIfAbsent()
                .asClass(Integer.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(status -> applyPayStatus(status));
    }

    /**
     * Stores the returned pay switch value on the app holder, as the bind-phone switch.
     */
    private static void applyPayStatus(Integer status) throws Exception {
        AppHolder.getInstance().setBindPhoneSwitch(status);
    }

    private void loadQuickMessages() {
        RxHttp.postForm("/index/GetQuickSpeaking")
                .setDomainToMainIfAbsent()
                .asResponseList(FasterMessage.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<List<FasterMessage>>() {
                    @Override
                    public void onResult(List<FasterMessage> list) {
                        quickMessages = list;
                    }
                });
    }

    /**
     * Builds a new list on each call. It is empty until the quick messages load, and keeps the
     * server's order.
     */
    public List<String> getQuickMessageTexts() {
        ArrayList<String> list = new ArrayList<>();
        if (quickMessages == null) {
            return list;
        }
        for (FasterMessage message : quickMessages) {
            list.add(message.getContent());
        }
        return list;
    }

    /**
     * The lookup URL is used as given, with no domain defaulting. The value is stored in doOnNext,
     * and the bare subscribe only starts the request.
     */
    private void loadServerIp() {
        RxHttp.get(ApiUrls.ipLookupUrl)
                .asClass(NetIp.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(netIp -> applyServerIp(netIp))
                .subscribe();
    }

    private void applyServerIp(NetIp netIp) throws Exception {
        serverIp = netIp.getIp();
    }

    /**
     * Never returns null: the result is "" until the lookup has stored a non-empty IP.
     */
    public String getServerIp() {
        return (serverIp == null || serverIp.isEmpty())
                ? "" : serverIp;
    }

    /**
     * Errors go to handleError, so a failed request leaves vipCars as it was.
     */
    private void loadVipCars() {
        RxHttp.postForm("/MyCar/CarInfoList.aspx")
                .setDomainToRoomIfAbsent()
                .asResponseList(VipCarInfo.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o1) throws Exception {
                        applyVipCars((List) o1);
                    }

                    public void applyVipCars(List<VipCarInfo> list) throws Exception {
                        vipCars = list;
                    }
                }, e -> handleError(e));
    }

    // Load errors are ignored
    private static void handleError(Throwable e) throws Exception {
    }

    /**
     * Reads the current user's id, grade and level while building the request, so the user info
     * must already be set.
     */
    private void loadGameConfig() {
        UserInfo userInfo = AppHolder.getInstance().getUserInfo();
        RxHttp.postForm("mobile/LeisureControl.aspx")
                .setDomainToRoomIfAbsent()
                .add("useridx", userInfo.getIdx())
                .add("grade", userInfo.getGradeLevel())
                .add("level", userInfo.getLevel())
                .asResponse(GameConfig.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(config -> applyGameConfig(config));
    }

    private void applyGameConfig(GameConfig config) throws Exception {
        this.gameConfig = config;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    /**
     * Linear search of the loaded list. Id 0 means no car and returns null without searching. The
     * result is also null before the list loads or when no id matches.
     */
    public VipCarInfo findVipCar(int carId) {
        if (carId == 0 || vipCars == null) {
            return null;
        } else {
            for (VipCarInfo carInfo : vipCars) {
                if (carInfo.getId() == carId) {
                    return carInfo;
                }
            }
        }
        return null;
    }

    public String getLicense() {
        return license;
    }

    /**
     * Same lookup rules as findVipCar: id 0, an unloaded list or no match all give null.
     */
    public MedalInfo findMedal(int gradeId) {

        if (gradeId == 0 || medals == null) {
            return null;
        }

        for (MedalInfo medal : medals) {
            if (medal.getId() == gradeId) {
                return medal;
            }
        }

        return null;
    }

    public int getMiaoXiaZhuanStatus() {
        return miaoXiaZhuanStatus;
    }

    public int getGashaponStatus() {
        return gashaponStatus;
    }


    /**
     * Starts empty rather than null, so lookups before the load return null instead of throwing.
     * applyFeatureTags swaps in a whole new map.
     */
    private SparseArray<FeatureTag> featureTags = new SparseArray<>();
    private int autoAddtime;

    /** The 1v1 tags (anchors' own, and a call's like/dislike ones), keyed by id, and the auto add-time switch. */
    private void loadFeatureTags() {
        RxHttp.postForm(ApiUrls.featureTagsListPath)
                .setDomainToMainIfAbsent()
                .asClass(FeatureTagOuterLayer.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(layer -> applyFeatureTags(layer), ConfigManager::handleError);
    }

    /**
     * The new map is built aside and assigned at the end, so readers see either the old set or the
     * complete new one. A status other than 1 keeps both the old tags and the old autoAddtime. A
     * null list gives an empty map.
     */
    private void applyFeatureTags(FeatureTagOuterLayer layer) {
        // status 1 is success
        if (layer.getStatus() != 1) return;
        autoAddtime = layer.getAutoAddtime();
        SparseArray<FeatureTag> tags = new SparseArray<>();
        if (layer.getList() != null) {
            for (FeatureTag tag : layer.getList()) {
                tags.put(tag.getId(), tag);
            }
        }
        featureTags = tags;
    }

    /** Whether a 1v1 call adds time by itself when it runs out (autoAddtime 1). */
    public boolean isAutoOpen() {
        // Any other value means off, including the default 0 before the tags load.
        return autoAddtime == 1;
    }

    public SparseArray<FeatureTag> getFeatureTags() {
        return featureTags;
    }

    public FeatureTag getFeatureTag(int id) {
        return featureTags.get(id);
    }

    /** Type 1: the tags of a good rating. */
    public SparseArray<FeatureTag> getLikeTags() {
        return tagsOfType(1);
    }

    /** Type 2: the tags of a bad rating. */
    public SparseArray<FeatureTag> getDislikeTags() {
        return tagsOfType(2);
    }

    /**
     * Copies matching entries into a new map under the same ids, so callers can change the result
     * without affecting featureTags. Before the tags load, the result is empty.
     */
    private SparseArray<FeatureTag> tagsOfType(int type) {
        SparseArray<FeatureTag> tags = new SparseArray<>();
        for (int i = 0; i < featureTags.size(); i++) {
            if (featureTags.valueAt(i).getType() == type) {
                tags.put(featureTags.keyAt(i), featureTags.valueAt(i));
            }
        }
        return tags;
    }

    /** A list of tag ids as text: the ids, comma-separated. */
    public String joinTags(List<FeatureTag> tags) {
        // For example, tags with ids 3 and 7 give "3,7", and an empty list gives "". The comma
        // goes before every id except the first.
        StringBuilder sb = new StringBuilder();
        for (FeatureTag tag : tags) {
            if (sb.length() > 0) sb.append(',');
            sb.append(tag.getId());
        }
        return sb.toString();
    }

    /** The ids as a JSON array, e.g. [3,7]. */
    public String toJson(ArrayList<FeatureTag> tags) {
        return "[" + joinTags(tags) + "]";
    }

    /** The known tags among the ids in a text (comma-separated or a JSON array); unknown ids are skipped. */
    public ArrayList<FeatureTag> parseTags(String text) {
        // Brackets, double quotes and spaces are stripped before splitting, so "[3, 7]" and "3,7"
        // both yield the ids 3 and 7. Empty pieces, such as from "" or a trailing comma, are
        // skipped. A non-numeric piece makes parseInt throw NumberFormatException.
        ArrayList<FeatureTag> tags = new ArrayList<>();
        if (text == null) return tags;
        for (String id : text.replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (id.isEmpty()) continue;
            FeatureTag tag = featureTags.get(Integer.parseInt(id));
            if (tag != null) tags.add(tag);
        }
        return tags;
    }

    /**
     * Gives the same result as parseTags for the same text.
     */
    public ArrayList<FeatureTag> getFeatureTags(String text) {
        return parseTags(text);
    }

    /** The app's mode (2 lets an anchor pick the cover among the album's photos); its source is not in the tree, so it stays 0. */
    private int mode;

    public int getMode() {
        return mode;
    }

    /** Whether a 1v1 call that runs out sends the caller to recharge (config 25) rather than to add time with a gift. */
    public boolean isChargeEnabled() {
        // Goes through isConfigEnabled, so a config that has not loaded reads as off.
        return isConfigEnabled(25);
    }

    /** Whether a 1v1 caller gets the microphone buttons (config 26) rather than the add-time ones. */
    public boolean isMicrophoneMode() {
        // As with isChargeEnabled, a config that has not loaded reads as off.
        return isConfigEnabled(26);
    }
}
