/*
 * Holds one chat message record that Gson can fill from JSON, using the annotated keys where
 * given, and that the app can also build directly. Sender and receiver each carry an idx,
 * nickname, photo, level, grade level, star and sex, next to the message body and its timing,
 * gift, jump, car and emoji data. Four constructors cover the cases: an empty one for
 * deserialization, a full one, and three shortcuts. The shortcuts build a customer-service reply,
 * an outgoing message from the current user, or a plain message with contentType 4. Several string
 * getters turn null into an empty string so that callers can display them directly.
 */
package com.tg.live.im.entity;

import com.google.gson.annotations.SerializedName;
import com.tg.live.AppHolder;
import com.tg.live.im.c.TimeUtils;

public class ChatDetailInfo {

    /**
     * Boxed, so it stays null until set, unlike the primitive fields, which default to 0.
     */
    private Long id;

    @SerializedName("ContentType")
    private long contentType;

    private long fromIdx;

    private String fromNickname;

    private String fromPhoto;

    private long fromLevel;

    @SerializedName("Type")
    private int type;

    private long fromGradeLevel;

    private long fromStar;

    private long fromSex;

    private long toIdx;

    private String toNickname;

    private String toPhoto;

    private long toLevel;

    private long toGradeLevel;

    private long toStar;

    private long toSex;

    /**
     * The body may arrive under any of three JSON keys, so text, audio and picture messages all
     * end up in this one field and getContent returns it for each.
     */
    @SerializedName(value = "Content", alternate = {"AudioUrl", "PicUrl"})
    private String content;

    //是否阅读
    private long read;

    /**
     * Epoch milliseconds: the outgoing-message constructor fills it from System.currentTimeMillis
     * and the reply constructor fills it from TimeUtils.parseMillis.
     */
    private long timeRubs;

    /**
     * No constructor sets this text form of the time, and getTime returns it unchanged, so it can
     * be null.
     */
    private String time;

    private long tabTime;
    //语音时长
    @SerializedName("AudioLen")
    private long audioLen;

    @SerializedName("GiftIdx")
    private int giftIdx;

    @SerializedName("GiftNum")
    private int giftNum;

    @SerializedName("GiftCoin")
    private int giftCoin;

    @SerializedName("JumpType")
    private int jumpType;

    @SerializedName("JumpUrl")
    private String jumpUrl;

    @SerializedName("Title")
    private String title;

    @SerializedName("CarID")
    private int carID;

    @SerializedName("emojid")
    private int emojiId;

    @SerializedName("emojtype")
    private int emojiType;

    @SerializedName("emojrand")
    private String emojiRand;

    public ChatDetailInfo() {

    }

    /**
     * Copies every field except type and time, which keep their defaults of 0 and null until the
     * setters are called.
     */
    public ChatDetailInfo(Long id, long contentType, long fromIdx, String fromNickname, String fromPhoto,
                          long fromLevel, long fromGradeLevel, long fromStar, long fromSex, long toIdx,
                          String toNickname, String toPhoto, long toLevel, long toGradeLevel, long toStar,
                          long toSex, String content, long read, long timeRubs, long tabTime, long audioLen,
                          int giftIdx, int giftNum, int giftCoin, int jumpType, String jumpUrl, String title, int carID,
                          int emojiId, int emojiType, String emojiRand) {
        this.id = id;
        this.contentType = contentType;
        this.fromIdx = fromIdx;
        this.fromNickname = fromNickname;
        this.fromPhoto = fromPhoto;
        this.fromLevel = fromLevel;
        this.fromGradeLevel = fromGradeLevel;
        this.fromStar = fromStar;
        this.fromSex = fromSex;
        this.toIdx = toIdx;
        this.toNickname = toNickname;
        this.toPhoto = toPhoto;
        this.toLevel = toLevel;
        this.toGradeLevel = toGradeLevel;
        this.toStar = toStar;
        this.toSex = toSex;
        this.content = content;
        this.read = read;
        this.timeRubs = timeRubs;
        this.tabTime = tabTime;
        this.audioLen = audioLen;
        this.giftIdx = giftIdx;
        this.giftNum = giftNum;
        this.giftCoin = giftCoin;
        this.jumpType = jumpType;
        this.jumpUrl = jumpUrl;
        this.title = title;
        this.carID = carID;
        this.emojiId = emojiId;
        this.emojiType = emojiType;
        this.emojiRand = emojiRand;
    }

    /**
     * Wraps a reply as an incoming message sent from the fixed idx -10086 with nickname "客服" to
     * the current user, idx taken from AppHolder. Only the time and content are copied from the
     * reply. Fields not set here, such as contentType and type, stay 0.
     */
    public ChatDetailInfo(ReplyMessage replyMessage) {
        super();
        fromIdx = -10086;
        fromNickname = "客服";
        fromSex=0;
        toIdx = AppHolder.getInstance().getUserIdx();
        timeRubs = TimeUtils.parseMillis(replyMessage.getTime());
        content = replyMessage.getContent();
    }

    /**
     * The reverse of the reply constructor: the current user (idx and nick from AppHolder) sends
     * msg to idx -10086, stamped with the current time. getUserInfo must return a non-null user
     * here, or reading the nick throws.
     */
    public ChatDetailInfo(String msg) {
        super();
        fromIdx = AppHolder.getInstance().getUserIdx();
        fromNickname = AppHolder.getInstance().getUserInfo().getNick();
        fromSex=0;
        toIdx = -10086;
        toNickname = "客服";
        timeRubs = System.currentTimeMillis();
        content = msg;
    }

