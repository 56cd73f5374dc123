package com.tg.live.entity;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.tg.live.AppHolder;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.socket.PhoneLuckyWin;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.entity.socket.VoiceRoomAdmin;
import com.tg.live.entity.socket.VoiceRoomInfo;
import com.tg.live.util.ByteUtils;
import com.tg.live.util.ToastUtils;
import com.zalveren.util.MessageCodec;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * The state of the voice room the user is in: seats, users, the enter queue and the values the
 * screens observe. One instance at a time; clear() drops it, and the next getInstance() starts a
 * fresh one.
 */
public class VoiceRoom {
    private static VoiceRoom instance;
    /**
     * A user record of the voice-room messages: idx, seat number, level, grand level and sex (ints
     * at 0 to 16), flags at 20 (1 seat locked, 2 mic closed, 4 room manager, 8 guest, 16 on the seat),
     * the nickname (64 bytes UTF-8) at 24, the photo URL (256 bytes) at 88, the role (led: 100 owner,
     * 60 admin, 50 invitee) at 344 and the entry effect (nEnterID) at 348.
     */
    public static final int USER_RECORD_SIZE = 352;
    private static final int MAX_CHATS = 200;

    private int roomId;
    private int serverId;
    private int watchAnchorId;
    private String roomBg;
    private VoiceRoomInfo announcement;
    private VoiceGameInfo roomRunningGame;
    private boolean userIsInGame;
    private boolean enterVoiceRoom;
    private boolean giftEffect;
    private boolean autoUp;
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
    private final List<Chat> publicChatList = new ArrayList<>();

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
    private final MutableLiveData<String> teamFightInitDataMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<TeamFightResultData> fightResultDataMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> anchorBattleValueLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> teamBattleValueLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> teamFightAddTimeLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Top3UserBean>> top3LiveData = new MutableLiveData<>();
    private final MutableLiveData<CriticalHitBean> criticalHitMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> criticalHitEndMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TeamResultInfo>> teamResultInfoLiveData = new MutableLiveData<>();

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

