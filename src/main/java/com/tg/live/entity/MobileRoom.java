/*
 * Holds the mutable state of the watched video room for the UI to read and change. Anchors, users,
 * PC anchors, secondary anchors, queued enter users, red packets and public chats live in final
 * collections that are handed out by reference, so callers share them and may edit them directly.
 * copyUserList keeps the user list and its idx map in step, resetPcList rebuilds the PC anchors
 * and the secondary anchor map, and delPcAnchor trims both. setWatchAnchorId mirrors the watched
 * anchor id into LiveData, and swapAnchor goes through it. clearRoomData empties the anchor, user,
 * PC, secondary, enter and red packet collections and the public anchor, but leaves the scalar
 * fields, the room and the chat lists as they are.
 */
package com.tg.live.entity;

import androidx.lifecycle.MutableLiveData;

import com.tg.live.entity.event.EventRedPacket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The state of the video room being watched: its anchors, users, PC anchors and their secondary
 * anchors, the enter queue and the red packets waiting to be shown.
 */
public class MobileRoom implements Serializable {
    private AudioInfo audioInfo;
    private List<RoomUser> chatUserList;
    private String currentVideo;
    private RoomUser publicAnchor;
    private String redPacketName;
    private String redPacketPhoto;
    private String transIP;
    private List<String> transIpList;
    private VideoInfo videoInfo;
    private int voiceAnchorId;
    private boolean forbidPublicChat;
    private boolean live;
    private boolean openKeyBoard;
    private boolean up;
    private int watchGoodId;
    private int watchAnchorId;
    /**
     * Marked transient so that Java serialization of the room leaves the LiveData out.
     */
    private final transient MutableLiveData<Integer> watchAnchorIdLiveData = new MutableLiveData<>();
    private final List<RoomUser> anchorList = new ArrayList<>();
    private final List<RoomUser> roomUserList = new ArrayList<>();
    /**
     * copyUserList and getRoomUserWithId both build keys with String.valueOf, so a lookup only
     * matches keys written that way, such as idx 1024 as "1024".
     */
    private final Map<String, RoomUser> userIndexMap = new HashMap<>();
    private final List<RoomUser> pcAnchorList = new ArrayList<>();
    /**
     * Maps a main anchor's idx to the secondary anchor merged into its stream. resetPcList fills
     * it, and delPcAnchor or removeSlaveCompere drop single entries.
     */
    private final Map<Integer, RoomUser> mergeAnchorMap = new HashMap<>();
    private final List<RoomUser> vipUsers = new LinkedList<>();
    /**
     * Used as a FIFO queue: addRedPacket appends at the tail and getNextRedPacket polls the head.
     */
    private final LinkedList<EventRedPacket> redPackets = new LinkedList<>();
    private final List<Chat> publicChatList = new ArrayList<>();
    private Room room;

    public int getWatchAnchorId() {
        return watchAnchorId;
    }

    /**
     * Observers of getWatchAnchorIdLiveData hear of each change.
     */
    public void setWatchAnchorId(int watchAnchorId) {
        this.watchAnchorId = watchAnchorId;
        // postValue may be called from any thread and delivers on the main thread. When several
        // values are posted before delivery, observers see only the last one.
        watchAnchorIdLiveData.postValue(watchAnchorId);
    }

    public MutableLiveData<Integer> getWatchAnchorIdLiveData() {
        return watchAnchorIdLiveData;
    }

    public List<RoomUser> getAnchorList() {
        return anchorList;
    }

    public RoomUser getAnchorWithId(int idx) {
        // A linear scan that returns the first anchor with this idx, or null when there is none.
        for (RoomUser anchor : anchorList) {
            if (anchor.getIdx() == idx) return anchor;
        }
        return null;
    }

    /**
     * The anchors now on air.
     */
    public List<RoomUser> getMobileAnchorList() {
        List<RoomUser> list = new ArrayList<>();
        for (RoomUser anchor : anchorList) {
            // Any non-zero online value, such as 1 or 2, counts as on air, and only 0 is left out.
            // The result is a new list, so changing it leaves anchorList alone.
            if (anchor.getOnline() != 0) list.add(anchor);
        }
        return list;
    }