    /**
     * Only sender, receiver, body and timestamp are set; contentType is fixed at 4 and every other
     * field keeps its default.
     */
    public ChatDetailInfo(long fromIdx, long toIdx, String content, long timeRubs) {
        super();
        this.contentType = 4;
        this.fromIdx = fromIdx;
        this.toIdx = toIdx;
        this.content = content;
        this.timeRubs = timeRubs;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public void setEmojiType(int emojiType) {
        this.emojiType = emojiType;
    }

    public String getEmojiRand() {
        return emojiRand;
    }

    public void setEmojiRand(String emojiRand) {
        this.emojiRand = emojiRand;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getContentType() {
        return contentType;
    }

    public void setContentType(long contentType) {
        this.contentType = contentType;
    }

    public long getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(long fromIdx) {
        this.fromIdx = fromIdx;
    }

    /**
     * Returns "" instead of null, as the other getters for nicknames, photos and content do, so UI
     * code can bind the value without a null check.
     */
    public String getFromNickname() {
        return fromNickname == null ? "" : fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getFromPhoto() {
        return fromPhoto == null ? "" : fromPhoto;
    }

    public void setFromPhoto(String fromPhoto) {
        this.fromPhoto = fromPhoto;
    }

    public long getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(long fromLevel) {
        this.fromLevel = fromLevel;
    }

    public long getFromGradeLevel() {
        return fromGradeLevel;
    }

    public void setFromGradeLevel(long fromGradeLevel) {
        this.fromGradeLevel = fromGradeLevel;
    }

    public long getFromStar() {
        return fromStar;
    }

    public void setFromStar(long fromStar) {
        this.fromStar = fromStar;
    }

    public long getFromSex() {
        return fromSex;
    }

    public void setFromSex(long fromSex) {
        this.fromSex = fromSex;
    }

    public long getToIdx() {
        return toIdx;
    }

    public void setToIdx(long toIdx) {
        this.toIdx = toIdx;
    }

    public String getToNickname() {
        return toNickname == null ? "" : toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToPhoto() {
        return toPhoto == null ? "" : toPhoto;
    }

    public void setToPhoto(String toPhoto) {
        this.toPhoto = toPhoto;
    }

    public long getToLevel() {
        return toLevel;
    }

    public void setToLevel(long toLevel) {
        this.toLevel = toLevel;
    }

    public long getToGradeLevel() {
        return toGradeLevel;
    }

    public void setToGradeLevel(long toGradeLevel) {
        this.toGradeLevel = toGradeLevel;
    }

    public long getToStar() {
        return toStar;
    }

    public void setToStar(long toStar) {
        this.toStar = toStar;
    }

    public long getToSex() {
        return toSex;
    }

    public void setToSex(long toSex) {
        this.toSex = toSex;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getRead() {
        return read;
    }

    public void setRead(long read) {
        this.read = read;
    }

    public long getTimeRubs() {
        return timeRubs;
    }

    public void setTimeRubs(long timeRubs) {
        this.timeRubs = timeRubs;
    }

    public long getTabTime() {
        return tabTime;
    }

    public void setTabTime(long tabTime) {
        this.tabTime = tabTime;
    }

    public long getAudioLen() {
        return audioLen;
    }

    public void setAudioLen(long audioLen) {
        this.audioLen = audioLen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getGiftIdx() {
        return giftIdx;
    }

    public void setGiftIdx(int giftIdx) {
        this.giftIdx = giftIdx;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGiftCoin() {
        return giftCoin;
    }

    public void setGiftCoin(int giftCoin) {
        this.giftCoin = giftCoin;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Unlike the nickname, photo and content getters, this one and the getters for title, time and
     * emojiRand pass null through.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCarID() {
        return carID;
    }

    public void setCarID(int carID) {
        this.carID = carID;
    }

    @Override
    public String toString() {
        // Lists the fields from id through giftCoin only; the jump, title, car and emoji fields
        // are left out of the text.
        return "ChatDetailInfo{" +
                "id=" + id +
                ", type=" + type +
                ", contentType=" + contentType +
                ", fromIdx=" + fromIdx +
                ", fromNickname='" + fromNickname + '\'' +
                ", fromPhoto='" + fromPhoto + '\'' +
                ", fromLevel=" + fromLevel +
                ", fromGradeLevel=" + fromGradeLevel +
                ", fromStar=" + fromStar +
                ", fromSex=" + fromSex +
                ", toIdx=" + toIdx +
                ", toNickname='" + toNickname + '\'' +
                ", toPhoto='" + toPhoto + '\'' +
                ", toLevel=" + toLevel +
                ", toGradeLevel=" + toGradeLevel +
                ", toStar=" + toStar +
                ", toSex=" + toSex +
                ", content='" + content + '\'' +
                ", read=" + read +
                ", timeRubs=" + timeRubs +
                ", time='" + time + '\'' +
                ", tabTime=" + tabTime +
                ", audioLen=" + audioLen +
                ", giftIdx=" + giftIdx +
                ", giftNum=" + giftNum +
                ", giftCoin=" + giftCoin +
                '}';
    }
}
