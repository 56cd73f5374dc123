package com.tg.live.entity;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.tg.live.entity.socket.VoiceRoomInfo;
import com.tg.live.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the voice room the user is in: seats, users, the enter queue and the values the
 * screens observe. One instance at a time; clear() drops it, and the next getInstance() starts a
 * fresh one.
 */
public class VoiceRoom {
    private static VoiceRoom instance;

    private int roomId;
    private int serverId;
    private int watchAnchorId;
    private String roomBg;
    private VoiceRoomInfo announcement;
    private VoiceGameInfo roomRunningGame;
    private boolean userIsInGame;
    private boolean enterVoiceRoom;
    private boolean giftEffect;
    private boolean ifSoftKey;
    private boolean web;
    private boolean switchModel;
    private boolean addAnnounce;
    private int freeBarrageNum;
    private List<RoomUser> chatUserList;
    private final List<RoomUser> anchorList = new ArrayList<>();
    private final List<RoomUser> roomUserList = new ArrayList<>();
    private final SparseArray<RoomUser> userIndexMap = new SparseArray<>();
    private final List<RoomUser> requestPhoneList = new ArrayList<>();
    private final List<RoomUser> vipUsers = new ArrayList<>();

    private final MutableLiveData<String> bgLiveData = new MutableLiveData<>();
    private final MutableLiveData<CrownInfo> crownInfoMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> enableLocalVoice = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isPwsRoom = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isShareLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> isUpLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> muteLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> muteRoomVoiceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> openNineLiveData = new MutableLiveData<>();
    private final MutableLiveData<VoiceRoomTypeInfo> personalRoomInfoMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Long> roomHotValueLiveData = new MutableLiveData<>();
    private final MutableLiveData<VoiceRoomInfo> roomInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> roomUserNumberData = new MutableLiveData<>();
    private final MutableLiveData<Integer> teamFightState = new MutableLiveData<>();
    private final MutableLiveData<VoiceSlideAnchorList> voiceSlideAnchorListMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<VoiceCapLevel> voiceCapLevelMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> userIsInGameLiveData = new MutableLiveData<>();

    public static synchronized VoiceRoom getInstance() {
        if (instance == null) {
            instance = new VoiceRoom();
        }
        return instance;
    }