    /**
     * The public-mic anchor first, then the anchors on air, then the rest, each group in its
     * present order.
     */
    public void sortAnchorList() {
        List<RoomUser> sorted = new ArrayList<>(anchorList.size());
        // The public anchor is added only when the list holds it, so a public anchor from outside
        // the list is never inserted.
        if (publicAnchor != null && anchorList.contains(publicAnchor)) sorted.add(publicAnchor);
        for (RoomUser anchor : anchorList) {
            // Two passes over the current order keep each group stable: [A off, B on, P public, C
            // on] becomes [P, B, C, A].
            if (anchor != publicAnchor && anchor.getOnline() != 0) sorted.add(anchor);
        }
        for (RoomUser anchor : anchorList) {
            if (anchor != publicAnchor && anchor.getOnline() == 0) sorted.add(anchor);
        }
        // The list is cleared and refilled in place because anchorList is final and callers may
        // hold the same reference.
        anchorList.clear();
        anchorList.addAll(sorted);
    }

    public List<RoomUser> getRoomUserList() {
        return roomUserList;
    }

    /**
     * Users by idx, the idx as text.
     */
    public Map<String, RoomUser> getUserIndexMap() {
        return userIndexMap;
    }

    public RoomUser getRoomUserWithId(int idx) {
        // Returns null when no user has this idx.
        return userIndexMap.get(String.valueOf(idx));
    }

    /**
     * Replaces the user list with the room's users.
     */
    public void copyUserList(RoomInfo roomInfo) {
        // The list and the map are both cleared first, so users who have left do not stay in
        // either one.
        roomUserList.clear();
        userIndexMap.clear();
        for (UserInfo user : roomInfo.mapUserList.values()) {
            // Each UserInfo is wrapped in a new RoomUser, so RoomUser objects held from an earlier
            // copy are no longer the ones in the list.
            RoomUser roomUser = new RoomUser(user);
            roomUserList.add(roomUser);
            userIndexMap.put(String.valueOf(roomUser.getIdx()), roomUser);
        }
        // The room's user map supplies values in no set order, and the sort gives the list a fixed
        // one.
        sortUserList();
    }

    /**
     * Higher grand level first, then higher level.
     */
    public void sortUserList() {
        // Grand levels 3 and 5 put the 5 first; at equal grand level 2, levels 10 and 7 put the 10
        // first.
        Collections.sort(roomUserList, (a, b) -> a.getGrandLevel() != b.getGrandLevel()
                ? b.getGrandLevel() - a.getGrandLevel() : b.getLevel() - a.getLevel());
    }

    public List<RoomUser> getPcAnchorList() {
        return pcAnchorList;
    }

    /**
     * Rebuilds the PC anchors from the room's compere slots, in slot order, with their secondary
     * anchors.
     */
    public void resetPcList(RoomInfo roomInfo) {
        pcAnchorList.clear();
        // Compere slots holding 0 or less are empty and are skipped.
        for (int idx : roomInfo.compereID) {
            if (idx <= 0) continue;
            UserInfo user = roomInfo.getUser(idx);
            // Prefers a fresh RoomUser built from the room info; otherwise it falls back to the
            // current user list, which can also return null.
            pcAnchorList.add(user != null ? new RoomUser(user) : getRoomUserWithId(idx));
        }
        // Removes every null the fallback lookup added, so the list holds only the anchors that
        // were found.
        pcAnchorList.removeAll(Collections.singleton(null));
        mergeAnchorMap.clear();
        // Copies only the non-null secondary anchors, each keyed by its main anchor's idx.
        for (Map.Entry<Integer, RoomUser> entry : roomInfo.slaveAnchorMap.entrySet()) {
            if (entry.getValue() != null) mergeAnchorMap.put(entry.getKey(), entry.getValue());
        }
    }

    public void addNewPcAnchor(RoomUser anchor) {
        // Skips an anchor whose idx is already listed, so adding the same anchor twice keeps one
        // entry.
        if (!isInPcList(anchor.getIdx())) pcAnchorList.add(anchor);
    }