    /** The games a voice room can run, from the game list page. */
    public io.reactivex.Observable<List<VoiceGame>> getVoiceGamesObservable() {
        return RxHttp.get(com.tg.live.util.ApiUrls.voiceGameListUrl).asResponseList(VoiceGame.class);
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

    /** Whether users go up on a free seat without asking, as the room last reported it (60053). */
    public boolean isAutoUp() {
        return autoUp;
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

    public List<Chat> getPublicChatList() {
        return publicChatList;
    }

    public Chat findLastChat() {
        return publicChatList.isEmpty() ? null : publicChatList.get(0);
    }

    public void removeChat(Chat chat) {
        publicChatList.remove(chat);
    }

    /** A gift line for the public chat, its receiver's name from the room's users, handed to the room screen as a chat line (60210). */
    public void addGiftPublicChat(Chat chat) {
        RoomUser to = getRoomUserWithId(chat.getToUserIdx());
        if (to != null) {
            chat.setToUserName(to.getNickname());
        }
        post(60210, chat);
    }

    /** A line of the room's chat, the newest at 0; the oldest go once there are MAX_CHATS. */
    public boolean addChat(Chat chat) {
        publicChatList.add(0, chat);
        if (publicChatList.size() > MAX_CHATS) {
            publicChatList.remove(publicChatList.size() - 1);
        }
        return true;
    }

    public MutableLiveData<String> getTeamFightInitDataMutableLiveData() {
        return teamFightInitDataMutableLiveData;
    }

    public MutableLiveData<TeamFightResultData> getFightResultDataMutableLiveData() {
        return fightResultDataMutableLiveData;
    }

    public MutableLiveData<String> getAnchorBattleValueLiveData() {
        return anchorBattleValueLiveData;
    }

    public MutableLiveData<String> getTeamBattleValueLiveData() {
        return teamBattleValueLiveData;
    }

    public MutableLiveData<Integer> getTeamFightAddTimeLiveData() {
        return teamFightAddTimeLiveData;
    }

    public MutableLiveData<List<Top3UserBean>> getTop3LiveData() {
        return top3LiveData;
    }

    public MutableLiveData<CriticalHitBean> getCriticalHitMutableLiveData() {
        return criticalHitMutableLiveData;
    }

    public MutableLiveData<Integer> getCriticalHitEndMutableLiveData() {
        return criticalHitEndMutableLiveData;
    }

    public MutableLiveData<List<TeamResultInfo>> getTeamResultInfoLiveData() {
        return teamResultInfoLiveData;
    }

    /** Reads a user record (see USER_RECORD_SIZE) at offset. */
    private static RoomUser readUser(byte[] data, int offset) {
        RoomUser user = new RoomUser();
        user.setIdx(ByteUtils.readInt(data, offset));
        user.setPhoneNo(ByteUtils.readInt(data, offset + 4));
        user.setLevel(ByteUtils.readInt(data, offset + 8));
        user.setGrandLevel(ByteUtils.readInt(data, offset + 12));
        user.setSex(ByteUtils.readInt(data, offset + 16));
        int flags = ByteUtils.readInt(data, offset + 20);
        user.setLock((flags & 1) != 0);
        user.setCloseTalk((flags & 2) != 0);
        user.setVoiceManager((flags & 4) != 0);
        user.setGuest((flags & 8) != 0);
        user.setTalk((flags & 16) != 0);
        user.setNickname(ByteUtils.decodeUtf8(data, offset + 24, 64));
        user.setPhoto(ByteUtils.decodeUtf8(data, offset + 88, 256));
        user.setLed(ByteUtils.readInt(data, offset + 344));
        user.nEnterID = ByteUtils.readInt(data, offset + 348);
        return user;
    }

    private static List<RoomUser> readUsers(byte[] data, int length) {
        List<RoomUser> users = new ArrayList<>();
        for (int at = 0; at + USER_RECORD_SIZE <= Math.min(length, data.length); at += USER_RECORD_SIZE) {
            users.add(readUser(data, at));
        }
        return users;
    }

    private static void post(int code, Object arg1) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(code);
        deliver.setArg1(arg1);
        EventBus.getDefault().post(deliver);
    }

    private static boolean isMe(int idx) {
        return idx == AppHolder.getInstance().getUserIdx();
    }

    /** Puts the user into the room's user list, in place of an earlier record of the same idx. */
    private void putRoomUser(RoomUser user) {
        RoomUser old = userIndexMap.get(user.getIdx());
        if (old != null) {
            roomUserList.remove(old);
        }
        roomUserList.add(user);
        userIndexMap.put(user.getIdx(), user);
    }

    private void removeRequest(int idx) {
        for (int i = requestPhoneList.size() - 1; i >= 0; i--) {
            if (requestPhoneList.get(i).getIdx() == idx) {
                requestPhoneList.remove(i);
            }
        }
    }

    /** The users on the seats changed: this user's up state follows, and the seats are drawn again (60049). */
    private void seatsChanged() {
        isUpLiveData.postValue(getAnchorWithId(AppHolder.getInstance().getUserIdx()) != null ? 1 : 0);
        post(60049, null);
    }

    /** A lucky win in the room (20014/60106), shown by the room as a PhoneLuckyWin. */
    public void setLuckWin(byte[] data) {
        PhoneLuckyWin win = new PhoneLuckyWin();
        win.fillBuffer(data);
        post(20014, win);
    }

    /** The answer to entering (60004): 1 let in, 2 deleted, 3 password needed, 4 empty, 5 locked. */
    public void enterRoom(int state) {
        enterVoiceRoom = state == 1;
        post(60004, state);
    }

    /** A user went up on a seat (60017/60018): a user record. */
    public void requestPhone(byte[] data) {
        RoomUser user = readUser(data, 0);
        removeRequest(user.getIdx());
        updateAnchorList(user);
        isUpLiveData.postValue(getAnchorWithId(AppHolder.getInstance().getUserIdx()) != null ? 1 : 0);
        post(60018, user);
    }

    /** A refused voice-room request (60019): the code at 0, then the text shown. */
    public void voiceError(byte[] data, int length) {
        String tip = ByteUtils.decodeUtf8(data, 4, length - 4);
        if (!tip.isEmpty()) {
            ToastUtils.showToast(tip);
        }
    }

    /** The whole seat queue (60020): user records. */
    public void requestPhoneList(byte[] data, int length) {
        requestPhoneList.clear();
        requestPhoneList.addAll(readUsers(data, length));
        post(60020, null);
    }

    /** A seat locked or opened (60021): the seat number at 0, 1 for locked at 4. */
    public void voiceMicLock(byte[] data) {
        RoomUser seat = getAnchorWithPhoneNo(ByteUtils.readInt(data, 0));
        if (seat == null) {
            seat = new RoomUser();
            seat.setPhoneNo(ByteUtils.readInt(data, 0));
            anchorList.add(seat);
        }
        seat.setLock(ByteUtils.readInt(data, 4) == 1);
        seatsChanged();
    }

    /** An invitation to become the room's manager (60022). */
    public void addAdmin(byte[] data) {
        post(60022, new VoiceRoomAdmin(data));
    }

    /** The answer to a manager invitation (60023): a non-zero lead makes the invited user a manager. */
    public void addAdminResponse(byte[] data) {
        VoiceRoomAdmin admin = new VoiceRoomAdmin(data);
        RoomUser user = getRoomUserWithId(admin.getToIdx());
        if (user != null) {
            user.setVoiceManager(admin.getLead() != 0);
        }
        post(60037, admin);
    }

    /** A user left the seat queue (60024): the idx at 0. */
    public void removeRequestPhoneList(byte[] data) {
        removeRequest(ByteUtils.readInt(data, 0));
        post(60020, null);
    }

    /** A user joined the seat queue (60025): a user record. */
    public void addRequestPhoneList(byte[] data) {
        RoomUser user = readUser(data, 0);
        removeRequest(user.getIdx());
        requestPhoneList.add(user);
        post(60020, null);
    }

    /** A seat's mic closed or opened (60026): the seat number at 0, 1 for closed at 4. */
    public void voiceMicClose(byte[] data) {
        RoomUser seat = getAnchorWithPhoneNo(ByteUtils.readInt(data, 0));
        if (seat == null) {
            return;
        }
        boolean closed = ByteUtils.readInt(data, 4) == 1;
        seat.setCloseTalk(closed);
        if (isMe(seat.getIdx())) {
            muteLiveData.postValue(closed);
        }
        seatsChanged();
    }

    /**
     * The room's settings changed: the whole record as in 60006 (60028), the notice text (60029) or
     * the password (60031, empty for none).
     */
    public void changeRoomInfo(byte[] data, int code) {
        if (code == 60028 || announcement == null) {
            if (code == 60028) {
                setAnnouncement(data);
            }
            return;
        }
        String text = ByteUtils.decodeUtf8(data);
        if (code == 60029) {
            announcement.setRoomNotifyContent(text);
        } else {
            announcement.setRoomPwd(text);
            isPwsRoom.postValue(!text.isEmpty());
        }
        roomInfoLiveData.postValue(announcement);
    }

    /** A room barrage (60034/60103): the sender at 0, its type at 4, then the text. */
    public void roomShotBarrage(byte[] data, int length) {
        Barrage barrage = new Barrage();
        int fromIdx = ByteUtils.readInt(data, 0);
        barrage.setFromIdx(fromIdx);
        RoomUser from = getRoomUserWithId(fromIdx);
        if (from != null) {
            barrage.setFromName(from.getNickname());
        }
        barrage.setType(ByteUtils.readInt(data, 4));
        barrage.setContent(ByteUtils.decodeUtf8(data, 8, length - 8));
        post(60032, barrage);
    }

    /** A seat user talking or silent (60040): the idx at 0, 1 for talking at 4. */
    public void phoneAnimation(byte[] data) {
        RoomUser anchor = getAnchorWithId(ByteUtils.readInt(data, 0));
        if (anchor != null) {
            anchor.setTalk(ByteUtils.readInt(data, 4) == 1);
            post(60040, anchor);
        }
    }

    /** The seats' gift counters switched on or off (60042): 1 for on at 0. */
    public void switchGiftCount(byte[] data) {
        giftEffect = ByteUtils.readInt(data, 0) == 1;
        post(60042, giftEffect);
    }

    /** A new room background (60062/60063): its URL. */
    public void updateVoiceBg(byte[] data) {
        roomBg = ByteUtils.decodeUtf8(data);
        bgLiveData.postValue(roomBg);
    }

    /** This user is out of the seat queue (60064). */
    public void removeOwnRequestPhoneList() {
        removeRequest(AppHolder.getInstance().getUserIdx());
        post(60020, null);
    }

    /** A follow in the room (60067): the follower at 0 and the one followed at 4, as a chat line. */
    public void followChat(byte[] data) {
        Chat chat = new Chat();
        chat.setNewAttend(true);
        chat.setFromUserIdx(ByteUtils.readInt(data, 0));
        chat.setToUserIdx(ByteUtils.readInt(data, 4));
        RoomUser from = getRoomUserWithId(chat.getFromUserIdx());
        RoomUser to = getRoomUserWithId(chat.getToUserIdx());
        chat.setFromUserName(from != null ? from.getNickname() : "");
        chat.setToUserName(to != null ? to.getNickname() : "");
        addChat(chat);
        post(60067, chat);
    }

    /** The team fight's state (60070): the int at 0, 0 for none. */
    public void changeTeamFight(byte[] data) {
        teamFightState.postValue(ByteUtils.readInt(data, 0));
    }

    /** A team fight begins (60071) with its set-up as JSON. */
    public void startTeamFight(String json) {
        fightResultDataMutableLiveData.postValue(null);
        teamFightInitDataMutableLiveData.postValue(json);
        teamFightState.postValue(1);
    }

    /** The anchors' battle values (60073 at the start, 60077 later), as JSON. */
    public void initNewAnchorBattleValue(String json) {
        anchorBattleValueLiveData.postValue(json);
    }

    public void updateAnchorBattleValue(String json) {
        anchorBattleValueLiveData.postValue(json);
    }

    /** Seconds added to the fight (60074). */
    public void addTime(int seconds) {
        teamFightAddTimeLiveData.postValue(seconds);
    }

    /** The fight's result (60076), as JSON. */
    public void setFightResultDataMutableLiveData(String json) {
        fightResultDataMutableLiveData.postValue(new Gson().fromJson(json, TeamFightResultData.class));
    }

    /** The teams' battle values (60078), as JSON. */
    public void updateTeamBattleValue(String json) {
        teamBattleValueLiveData.postValue(json);
    }

    /** The three best senders (60079), a JSON array. */
    public void updateTop3(String json) {
        top3LiveData.postValue(new Gson().fromJson(json, new TypeToken<List<Top3UserBean>>() {
        }.getType()));
    }

    /** A blow in the fight (60080): the idx at 0, 1 if still standing at 4; shown as a chat line (60210). */
    public void updateDamageValue(byte[] data) {
        TeamFightDamageData damage = new TeamFightDamageData();
        damage.setIdx(ByteUtils.readInt(data, 0));
        damage.setIsLive(ByteUtils.readInt(data, 4));
        Chat chat = new Chat();
        chat.setSystemMsg(true);
        chat.setTeamFightDamageData(damage);
        post(60210, chat);
    }

    /** The fight's set-up (60081), as JSON. */
    public void setTeamFightInitDataMutableLiveData(String json) {
        teamFightInitDataMutableLiveData.postValue(json);
    }

    /** The punishment after the fight is over (60082): the room is back to no fight. */
    public void finishPunish(int roomId) {
        teamFightState.postValue(0);
    }

    /** A critical hit (60083), as JSON; its tip goes to the chat (60210). */
    public void receiveHitMessage(String json) {
        CriticalHitBean hit = new Gson().fromJson(json, CriticalHitBean.class);
        criticalHitMutableLiveData.postValue(hit);
        Chat chat = new Chat();
        chat.setSystemMsg(true);
        chat.setCriticalHit(true);
        chat.setContent(hit.getCriptip());
        post(60210, chat);
    }

    /** A guard opened in the room (60086): a chat record (see Chat(byte[])) shown as a guard line. */
    public void roomOpenGuardBarrage(byte[] data, int length) {
        Chat chat = new Chat(java.util.Arrays.copyOf(data, length));
        chat.setOpenGuard(true);
        post(60046, chat);
    }

    /** The critical-hit time is over (60091). */
    public void setCriticalHitEndMutableLiveData(int value) {
        criticalHitEndMutableLiveData.postValue(value);
    }

    /** More rooms to slide through (60098), added after the ones there. */
    public void updateSlideAnchorList(String json) {
        VoiceSlideAnchorList more = new Gson().fromJson(json, VoiceSlideAnchorList.class);
        VoiceSlideAnchorList now = voiceSlideAnchorListMutableLiveData.getValue();
        if (now != null && now.getSlideList() != null && more.getSlideList() != null) {
            now.getSlideList().addAll(more.getSlideList());
            more = now;
        }
        voiceSlideAnchorListMutableLiveData.postValue(more);
    }

    /** The room's past team fights (60112), a JSON array. */
    public void onReceiveTeamResults(String json) {
        teamResultInfoLiveData.postValue(new Gson().fromJson(json, new TypeToken<List<TeamResultInfo>>() {
        }.getType()));
    }

    /** A user left (60008): the idx at 0; off the seats and the queue too. */
    public void leaveRoom(byte[] data) {
        int idx = ByteUtils.readInt(data, 0);
        RoomUser user = userIndexMap.get(idx);
        if (user != null) {
            roomUserList.remove(user);
            userIndexMap.remove(idx);
        }
        removeRequest(idx);
        RoomUser anchor = getAnchorWithId(idx);
        if (anchor != null) {
            anchorList.remove(anchor);
            seatsChanged();
        }
        post(60008, idx);
    }

    /** A system line (60009): its text. */
    public void systemMessage(byte[] data) {
        Chat chat = new Chat();
        chat.setSystemMsg(true);
        chat.setContent(ByteUtils.decodeUtf8(data));
        addChat(chat);
        post(60009, chat);
    }

    /** A user came in (60011): a user record. */
    public void userEnterRoom(byte[] data) {
        RoomUser user = readUser(data, 0);
        putRoomUser(user);
        post(60011, user);
    }

    /** The room's heat (60036): the long at 0. */
    public void hotValue(byte[] data) {
        roomHotValueLiveData.postValue(ByteUtils.readLong(data, 0));
    }

    /** This user is no longer the room's manager (60037). */
    public void deleteRoomManager() {
        RoomUser me = getRoomUserWithId(AppHolder.getInstance().getUserIdx());
        if (me != null) {
            me.setVoiceManager(false);
        }
        post(60037, null);
    }

    /** A seat user's gift count (60045): the count at 0 and the idx at 4. */
    public void setGiftACcount(byte[] data) {
        post(60045, MessageCodec.fromBytes(data, VoiceGiftCount.class));
    }

    /** A chat line (60046), see Chat(byte[]). */
    public void receiveChat(byte[] data) {
        post(60046, new Chat(data));
    }

    /** An emoji sent on a seat (60047), see Emoji(byte[]); the room shows it as 60208. */
    public void getEmojiFromUser(byte[] data) {
        post(60208, new Emoji(data));
    }

    /** A gift in the room (60048/60052), as JSON (see Gift.voiceGift). */
    public void voiceGift(byte[] data) {
        Gift gift = new Gift();
        gift.voiceGift(JSONObject.parseObject(ByteUtils.decodeUtf8(data)));
        RoomUser from = getRoomUserWithId(gift.getFromUserIdx());
        if (from != null) {
            gift.setFromName(from.getNickname());
        }
        post(60048, gift);
    }

    /** A prop given from the package in the room (see GiftManager3.onVoiceGiftUse). */
    public void voiceProperty(PackageVoiceGiftUse use) {
        Gift gift = new Gift();
        gift.propertyGift(use);
        gift.setFromName(use.getFromName());
        post(60048, gift);
    }

    /** The seats (60049): user records, one a seat. */
    public void initAnchorList(byte[] data, int length) {
        anchorList.clear();
        anchorList.addAll(readUsers(data, length));
        seatsChanged();
    }

    /** Going up on a free seat without asking, on or off (60053): 1 for on at 0. */
    public void changeAutoUp(byte[] data) {
        autoUp = ByteUtils.readInt(data, 0) == 1;
        post(60053, autoUp);
    }

    /** A prop reward in the room (60054): the receiver at 0, the prop id at 4 and its count at 8. */
    public void doPrppertyPubicMsg(byte[] data) {
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(60054);
        deliver.setArg1(ByteUtils.readInt(data, 0));
        deliver.setData(new Reward(ByteUtils.readInt(data, 4), ByteUtils.readInt(data, 8)));
        EventBus.getDefault().post(deliver);
    }

    /** An activity line (60055): its text. */
    public void doSystemMessage(byte[] data) {
        post(60055, ByteUtils.decodeUtf8(data));
    }

    /** The room's users (60057): user records. */
    public void setRoomUserList(byte[] data) {
        roomUserList.clear();
        userIndexMap.clear();
        for (RoomUser user : readUsers(data, data.length)) {
            putRoomUser(user);
        }
        post(60007, null);
    }

    /** The room's managers (60058): their idx, an int each. */
    public void getAllManager(byte[] data) {
        for (RoomUser user : roomUserList) {
            user.setVoiceManager(false);
        }
        for (int at = 0; at + 4 <= data.length; at += 4) {
            RoomUser user = userIndexMap.get(ByteUtils.readInt(data, at));
            if (user != null) {
                user.setVoiceManager(true);
            }
        }
        post(60007, null);
    }
}
