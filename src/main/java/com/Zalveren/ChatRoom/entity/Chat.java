/*
 * Holds one chat-room message as a Serializable record of sender and receiver details, content,
 * message-kind flags, gift and red-packet data, time and unread count. The fields are plain state
 * behind getters and setters, with no checks. The two constructors fill it from a ChatPacket or a
 * Gift, and whatever they don't set keeps its Java default of 0, false or null.
 */
package com.Zalveren.ChatRoom.entity;

import com.Zalveren.ChatRoom.net.socket.ChatPacket;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialization works because every field is a primitive, a String or a Date; a new field of a
 * non-serializable type would make writing the whole object fail.
 */
public class Chat implements Serializable {

    /**
     * Set to 0 for public and 1 for private when built from a ChatPacket; the Gift constructor
     * leaves it at 0.
     */
    private int type;
    private int fromUserIdx;
    private String fromUserName;
    private String fromHead;
    private int fromLevel;
    private int fromSex;
    private int fromGrandLevel;
    private int toUserIdx;
    private String toUserName;
    private String toHead;
    private int toLevel;
    private int toSex;
    private String content;
    /**
     * Only the ChatPacket constructor keeps this in step with type; the plain setters can change
     * the two independently.
     */
    private boolean isPublicChat;
    private boolean isSystemMsg;
    private boolean isUserEnterMsg;
    private boolean isGiftMsg;
    private int giftId;
    private int giftCount;
    private int giftType;
    private boolean isLikeMsg;
    private boolean isSysLucky;
    private boolean isPcChat;
    private boolean isRewardMsg;

    /**
     * Red-packet flag and its index; both default to false and 0 and change only through setters.
     */
    private boolean redPacket;
    private int redPacketIndex;

    private boolean isShareCash;

    private boolean isEnterForYou;

    /**
     * Neither constructor fills this, so it stays null unless setTime is called.
     */
    private Date time;
    /**
     * Plain counter with no bounds; setUnreadCount stores any value, including a negative one.
     */
    private int unreadCount;

    public boolean isShareCash() {
        return isShareCash;
    }

    public void setShareCash(boolean shareCash) {
        isShareCash = shareCash;
    }

    public boolean isEnterForYou() {
        return isEnterForYou;
    }

    public void setEnterForYou(boolean enterForYou) {
        isEnterForYou = enterForYou;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public boolean isSysLucky() {
        return isSysLucky;
    }

    public void setSysLucky(boolean isSysLucky) {
        this.isSysLucky = isSysLucky;
    }

    public boolean isPcChat() {
        return isPcChat;
    }

    public void setPcChat(boolean isPcChat) {
        this.isPcChat = isPcChat;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSystemMsg() {
        return isSystemMsg;
    }

    public void setSystemMsg(boolean isSystemMsg) {
        this.isSystemMsg = isSystemMsg;
    }

    public boolean isPublicChat() {
        return isPublicChat;
    }

    public void setPublicChat(boolean isPublicChat) {
        this.isPublicChat = isPublicChat;
    }

    public boolean isGiftMsg() {
        return isGiftMsg;
    }

    public void setGiftMsg(boolean isGiftMsg) {
        this.isGiftMsg = isGiftMsg;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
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

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public boolean isLikeMsg() {
        return isLikeMsg;
    }

    public void setLikeMsg(boolean isLikeMsg) {
        this.isLikeMsg = isLikeMsg;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getFromHead() {
        return fromHead;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public String getToHead() {
        return toHead;
    }

    public void setToHead(String toHead) {
        this.toHead = toHead;
    }

    public int getFromSex() {
        return fromSex;
    }

    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }

    public int getToLevel() {
        return toLevel;
    }

    public void setToLevel(int toLevel) {
        this.toLevel = toLevel;
    }

    public int getToSex() {
        return toSex;
    }

    public void setToSex(int toSex) {
        this.toSex = toSex;
    }

    public boolean isUserEnterMsg() {
        return isUserEnterMsg;
    }

    public void setUserEnterMsg(boolean isUserEnterMsg) {
        this.isUserEnterMsg = isUserEnterMsg;
    }

    public int getGiftType() {
        return giftType;
    }

    public boolean isRewardMsg() {
        return isRewardMsg;
    }

    public void setRewardMsg(boolean rewardMsg) {
        isRewardMsg = rewardMsg;
    }

    public boolean isRedPacket() {
        return redPacket;
    }

    public void setRedPacket(boolean redPacket) {
        this.redPacket = redPacket;
    }

    public int getRedPacketIndex() {
        return redPacketIndex;
    }

    public void setRedPacketIndex(int redPacketIndex) {
        this.redPacketIndex = redPacketIndex;
    }

    /**
     * Empty record for callers that fill it through setters; every flag starts false.
     */
    public Chat() {
    }

    /**
     * Copies the sender and receiver ids and names and the content straight from the packet's
     * fields; levels, heads, sex, gift data and time stay unset. isPrivate chooses between two
     * fixed pairs: type 1 with isPublicChat false, or type 0 with isPublicChat true. A null packet
     * throws NullPointerException on the first read.
     */
    public Chat(ChatPacket packet, boolean isPrivate) {
        this.fromUserIdx = packet.fromUserIdx;
        this.fromUserName = packet.fromUserName;
        this.toUserIdx = packet.toUserIdx;
        this.toUserName = packet.toUserName;
        this.content = packet.content;
        if (isPrivate) {
            this.type = 1;
            this.isPublicChat = false;
        } else {
            this.type = 0;
            this.isPublicChat = true;
        }
    }

    /**
     * Builds a gift message from the Gift's accessors and sets isGiftMsg; content stays null, type
     * stays 0 and isPublicChat stays false. A null gift throws NullPointerException.
     */
    public Chat(Gift gift) {
        this.fromUserIdx = gift.getFromUserIdx();
        this.fromUserName = gift.getFromName();
        this.fromLevel = gift.getFromLevel();
        this.fromGrandLevel = gift.getFromGrandLevel();
        this.toUserIdx = gift.getToUserIdx();
        this.toUserName = gift.getToName();
        this.giftId = gift.getGiftId();
        this.giftCount = gift.getCount();
        this.giftType = gift.getGiftType();
        this.isGiftMsg = true;

    }
}