    public void delPcAnchor(int idx) {
        RoomUser anchor = getPcAnchorWithId(idx);
        if (anchor != null) pcAnchorList.remove(anchor);
        // The merge entry is removed even when idx is not a PC anchor.
        mergeAnchorMap.remove(idx);
    }

    public boolean isInPcList(int idx) {
        return getPcAnchorWithId(idx) != null;
    }

    public RoomUser getPcAnchorWithId(int idx) {
        for (RoomUser anchor : pcAnchorList) {
            if (anchor.getIdx() == idx) return anchor;
        }
        return null;
    }

    /**
     * The PC anchor with this idx, as the main anchor of its secondary anchor.
     */
    public RoomUser getMainAnchor(int idx) {
        // Returns null when idx is not a PC anchor.
        return getPcAnchorWithId(idx);
    }

    /**
     * The secondary anchor merged into this main anchor's stream, or null.
     */
    public RoomUser getMergeAnchor(int idx) {
        return mergeAnchorMap.get(idx);
    }

    public void removeSlaveCompere(int idx) {
        mergeAnchorMap.remove(idx);
    }

    /**
     * Makes the PC anchor idx the watched one; it and the previously watched anchor change
     * places in the PC list. False when idx is not a PC anchor or is already watched.
     */
    public boolean swapAnchor(int idx) {
        RoomUser target = getPcAnchorWithId(idx);
        // An idx that is not in the PC list, or is already watched, leaves the list and the
        // watched id unchanged.
        if (target == null || idx == watchAnchorId) return false;
        RoomUser watched = getPcAnchorWithId(watchAnchorId);
        // When the previously watched id is not a PC anchor, no positions change but the watched
        // id still moves. For example, [A, B, C] watching A becomes [C, B, A] watching C after
        // swapAnchor(C).
        if (watched != null) {
            int from = pcAnchorList.indexOf(target);
            int to = pcAnchorList.indexOf(watched);
            pcAnchorList.set(from, watched);
            pcAnchorList.set(to, target);
        }
        setWatchAnchorId(idx);
        return true;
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

    public void addRedPacket(EventRedPacket redPacket) {
        redPackets.add(redPacket);
    }

    /**
     * Takes the oldest waiting red packet, or null.
     */
    public EventRedPacket getNextRedPacket() {
        // poll returns null on an empty queue instead of throwing.
        return redPackets.poll();
    }

    public void clearRoomData() {
        anchorList.clear();
        roomUserList.clear();
        userIndexMap.clear();
        pcAnchorList.clear();
        mergeAnchorMap.clear();
        vipUsers.clear();
        redPackets.clear();
        publicAnchor = null;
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

    public RoomUser getPublicAnchor() {
        return publicAnchor;
    }

    public void setPublicAnchor(RoomUser publicAnchor) {
        this.publicAnchor = publicAnchor;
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

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getVoiceAnchorId() {
        return voiceAnchorId;
    }

    public void setVoiceAnchorId(int voiceAnchorId) {
        this.voiceAnchorId = voiceAnchorId;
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

    public void setWatchGoodId(int watchGoodId) {
        this.watchGoodId = watchGoodId;
    }

    public Room getRoom() {
        return room;
    }

    /** The room being watched; its trans server address (host:port), when it names one, is kept too. */
    public void setRoomVideoTransIp(Room room) {
        this.room = room;
        // A null room is still stored, but transIP then keeps its old value, as it also does when
        // the address is null or empty.
        if (room != null && room.getTransIpWithPort() != null && !room.getTransIpWithPort().isEmpty()) {
            transIP = room.getTransIpWithPort();
        }
    }


    public List<Chat> getPublicChatList() {
        return publicChatList;
    }

    public boolean addChat(Chat chat) {
        // ArrayList.add always returns true.
        return publicChatList.add(chat);
    }

    public Chat findLastChat() {
        // The last chat added, or null when the list is empty.
        return publicChatList.isEmpty() ? null : publicChatList.get(publicChatList.size() - 1);
    }

    public void removeChat(Chat chat) {
        // Removes the first chat equal to the given one, and does nothing when none matches.
        publicChatList.remove(chat);
    }
}
