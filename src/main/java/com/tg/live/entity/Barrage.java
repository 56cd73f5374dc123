/*
 * Holds one announcement barrage for the barrage view. It can be built from a received Gift, from
 * a JSON broadcast message, or from a JSON guard broadcast, which is selected by an extra int
 * argument. Each path fills a different group of fields. The gift path sets type 5 and composes
 * the content. The broadcast path reads the sender, room, guard summary and gift index. The guard
 * path reads the sender plus a nested guard block into msgType and the guard fields. The accessors
 * then read or overwrite these fields. The prepared content span is transient and is not
 * serialized.
 */
package com.tg.live.entity;

import android.text.Spannable;

import com.tg.barrageview.BarrageData;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告弹幕
 */
public class Barrage implements BarrageData, Serializable {
    private int type;
    private int fromIdx;
    private String fromName;
    private int fromLevel;
    private int fromGrandLevel;
    private String fromHead;
    private int toIdx;
    private String toName;
    private String content;
    private boolean isFullServer; // 是否是全服公告
    private Gift gift;

    private int roomId;
    private int anchorId;
    private String gameName;
    private int gameId;
    private int serverId;
    private int sex;


    private String url;
    private String title;
    private int msgType;
    /**
     * Defaults to -1 rather than 0; only setWatchAnchorIdx changes it.
     */
    private int watchAnchorIdx = -1;
    private int videoType;
    private int anchoridx;
    private String anchorname;
    private int roomidx;
    private String roomname;
    private int guardId;
    private int fangrouprankid;
    private int day;
    private String guardName;
    private int openGuardType;
    private String guardMedalName; // 守护勋章名
    private int fansLevel;
    private int guardType;
    private int guardAnchorIdx; // 开通守护的主播ID

    private int giftId;
    private int userIdx;
    private String userName;
    /**
     * Transient, so after deserialization getContentSpan returns null until setContentSpan is
     * called again.
     */
    private transient Spannable contentSpan;
    private int headid;
    private int bulletid;

    private String jumpUrl;

    public Barrage() {
    }

    // 礼物弹幕
    public Barrage(Gift gift) {
        // Type 5 marks a gift barrage. This path never sets isFullServer, so it stays false.
        type = 5;
        fromIdx = gift.getFromUserIdx();
        fromGrandLevel = gift.getFromGrandLevel();
        fromHead = gift.getHeadUrl();
        fromLevel = gift.getFromLevel();
        fromName = gift.getFromName();
        toIdx = gift.getToUserIdx();
        toName = gift.getToName();
        this.gift = gift;
        // Joins sender, receiver, count, unit and gift name with no separators, then adds four
        // spaces; e.g. "A", "B", 3, "u", "Rose" gives "AB3uRose" followed by four spaces.
        content = fromName + toName + gift.getCount() + gift.getUnit() + gift.getName() + "    ";
    }


    /**
     * Parses a broadcast message. optInt and optString give 0 or an empty string for missing keys.
     * A missing fromUser object throws inside the try, so fields read before it are kept and the
     * rest stay at their defaults.
     */
    public Barrage(String codeContent) {
        try {
            JSONObject jo = new JSONObject(codeContent);
            // The message type is stored in type here, whereas the guard constructor stores it in
            // msgType.
            type = jo.optInt("msgtype");
            roomId = jo.optInt("roomid");
            serverId = jo.optInt("serverid");
            anchorId = jo.optInt("anchorid");
            guardType = jo.optInt("guardtype");
            fansLevel = jo.optInt("fanslevel");
            guardMedalName = jo.optString("guardmedalname");
            JSONObject fromObj = jo.getJSONObject("fromUser");
            fromIdx = fromObj.optInt("idx");
            fromName = fromObj.optString("name");
            fromLevel = fromObj.optInt("level");
            // Grade defaults to 1, not 0, when the key is absent.
            fromGrandLevel = fromObj.optInt("grade", 1);
            fromHead = fromObj.optString("photo");
            headid = fromObj.optInt("headid");
            bulletid = fromObj.optInt("bulletid");
            content = jo.optString("content");
            giftId = jo.optInt("giftindex");
            // Message type 0 leaves isFullServer false; any other value, including a missing key
            // read as 0, is decided by the same test.
            if (type == 0) {
                isFullServer = false;
            } else {
                isFullServer = true;
            }

        } catch (JSONException e) {
            // Parse errors are only printed, so the constructor still returns an object, possibly
            // only partly filled.
            e.printStackTrace();
        }
    }

