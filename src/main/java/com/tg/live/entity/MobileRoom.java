package com.tg.live.entity;

import com.tg.live.entity.event.EventRedPacket;

import java.util.List;

public class MobileRoom {
    private List anchorList;
    private AudioInfo audioInfo;
    private List<RoomUser> chatUserList;
    private String currentVideo;
    private List mobileAnchorList;
    private EventRedPacket nextRedPacket;
    private List<RoomUser> pcAnchorList;
    private RoomUser publicAnchor;
    private List publicChatList;
    private String redPacketName;
    private String redPacketPhoto;
    private List roomUserList;
    private String transIP;
    private List<String> transIpList;
    private List userIndexMap;
    private VideoInfo videoInfo;
    private String vipUsers;
    private int voiceAnchorId;
    private int watchAnchorId;
    private String watchAnchorIdLiveData;
    private boolean forbidPublicChat;
    private boolean live;
    private boolean openKeyBoard;
    private boolean up;
    private int watchGoodId;

    public List getAnchorList() {
        return anchorList;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public List<RoomUser> getChatUserList() {
        return chatUserList;
    }

    public void setChatUserList(List<RoomUser> chatUserList) {
        this.chatUserList = chatUserList;
    }

    public String getCurrentVideo() {
        return currentVideo;
    }

    public List getMobileAnchorList() {
        return mobileAnchorList;
    }

    public EventRedPacket getNextRedPacket() {
        return nextRedPacket;
    }

    public List<RoomUser> getPcAnchorList() {
        return pcAnchorList;
    }

    public RoomUser getPublicAnchor() {
        return publicAnchor;
    }

    public void setPublicAnchor(RoomUser publicAnchor) {
        this.publicAnchor = publicAnchor;
    }

    public List getPublicChatList() {
        return publicChatList;
    }

    public String getRedPacketName() {
        return redPacketName;
    }

    public void setRedPacketName(String redPacketName) {
        this.redPacketName = redPacketName;
    }

    public String getRedPacketPhoto() {
        return redPacketPhoto;
    }

    public void setRedPacketPhoto(String redPacketPhoto) {
        this.redPacketPhoto = redPacketPhoto;
    }

    public List getRoomUserList() {
        return roomUserList;
    }

    public String getTransIP() {
        return transIP;
    }

    public void setTransIP(String transIP) {
        this.transIP = transIP;
    }

    public List<String> getTransIpList() {
        return transIpList;
    }

    public void setTransIpList(List<String> transIpList) {
        this.transIpList = transIpList;
    }

    public List getUserIndexMap() {
        return userIndexMap;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getVipUsers() {
        return vipUsers;
    }

    public int getVoiceAnchorId() {
        return voiceAnchorId;
    }

    public void setVoiceAnchorId(int voiceAnchorId) {
        this.voiceAnchorId = voiceAnchorId;
    }

    public int getWatchAnchorId() {
        return watchAnchorId;
    }

    public void setWatchAnchorId(int watchAnchorId) {
        this.watchAnchorId = watchAnchorId;
    }

    public String getWatchAnchorIdLiveData() {
        return watchAnchorIdLiveData;
    }

    public boolean isForbidPublicChat() {
        return forbidPublicChat;
    }

    public void setForbidPublicChat(boolean forbidPublicChat) {
        this.forbidPublicChat = forbidPublicChat;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isOpenKeyBoard() {
        return openKeyBoard;
    }

    public void setOpenKeyBoard(boolean openKeyBoard) {
        this.openKeyBoard = openKeyBoard;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    // TODO method addChat(Chat)   <- mobileRoom.addChat(chat); || if (mobileRoom.addChat(chat)) {
    // TODO method addNewPcAnchor(RoomUser)   <- room.addNewPcAnchor(anchor);
    // TODO method addRedPacket(EventRedPacket)   <- mobileRoom.addRedPacket(eventRedPacket);
    // TODO method addVipUser(RoomUser)   <- mobileRoom.addVipUser(user); || mobileRoom.addVipUser(user);
    // TODO method clearRoomData()   <- mobileRoom.clearRoomData();
    // TODO method copyUserList(RoomInfo)   <- mobileRoom.copyUserList(RoomManager.getRoomInfo());
    // TODO method delPcAnchor(int)   <- room.delPcAnchor(idx);
    // TODO method findLastChat()   <- Chat lastChat2 = mobileRoom.findLastChat(); || Chat lastChat2 = mobileRoom.findLastChat();
    // TODO method getAnchorWithId(Integer)   <- RoomUser anchor3 = mobileRoom.getAnchorWithId(Integer.valueOf((String) event.getMsgContent()));
    // TODO method getAnchorWithId(int)   <- RoomUser speaker = mobileRoom.getAnchorWithId(toUserIdx); || RoomUser anchor = mobileRoom.getAnchorWithId(userIdx);
    // TODO method getMainAnchor(Integer)   <- RoomUser mainAnchor = room.getMainAnchor((Integer) deliver.getArg1());
    // TODO method getMainAnchor(int)   <- RoomUser anchor = room.getMainAnchor(idx); || RoomUser mainAnchor = mobileRoom.getMainAnchor(anchorId);
    // TODO method getMergeAnchor(int)   <- RoomUser mergeAnchor = mobileRoom.getMergeAnchor(anchorId); || RoomUser mergeAnchor = mobileRoom.getMergeAnchor(anchorId);
    // TODO method getRoomUserWithId(Integer)   <- RoomUser rewardUser = mobileRoom.getRoomUserWithId((Integer) event.getArg1());
    // TODO method getRoomUserWithId(int)   <- RoomUser toUser = mobileRoom.getRoomUserWithId(arg2.toUserID); || RoomUser fromUserMain = mobileRoom.getRoomUserWithId(g.getFromUserIdx());
    // TODO method isInPcList(int)   <- if (watchAnchor != null || mobileRoom.isInPcList(idx)) { || args.putBoolean("dialog_is_pc", mobileRoom.isInPcList(idx));
    // TODO method removeChat(Chat)   <- mobileRoom.removeChat(lastChat2); || mobileRoom.removeChat(lastChat2);
    // TODO method resetPcList(RoomInfo)   <- room.resetPcList(RoomManager.getRoomInfo());
    // TODO method sortAnchorList()   <- mobileRoom.sortAnchorList(); || mobileRoom.sortAnchorList();
    // TODO method sortUserList()   <- mobileRoom.sortUserList();
    // TODO method swapAnchor(int)   <- boolean swapAnchor = room.swapAnchor(idx);

    public void setWatchGoodId(int watchGoodId) {
        this.watchGoodId = watchGoodId;
    }
    // TODO method getMainAnchor(int)   <- RoomUser anchor = room.getMainAnchor(idx); || RoomUser mainAnchor = mobileRoom.getMainAnchor(anchor.getIdx());
    // TODO method getMergeAnchor(int)   <- if (room.getMergeAnchor(videoInfo.getnFromidx()) != null) { || RoomUser mergeAnchor = room.getMergeAnchor(detail.getIdx());
    // TODO method getPcAnchorWithId(int)   <- RoomUser pcAnchor = room.getPcAnchorWithId(videoInfo.getnFromidx());
    // TODO method isInPcList(int)   <- if (!room.isInPcList(room.getWatchAnchorId())) || if (!mobileRoom.isInPcList(mobileRoom.getWatchAnchorId()) && getActivity() instanceof RoomActivity) 
    // TODO method removeSlaveCompere(int)   <- room.removeSlaveCompere(anchor.getIdx());
}
