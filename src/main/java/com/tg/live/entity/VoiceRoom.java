package com.tg.live.entity;

import androidx.lifecycle.LiveData;
import com.tg.live.entity.socket.VoiceRoomInfo;

import java.util.List;

public class VoiceRoom {
    private List<RoomUser> anchorList;
    private VoiceRoomInfo announcement;
    private String bgLiveData;
    private List<RoomUser> chatUserList;
    private String crownInfoMutableLiveData;
    private String enableLocalVoice;
    private List instance;
    private String isPwsRoom;
    private String isShareLiveData;
    private String isUpLiveData;
    private String muteLiveData;
    private String muteRoomVoiceLiveData;
    private String openNineLiveData;
    private String personalRoomInfoMutableLiveData;
    private List publicChatList;
    private List<RoomUser> requestPhoneList;
    private String roomBg;
    private String roomHotValueLiveData;
    private int roomId;
    private String roomInfoLiveData;
    private String roomRunningGame;
    private List<RoomUser> roomUserList;
    private String roomUserNumberData;
    private int serverId;
    private LiveData<Integer> teamFightState;
    private List userIndexMap;
    private boolean userIsInGame;
    private String vipUsers;
    private String voiceSlideAnchorListMutableLiveData;
    private int watchAnchorId;
    private boolean enterVoiceRoom;
    private boolean giftEffect;
    private boolean ifSoftKey;
    private boolean up;
    private boolean web;
    private VoiceGameInfo runningGameByGameId;

    public List<RoomUser> getAnchorList() {
        return anchorList;
    }

    public VoiceRoomInfo getAnnouncement() {
        return announcement;
    }

    public String getBgLiveData() {
        return bgLiveData;
    }

    public List<RoomUser> getChatUserList() {
        return chatUserList;
    }

    public void setChatUserList(List<RoomUser> chatUserList) {
        this.chatUserList = chatUserList;
    }

    public String getCrownInfoMutableLiveData() {
        return crownInfoMutableLiveData;
    }

    public String getEnableLocalVoice() {
        return enableLocalVoice;
    }

    public List getInstance() {
        return instance;
    }

    public String getIsPwsRoom() {
        return isPwsRoom;
    }

    public String getIsShareLiveData() {
        return isShareLiveData;
    }

    public String getIsUpLiveData() {
        return isUpLiveData;
    }

    public String getMuteLiveData() {
        return muteLiveData;
    }

    public String getMuteRoomVoiceLiveData() {
        return muteRoomVoiceLiveData;
    }

    public String getOpenNineLiveData() {
        return openNineLiveData;
    }

    public String getPersonalRoomInfoMutableLiveData() {
        return personalRoomInfoMutableLiveData;
    }

    public List getPublicChatList() {
        return publicChatList;
    }

    public List<RoomUser> getRequestPhoneList() {
        return requestPhoneList;
    }

    public String getRoomBg() {
        return roomBg;
    }

    public String getRoomHotValueLiveData() {
        return roomHotValueLiveData;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomInfoLiveData() {
        return roomInfoLiveData;
    }

    public String getRoomRunningGame() {
        return roomRunningGame;
    }

    public void setRoomRunningGame(String roomRunningGame) {
        this.roomRunningGame = roomRunningGame;
    }

    public List<RoomUser> getRoomUserList() {
        return roomUserList;
    }

    public String getRoomUserNumberData() {
        return roomUserNumberData;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public LiveData<Integer> getTeamFightState() {
        return teamFightState;
    }

    public List getUserIndexMap() {
        return userIndexMap;
    }

    public boolean getUserIsInGame() {
        return userIsInGame;
    }

    public String getVipUsers() {
        return vipUsers;
    }

    public String getVoiceSlideAnchorListMutableLiveData() {
        return voiceSlideAnchorListMutableLiveData;
    }

    public int getWatchAnchorId() {
        return watchAnchorId;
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

    public boolean isUp() {
        return up;
    }

    public boolean isWeb() {
        return web;
    }

    public void setRunningGameByGameId(VoiceGameInfo runningGameByGameId) {
        this.runningGameByGameId = runningGameByGameId;
    }

    // TODO method addChat(Chat)   <- voiceRoom.addChat((Chat) event.getArg1()); || voiceRoom.addChat((Chat) event.getData());
    // TODO method addVipUser(RoomUser)   <- voiceRoom.addVipUser(joinUser);
    // TODO method clear()   <- voiceRoom.clear(); || voiceRoom.clear();
    // TODO method findLastChat()   <- Chat lastMsg = voiceRoom.findLastChat(); || Chat currentLastChat = voiceRoom.findLastChat();
    // TODO method getAnchorWithId(int)   <- if (voiceRoom.getAnchorWithId(emoji.getFromidx()) == null) return;
    // TODO method getRoomUserWithId(int)   <- RoomUser roomUser = voiceRoom.getRoomUserWithId(giftId); || RoomUser roomUser = voiceRoom.getRoomUserWithId(chat.getFromUserIdx());
    // TODO method removeChat(Chat)   <- voiceRoom.removeChat(lastMsg); || voiceRoom.removeChat(currentLastChat);
    // TODO method updateAnchorList(RoomUser)   <- voiceRoom.updateAnchorList(roomUser);

    // TODO method addChat(Chat)   <- voiceRoom.addChat(chat); || voiceRoom.addChat(chat);
    // TODO method getAnchorWithId(int)   <- RoomUser anchor = voiceRoom.getAnchorWithId(teamFightDamageData.getIdx()); || if (voiceRoom.getAnchorWithId(user.getIdx()) != null) {
    // TODO method getAnchorWithPhoneNo(int)   <- RoomUser anchorWithPhoneNo = voiceRoom.getAnchorWithPhoneNo(roomUser.getPhoneNo());
    // TODO method getRoomUserWithId(int)   <- RoomUser sendUser = voiceRoom.getRoomUserWithId(giftUser.getToIdx()); || RoomUser user = voiceRoom.getRoomUserWithId(ridePetInfo.getUserId());
}