    /**
     * 守护广播
     *
     * @param codeContent json
     */
    public Barrage(String codeContent, int i) {
        try {

            JSONObject jo = new JSONObject(codeContent);
            msgType = jo.optInt("msgtype");
            roomId = jo.optInt("roomid");
            serverId = jo.optInt("serverid");

            JSONObject fromUserObj = jo.getJSONObject("fromUser");
            fromIdx = fromUserObj.optInt("idx");
            fromName = fromUserObj.optString("name");
            fromLevel = fromUserObj.optInt("level");
            fromGrandLevel = fromUserObj.optInt("grade", 1);
            fromHead = fromUserObj.optString("photo");
            // Sex is filled only by this constructor.
            sex = fromUserObj.optInt("sex");


            // If guardcontent is missing, the exception skips the remaining guard fields and the
            // isFullServer assignment, so the flag stays false.
            JSONObject guardUserObj = jo.getJSONObject("guardcontent");
            userIdx = guardUserObj.optInt("useridx");
            userName = guardUserObj.optString("username");
            anchoridx = guardUserObj.optInt("anchoridx");
            anchorname = guardUserObj.optString("anchorname");
            roomidx = guardUserObj.optInt("roomidx");
            roomname = guardUserObj.optString("roomname");
            guardId = guardUserObj.optInt("guardid");
            // This key is read as camel-case guardName, unlike the lowercase keys around it.
            guardName = guardUserObj.optString("guardName");
            openGuardType = guardUserObj.optInt("type");
            day = guardUserObj.optInt("day");
            fangrouprankid = guardUserObj.optInt("fangrouprankid");

            // Set last, so the flag becomes true only when both nested objects were parsed.
            isFullServer = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }


    public String getFromHead() {
        if (fromHead == null) return "";
        return fromHead.startsWith("http") ? fromHead : "http://" + fromHead;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFullServer() {
        return isFullServer;
    }

    /**
     * setIsFullServer and setFullServer both write the same flag.
     */
    public void setIsFullServer(boolean isFullServer) {
        this.isFullServer = isFullServer;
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

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Non-null only after the gift constructor or setGift.
     */
    public Gift getGift() {
        return gift;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Filled by the guard constructor, whereas getType returns the type fixed by the gift
     * constructor or read by the broadcast constructor.
     */
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }


    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setFullServer(boolean fullServer) {
        isFullServer = fullServer;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }


    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public int getAnchoridx() {
        return anchoridx;
    }

    public void setAnchoridx(int anchoridx) {
        this.anchoridx = anchoridx;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public void setAnchorname(String anchorname) {
        this.anchorname = anchorname;
    }

    public int getRoomidx() {
        return roomidx;
    }

    public void setRoomidx(int roomidx) {
        this.roomidx = roomidx;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getFangrouprankid() {
        return fangrouprankid;
    }

    public void setFangrouprankid(int fangrouprankid) {
        this.fangrouprankid = fangrouprankid;
    }

    public int getGuardId() {
        return guardId;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public int getGuardAnchorIdx() {
        return guardAnchorIdx;
    }

    public void setGuardAnchorIdx(int guardAnchorIdx) {
        this.guardAnchorIdx = guardAnchorIdx;
    }

    public int getWatchAnchorIdx() {
        return watchAnchorIdx;
    }

    public void setWatchAnchorIdx(int watchAnchorIdx) {
        this.watchAnchorIdx = watchAnchorIdx;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getOpenGuardType() {
        return openGuardType;
    }

    public void setOpenGuardType(int openGuardType) {
        this.openGuardType = openGuardType;
    }

    public String getGuardMedalName() {
        return guardMedalName;
    }

    public void setGuardMedalName(String guardMedalName) {
        this.guardMedalName = guardMedalName;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getHeadid() {
        return headid;
    }

    public int getBulletid() {
        return bulletid;
    }

    public void setHeadid(int headid) {
        this.headid = headid;
    }

    public void setBulletid(int bulletid) {
        this.bulletid = bulletid;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public Spannable getContentSpan() {
        return contentSpan;
    }

    public void setContentSpan(Spannable contentSpan) {
        this.contentSpan = contentSpan;
    }
}
