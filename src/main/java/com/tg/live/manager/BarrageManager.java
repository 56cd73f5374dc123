package com.tg.live.manager;

import com.tg.live.AppHolder;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.BoxConfigInfo;
import com.tg.live.entity.BoxGiftInfo;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ByteUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.UpdateLiveData;

import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

/**
 * The room the barrages and room messages belong to: its kind (1 video room, 2 voice room,
 * 0 none), its id and the anchor being watched (in a voice room, the master).
 */
public class BarrageManager {
    private static final BarrageManager INSTANCE = new BarrageManager();

    private int mode;
    private int roomId;
    private int anchorIdx;
    private MobileRoom mobileRoom;
    /** The room's flag from the enter reply (its entry 16). */
    private final UpdateLiveData<Boolean> roomFlagData = new UpdateLiveData<>();
    private final UpdateLiveData<java.util.ArrayList<?>> wishLiveData = new UpdateLiveData<>();
    private final UpdateLiveData<Boolean> refreshData = new UpdateLiveData<>();

    public static BarrageManager getInstance() {
        return INSTANCE;
    }

    public void bindRoom(int mode, MobileRoom room) {
        this.mode = mode;
        mobileRoom = room;
        anchorIdx = room.getWatchAnchorId();
    }

    /** A room of the given mode is entered; a voice room (mode 2) has no MobileRoom. */
    public void dispatchMessage(int mode, MobileRoom room) {
        this.mode = mode;
        mobileRoom = room;
    }