    /**
     * Leaves the room state behind: the next getInstance() returns a new, empty room.
     */
    public void clear() {
        synchronized (VoiceRoom.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getWatchAnchorId() {
        return watchAnchorId;
    }

    public String getRoomBg() {
        return roomBg;
    }

    public void setRoomBg(String roomBg) {
        this.roomBg = roomBg;
    }

    public VoiceRoomInfo getAnnouncement() {
        return announcement;
    }

    /**
     * The room's name, notice and photo (message 60006); observers of getRoomInfoLiveData hear
     * of it.
     */
    public void setAnnouncement(byte[] data) {
        announcement = new VoiceRoomInfo(data);
        roomInfoLiveData.postValue(announcement);
    }

    public VoiceGameInfo getRoomRunningGame() {
        return roomRunningGame;
    }

    public void setRoomRunningGame(VoiceGameInfo roomRunningGame) {
        this.roomRunningGame = roomRunningGame;
    }

    public void setRunningGameByGameId(VoiceGameInfo game) {
        this.roomRunningGame = game;
    }

    public boolean getUserIsInGame() {
        return userIsInGame;
    }

    public void setUserIsInGame(boolean userIsInGame) {
        this.userIsInGame = userIsInGame;
        userIsInGameLiveData.postValue(userIsInGame);
    }

    public MutableLiveData<Boolean> getUserIsInGameLiveData() {
        return userIsInGameLiveData;
    }

    public boolean isEnterVoiceRoom() {
        return enterVoiceRoom;
    }

    public void setEnterVoiceRoom(boolean enterVoiceRoom) {
        this.enterVoiceRoom = enterVoiceRoom;
    }

    public boolean isGiftEffect() {
        return giftEffect;
    }

    public boolean isIfSoftKey() {
        return ifSoftKey;
    }

    public void setIfSoftKey(boolean ifSoftKey) {
        this.ifSoftKey = ifSoftKey;
    }

    public boolean isWeb() {
        return web;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    public boolean isSwitchModel() {
        return switchModel;
    }

    public void setSwitchModel(boolean switchModel) {
        this.switchModel = switchModel;
    }

    public boolean isAddAnnounce() {
        return addAnnounce;
    }

    public void setAddAnnounce(boolean addAnnounce) {
        this.addAnnounce = addAnnounce;
    }

    public int getFreeBarrageNum() {
        return freeBarrageNum;
    }

    public void setFreeBarrageNum(int freeBarrageNum) {
        this.freeBarrageNum = freeBarrageNum;
    }

    /**
     * Whether this user is on a seat: the last up state given, 1 for up.
     */
    public boolean isUp() {
        Integer up = isUpLiveData.getValue();
        return up != null && up == 1;
    }

    public List<RoomUser> getChatUserList() {
        return chatUserList;
    }

    public void setChatUserList(List<RoomUser> chatUserList) {
        this.chatUserList = chatUserList;
    }

    /**
     * The users on the seats.
     */
    public List<RoomUser> getAnchorList() {
        return anchorList;
    }

    public RoomUser getAnchorWithId(int idx) {
        for (RoomUser anchor : anchorList) {
            if (anchor.getIdx() == idx) return anchor;
        }
        return null;
    }

    /**
     * The user on the seat with this number.
     */
    public RoomUser getAnchorWithPhoneNo(int phoneNo) {
        for (RoomUser anchor : anchorList) {
            if (anchor.getPhoneNo() == phoneNo) return anchor;
        }
        return null;
    }

    /**
     * Puts the seat state in place of the one with the same seat number, or adds it.
     */
    public void updateAnchorList(RoomUser seat) {
        for (int i = 0; i < anchorList.size(); i++) {
            if (anchorList.get(i).getPhoneNo() == seat.getPhoneNo()) {
                anchorList.set(i, seat);
                return;
            }
        }
        anchorList.add(seat);
    }

    public List<RoomUser> getRoomUserList() {
        return roomUserList;
    }

    /**
     * The room's users by idx.
     */
    public SparseArray<RoomUser> getUserIndexMap() {
        return userIndexMap;
    }

    public RoomUser getRoomUserWithId(int idx) {
        return userIndexMap.get(idx);
    }

    /**
     * Users waiting to go on a seat.
     */
    public List<RoomUser> getRequestPhoneList() {
        return requestPhoneList;
    }

    /**
     * Users waiting for their enter animation, in order of arrival.
     */
    public List<RoomUser> getVipUsers() {
        return vipUsers;
    }

    public void addVipUser(RoomUser user) {
        vipUsers.add(user);
    }

    public MutableLiveData<String> getBgLiveData() {
        return bgLiveData;
    }

    public MutableLiveData<CrownInfo> getCrownInfoMutableLiveData() {
        return crownInfoMutableLiveData;
    }

    public MutableLiveData<Boolean> getEnableLocalVoice() {
        return enableLocalVoice;
    }

    public MutableLiveData<Boolean> getIsPwsRoom() {
        return isPwsRoom;
    }

    public MutableLiveData<Boolean> getIsShareLiveData() {
        return isShareLiveData;
    }

    public MutableLiveData<Integer> getIsUpLiveData() {
        return isUpLiveData;
    }

    public MutableLiveData<Boolean> getMuteLiveData() {
        return muteLiveData;
    }

    public MutableLiveData<Boolean> getMuteRoomVoiceLiveData() {
        return muteRoomVoiceLiveData;
    }

    public MutableLiveData<Boolean> getOpenNineLiveData() {
        return openNineLiveData;
    }

    public MutableLiveData<VoiceRoomTypeInfo> getPersonalRoomInfoMutableLiveData() {
        return personalRoomInfoMutableLiveData;
    }

    public MutableLiveData<Long> getRoomHotValueLiveData() {
        return roomHotValueLiveData;
    }

    public MutableLiveData<VoiceRoomInfo> getRoomInfoLiveData() {
        return roomInfoLiveData;
    }

    public MutableLiveData<Integer> getRoomUserNumberData() {
        return roomUserNumberData;
    }

    public MutableLiveData<Integer> getTeamFightState() {
        return teamFightState;
    }

    public MutableLiveData<VoiceSlideAnchorList> getVoiceSlideAnchorListMutableLiveData() {
        return voiceSlideAnchorListMutableLiveData;
    }

    public MutableLiveData<VoiceCapLevel> getVoiceCapLevelMutableLiveData() {
        return voiceCapLevelMutableLiveData;
    }

    /**
     * The seat frame levels the room server sends as JSON.
     */
    public void setVoiceCapLevelMutableLiveData(String json) {
        voiceCapLevelMutableLiveData.postValue(new Gson().fromJson(json, VoiceCapLevel.class));
    }

    public void setPersonalRoomInfoMutableLiveData(VoiceRoomTypeInfo info) {
        personalRoomInfoMutableLiveData.postValue(info);
    }

    /** The rooms to slide through (60097/60102), sent as JSON. */
    public void setVoiceSlideAnchorListMutableLiveData(String json) {
        voiceSlideAnchorListMutableLiveData.postValue(new Gson().fromJson(json, VoiceSlideAnchorList.class));
    }

    /** The room's crown holder (60072), sent as JSON. */
    public void setCrownInfoMutableLiveData(byte[] data) {
        crownInfoMutableLiveData.postValue(new Gson().fromJson(ByteUtils.decodeUtf8(data), CrownInfo.class));
    }

    /** The number of users in the room (60012): the int at 0. */
    public void setRoomUserNumber(byte[] data) {
        roomUserNumberData.postValue(ByteUtils.readInt(data, 0));
    }
}
