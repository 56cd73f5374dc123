/*
 * Keeps the state of one live room. The user, anchor, admin and singer maps are keyed by the user
 * index as a string, and each has a counter that its add and delete methods keep in step. Add
 * methods insert only when the key is absent, so duplicates leave both map and counter unchanged.
 * A fixed array tracks which anchor occupies each video position, and a separate map holds
 * secondary anchors keyed by main anchor id. Only the user list uses synchronized methods and a
 * ConcurrentHashMap; the anchor, admin and singer maps are plain ArrayMaps.
 */
package com.tg.live.entity;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomInfo {
    /**
     * Number of video positions; it sizes compereID and bounds the index checks in setCompere and
     * getPosAnchorId.
     */
    public static int SHOW_VIDEO_NUMBER = 12;
    //以下为房间信息
    public int[] compereID = new int[SHOW_VIDEO_NUMBER];
    /**
     * Keyed by main anchor id; removeSlaveCompere stores null instead of removing the key, so a
     * lookup can return null for a key that is still present.
     */
    public Map<Integer, RoomUser> slaveAnchorMap = new HashMap<>();
    public String roomName = null;
    private MutableLiveData<String> roomNameLiveData = new MutableLiveData<>();
    public List<String> transIpListWithPort = new ArrayList<>();// 转发服务器中所有服务器的地址和端口号列表
    public int userNum = 0; // 房间中在线用户数量
    public int anchorNum = 0; // 主持人数量
    public int adminNum = 0; // 管理员数量
    public int singerNum = 0;//热歌数量
    public int singerListNum = 0;//歌手数量
    public boolean enableVote = false;
    public boolean isLineMBRoom = false;
    public VideoInfo videoInfo = new VideoInfo();
    public AudioInfo audioInfo = new AudioInfo();
    public Map<String, UserInfo> mapUserList = new ConcurrentHashMap<>();  //key为userIdx,value为UserInfo，房间用户总列表
    public Map<String, UserInfo> mapAllAdmin = new ArrayMap<>(); //类型为管理员的用户的列表
    public Map<String, UserInfo> mapAnchorList = new ArrayMap<>(); //类型为主持人的用户的列表
    /**
     * Collections.synchronizedMap locks single calls, but iterating still needs a lock on the map
     * itself.
     */
    public Map<Integer, VideoItem> mapAllVideos = Collections.synchronizedMap(new ArrayMap<Integer, VideoItem>());
    public Map<String, UserInfo> mapSingerList = new ArrayMap<>(); //类型为热唱歌手的用户的列表

    // 用来存放在麦序上的用户列表
    public ArrayList<UserInfo> listMicList = new ArrayList<>();

    // 用来存放绑定了手机号的用户idx列表
    public ArrayList<Integer> listPhoneBind = new ArrayList<>();

    /**
     * Marks every position empty with -1 so it cannot be mistaken for an anchor id.
     */
    public RoomInfo() {
        for (int i = 0; i < SHOW_VIDEO_NUMBER; i++) {
            compereID[i] = -1;
        }
        isLineMBRoom = false;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
        // postValue delivers on the main thread later, so observers may only see the last of
        // several quick successive names.
        roomNameLiveData.postValue(roomName);
    }

    /**
     * Synchronized with deleteUser so the check, the put and the userNum increment act as one
     * step; a null user or an existing index returns false.
     */
    public synchronized boolean addRoomUser(UserInfo user) {
        if (user != null && mapUserList.get(String.valueOf(user.getIdx())) == null) {
            mapUserList.put(String.valueOf(user.getIdx()), user);
            userNum++;
            return true;
        }
        return false;
    }

    /**
     * userNum drops only when the key was present, so deleting an unknown index leaves the count
     * alone.
     */
    public synchronized boolean deleteUser(int userIdx) {
        if (mapUserList.remove(String.valueOf(userIdx)) != null) {
            userNum--;
        }
        return false;
    }

    /**
     * Same pattern as addRoomUser but not synchronized; adding index 5 twice stores it once and
     * raises anchorNum by one.
     */
    public boolean addAnchor(UserInfo user) {
        if (user != null && mapAnchorList.get(String.valueOf(user.getIdx())) == null) {
            mapAnchorList.put(String.valueOf(user.getIdx()), user);
            anchorNum++;
            return true;
        }
        return false;
    }

    public MutableLiveData<String> getRoomNameLiveData() {
        return roomNameLiveData;
    }

    public void setRoomNameLiveData(MutableLiveData<String> roomNameLiveData) {
        this.roomNameLiveData = roomNameLiveData;
    }

    /**
     * Takes the key already as a string, unlike deleteUser and deleteAdmin, which convert an int.
     */
    public boolean deleteAnchor(String userIdx) {
        if (mapAnchorList.remove(userIdx) != null) {
            anchorNum--;
        }
        return false;
    }

    public boolean addAdmin(UserInfo user) {
        if (user != null && mapAllAdmin.get(String.valueOf(user.getIdx())) == null) {
            mapAllAdmin.put(String.valueOf(user.getIdx()), user);
            adminNum++;
            return true;
        }
        return false;
    }

    public boolean deleteAdmin(int userIdx) {
        if (mapAllAdmin.remove(String.valueOf(userIdx)) != null) {
            adminNum--;
        }
        return false;
    }

    /**
     * Every new singer raises singerListNum, but only a week star from 1000 up to 1899 also raises
     * singerNum: 1500 raises both, 2000 or 900 only singerListNum.
     */
    public boolean addSinger(UserInfo user) {
        if (user != null && mapSingerList.get(String.valueOf(user.getIdx())) == null) {
            mapSingerList.put(String.valueOf(user.getIdx()), user);
            if (user.getWeekStar() >= 1000 && user.getWeekStar() < 1900) {
                singerNum++;
                singerListNum++;
            }
            else
                singerListNum++;
            return true;
        }
        return false;

    }

    public boolean deleteSinger(int userID) {
        // Checks the removed entry's week star so singerNum drops only when addSinger counted it.
        UserInfo removed = mapSingerList.remove(String.valueOf(userID));
        if (removed != null) {
            if (removed.getWeekStar() >= 1000 && removed.getWeekStar() < 1900) {
                singerNum--;
            }
            singerListNum--;
        }
        return false;
    }

    /**
     * Returns the position only when it is in range and the id there changes; otherwise it returns
     * -1. Setting id 7 at position 3 twice returns 3, then -1.
     */
    public int setCompere(int anchorID, int posIndex) {
        if (posIndex >= 0 && posIndex < SHOW_VIDEO_NUMBER && compereID[posIndex] != anchorID) {
            compereID[posIndex] = anchorID;
            return posIndex;
        }
        return -1;
    }

    /**
     * Out-of-range positions give 0, while an empty in-range slot gives -1.
     */
    public int getPosAnchorId(int position) {
        if (position >= 0 && position < SHOW_VIDEO_NUMBER) {
            return compereID[position];
        }
        return 0;
    }

    /**
     * 移除主播，并返回主播id原来的位置，未找到时返回-1
     *
     * @param mainAnchorId 主播id
     */
    public int removeCompere(int mainAnchorId) {
        // Clears only the first slot holding the id, so if the same id sat in two slots, the later
        // one stays.
        for (int i = 0; i < compereID.length; i++) {
            if (compereID[i] == mainAnchorId) {
                compereID[i] = -1;
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置主播对应的副主播
     *
     * @param mainAnchorId 主播id
     * @param user 副主播信息
     */
    public void setSlaveCompereID(int mainAnchorId, UserInfo user) {
        // Wraps the UserInfo in a new RoomUser tagged with its main anchor id, replacing any
        // earlier entry for that anchor.
        RoomUser slave = new RoomUser(user);
        slave.setMainAnchorId(mainAnchorId);
        slaveAnchorMap.put(mainAnchorId, slave);
    }

    /**
     * Stores the RoomUser as given, without setting its main anchor id.
     */
    public void setSlaveCompereID(int mainAnchorId, RoomUser user) {
        slaveAnchorMap.put(mainAnchorId, user);
    }

    public void removeSlaveCompere(int mainAnchorId) {
        slaveAnchorMap.put(mainAnchorId, null);
    }

    public UserInfo getUser(int userId) {
        return mapUserList.get(String.valueOf(userId));
    }
}