    public void switchWatchAnchor(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    /** A voice room names its master, the anchor of the room. */
    public void updateMasterIdx(int masterIdx) {
        mode = 2;
        anchorIdx = masterIdx;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public int getMode() {
        return mode;
    }

    /** Whether the signed-in user is the anchor of the room. */
    public boolean isAnchor() {
        return anchorIdx != 0 && anchorIdx == AppHolder.getInstance().getUserIdx();
    }

    /** Leaving the room: nothing is bound any more. */
    public void clear() {
        mode = 0;
        roomId = 0;
        anchorIdx = 0;
        mobileRoom = null;
    }

    public UpdateLiveData<Boolean> getRoomFlagData() {
        return roomFlagData;
    }

    /** The anchor's wish gifts, for the room's wish banner. */
    public UpdateLiveData<java.util.ArrayList<?>> getWishLiveData() {
        return wishLiveData;
    }

    /** The anchor whose wish list the banner shows: the room's anchor. */
    public int getWishAnchorIdx() {
        return anchorIdx;
    }

    /** Whether the new-user gift bag is on offer (UserConfigManager's flag); its changes reach the room through getNewHandLiveData. */
    public MutableLiveData<Boolean> getNewHandLiveData() {
        return UserConfigManager.getInstance().isFisrtRecharge();
    }

    public boolean isNewHandEnabled() {
        return Boolean.TRUE.equals(getNewHandLiveData().getValue());
    }

    /** Told when the room's seats changed and the lists showing them are to be refreshed. */
    public UpdateLiveData<Boolean> getRefreshData() {
        return refreshData;
    }

    /** A full-server barrage of type code (100 to 120) in the given bullet style, shown by the room (60108). */
    public void addBarrage(String content, int code, int bulletStyle) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(60108);
        deliver.setArg1(code);
        deliver.setArg2(bulletStyle);
        deliver.setData(content);
        EventBus.getDefault().post(deliver);
    }

    /** A full-server notice: the room's plain-text barrage (code 20 of its barrage message 1167). */
    public void showNoticeBarrage(String content) {
        postBarrage(20, content);
    }

    /** A game win horn: the room's lucky-win barrage (code 6), whose JSON carries the gift, level and text. */
    public void onGameWinBarrage(String json) {
        postBarrage(6, json);
    }

    /** The server's broadcasts (VIP, red packet, incentive, global, family, exclusive): a JSON barrage shown by the room. */
    public void showVipBarrage(String json) {
        postBroadcast(json);
    }

    public void onRedPacketMarquee(String json) {
        postBroadcast(json);
    }

    public void onIncentiveBarrage(byte[] buffer) {
        postBroadcast(ByteUtils.decodeUtf8(buffer));
    }

    public void onGlobalMarquee(byte[] buffer) {
        postBroadcast(ByteUtils.decodeUtf8(buffer));
    }

    public void onFamilyBarrage(byte[] buffer) {
        postBroadcast(ByteUtils.decodeUtf8(buffer));
    }

    public void onExclusiveBarrage(byte[] buffer) {
        postBroadcast(ByteUtils.decodeUtf8(buffer));
    }

    /** The same kind of broadcast for a VIP bought (130027), a power (130028), upvotes (130029) and an area marquee (268539495). */
    public void onBuyVipBarrage(byte[] buffer) {
        postBroadcast(ByteUtils.decodeUtf8(buffer));
    }

    public void onPowerBarrage(byte[] buffer) {
        postBroadcast(ByteUtils.decodeUtf8(buffer));
    }

    public void onUpvotesBarrage(byte[] buffer) {
        postBroadcast(ByteUtils.decodeUtf8(buffer));
    }

    public void onAreaMarquee(String json) {
        postBroadcast(json);
    }

    /** The first recharge went through (60107): the offer is used up, and the room shows its barrage. */
    public void onFirstRecharge(String json) {
        AppHolder.getInstance().getUserInfo().setFirstRecharge(false);
        postBroadcast(json);
    }

    /** A ready-made barrage (code 8 of the room's barrage message 1167), parsed from the broadcast JSON. */
    private static void postBroadcast(String json) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1167);
        deliver.setArg1(8);
        deliver.setArg2(new Barrage(json));
        EventBus.getDefault().post(deliver);
    }

    private static void postBarrage(int code, String content) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(1167);
        deliver.setArg1(code);
        deliver.setArg2(content);
        EventBus.getDefault().post(deliver);
    }

    public void showAccountFrozen(String text) {
        ToastUtils.showText(text);
    }

    /** The blind box's view model while its dialog (BoxDF) is open, null otherwise. */
    private BoxManager boxVm;

    public void boxVm(BoxManager vm) {
        boxVm = vm;
    }

    public BoxManager getBoxVm() {
        return boxVm;
    }

    /** The blind box's rules text (BoxHitExplaint), from the box config. */
    public String getHitExplainString() {
        return ConfigHolder.getInstance().description;
    }

    /**
     * The blind box's config (/BlindBox/GetBlindBoxConfigInfo), asked for once on first use: the
     * gifts of the common box (type 0) and the high box, and its rules text. boxVisibleLiveData
     * turns true when the gifts are in.
     */
    public static class ConfigHolder {
        private static ConfigHolder instance;

        public final MutableLiveData<Boolean> boxVisibleLiveData = new MutableLiveData<>();
        public final List<BoxGiftInfo> commonBoxGifts = new ArrayList<>();
        public final List<BoxGiftInfo> highBoxGifts = new ArrayList<>();
        String description = "";

        public static synchronized ConfigHolder getInstance() {
            if (instance == null) {
                instance = new ConfigHolder();
                instance.load();
            }
            return instance;
        }

        /** The kind of the room the box is open in (BarrageManager.getMode). */
        public int getMode() {
            return BarrageManager.getInstance().getMode();
        }

        private void load() {
            RxHttp.postForm(ApiUrls.buildYuebaUrl(ApiUrls.blindBoxConfigInfoPath))
                    .add("useridx", AppHolder.getInstance().getUserIdx())
                    .asResponse(BoxConfigInfo.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onConfig, e -> boxVisibleLiveData.setValue(false));
        }

        private void onConfig(BoxConfigInfo info) {
            description = info.description == null ? "" : info.description;
            commonBoxGifts.clear();
            highBoxGifts.clear();
            if (info.list != null) {
                for (BoxGiftInfo gift : info.list) {
                    (gift.bindboxtype == 0 ? commonBoxGifts : highBoxGifts).add(gift);
                }
            }
            boxVisibleLiveData.setValue(true);
        }
    }

    /** Opens a room game page: the JSON carries its "gameurl" (and the game's "data"). */
    public void openGame(String json) {
        try {
            String url = new org.json.JSONObject(json).optString("gameurl");
            com.tg.live.ui.activity.WebActivity.open(AppHolder.getInstance().getCurrentActivity(), url, false);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
