/*
 * Holds one chat-room or private message for display: sender and receiver identity and levels,
 * content, flags for the kind of message (gift, system, kick-out, emoji, red packet and more) and
 * badge data. Each constructor other than the empty one fills a different subset from one source:
 * a gift event, an animated gift, a welcome message, a stored chat detail, a socket message, a
 * JSON string or a raw byte array. The rest stays at defaults for callers to set through setters.
 * Badge getters read the attached Emoji whenever isEmoji is set, so the flag and a non-null Emoji
 * must be set together. Java serialization also writes fromUser, mEmoji and teamFightDamageData,
 * so their types must be serializable too.
 */
package com.tg.live.entity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.manager.ConfigManager;
import com.tg.live.net.socket.SocketChatMessage;
import com.tg.live.util.ByteUtils;

import java.io.Serializable;

/**
 * 聊天实体对象
 *
 */

public class Chat implements MultiItemEntity, Serializable {

    /**
     * These constants are also the item-type codes returned by getItemType, and TYPE_TEXT is
     * written into the type field by the detail constructor and the private-socket constructor.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_EMOJI = 7;

    /**
     * 消息发送者房间用户信息
     */
    public RoomUser fromUser;
    /**
     * 是否是开守护消息
     */
    private boolean isOpenGuard = false;
    /**
     * 消息发送者用户主键
     */
    private int fromUserIdx;
    /**
     * 消息发送者用户名
     */
    private String fromUserName;
    /**
     * 消息发送者级别
     */
    private int fromLevel;
    /**
     * 消息发送者贵族级别
     */
    private int fromGrandLevel;
    /**
     * 消息接受者用户主键
     */
    private int toUserIdx;
    /**
     * 消息接受者用户名
     */
    private String toUserName;
    /**
     * 礼物ID
     */
    private int giftId;
    /**
     * 礼物数量
     */
    private int giftCount;
    /**
     * 礼物系统还是活动赠送
     */
    private int giftType;
    /**
     * 是否是礼物消息
     */
    private boolean isGiftMsg;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 是否是公屏消息
     */
    private boolean isPublicChat;
    /**
     * 是否是点赞消息
     */
    private boolean isLikeMsg;
    /**
     * 消息创建时间
     */
    private long time;
    /**
     * 消息类型
     */
    private int type;
    /**
     * 是否是系统消息
     */
    private boolean isSystemMsg;
    private int unreadCount;
    private String fromHead;
    private String toHead;
    private int fromSex;
    private int toLevel;
    private int toSex;
    /**
     * 是否是用户进场消息
     */
    private boolean isUserEnterMsg;
    /**
     * 是否是打赏消息
     */
    private boolean isRewardMsg;

    /**
     * 是否是红包消息
     */
    private boolean redPacket;
    /**
     * 红包索引
     */
    private int redPacketIndex;
    /**
     * 是否是表情消息
     */
    private boolean isEmoji;
    private boolean isTopic;
    /**
     * emoji
     */
    private Emoji mEmoji;
    /**
     * 是否是被踢出消息
     */
    private boolean isKickOut;
    private boolean isNewAttend;

    /**
     * 点击跳转类型
     */
    private int jumpType;

    /**
     * 跳转链接
     */
    private String jumpUrl;

    /**
     * 分享标题
     */
    private String title;

    /**
     * 座驾ID
     */
    private int carID;

    /**
     * 系统消息来自ChatId
     */
    private int systemChatId;

    /**
     * 内容类型
     */
    private long contentType;

    /**
     * 是否是被分享者
     */
    private boolean isShareCash;

    private boolean isAdBarrage;

    private boolean isEnterForYou;

    private String url;

    private boolean isSysLucky;

    private boolean isCriticalHit;

    private boolean isPcChat;
    /**
     * emoji表情ID
     */
    private int emojiId;

    /**
     * emoji type
     */
    private int emojiType;
    /**
     * A positive nShortIdx makes getIsSpecialNum true when the message is not an emoji.
     */
    private int nShortIdx;

    /**
     * getPaymedel returns this value unless an emoji message carries its own paymedel of 1.
     */
    private int paymedel;
    /**
     * 月神礼物
     */
    private int nMoonMedal;

    /**
     * 靓号卡等级
     */

    private int nShortLevel;

    /**
     * 主播userIdx
     */
    private int anchorIdx;

    private boolean isGuard;


    /**
     * 守护类型
     */
    private int guardType;

    private int fromstart; //发送消息用户职级
    private int tostart; //接收消息用户职级
    private int toGrandLevel; //接收消息贵族等级

    /**
     * 活动章
     */
    private int nActivMedal;

    /**
     * 守护等级
     */
    private int fansLevel;

    /**
     * 哪个守护
     */
    private String guardmedalname;

    public boolean isSysLucky() {
        return isSysLucky;
    }

    public void setSysLucky(boolean sysLucky) {
        isSysLucky = sysLucky;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEnterForYou() {
        return isEnterForYou;
    }

    public void setEnterForYou(boolean enterForYou) {
        isEnterForYou = enterForYou;
    }

    /**
     * Leaves every field at its default (0, false or null) for callers to fill through setters;
     * isEmoji stays false, so the badge getters read this object's own fields.
     */
    public Chat() {
    }

    public boolean isOpenGuard() {
        return isOpenGuard;
    }

    /**
     * Copies sender, receiver, levels and gift id and count from a gift event and marks the
     * message as a gift; type, content and time stay at defaults. giftType comes from getFrom here
     * but from getGiftType in the SVGAGift constructor.
     */
    public Chat(Gift gift) {
        fromUserIdx = gift.getFromUserIdx();
        fromUserName = gift.getFromName();
        fromLevel = gift.getFromLevel();
        fromGrandLevel = gift.getFromGrandLevel();
        toUserIdx = gift.getToUserIdx();
        toUserName = gift.getToName();
        giftId = gift.getGiftId();
        giftCount = gift.getCount();
        giftType = gift.getFrom();
        isGiftMsg = true;
    }

    /**
     * Mirrors the Gift constructor for an animated gift, taking the ids from getFromIdx, getToIdx
     * and getId.
     */
    public Chat(SVGAGift gift) {
        fromUserIdx = gift.getFromIdx();
        fromUserName = gift.getFromName();
        fromLevel = gift.getFromLevel();
        fromGrandLevel = gift.getFromGrandLevel();
        toUserIdx = gift.getToIdx();
        toUserName = gift.getToName();
        giftId = gift.getId();
        giftCount = gift.getCount();
        isGiftMsg = true;
        giftType = gift.getGiftType();
    }

    /**
     * Builds a public greeting with the anchor as sender and the user as receiver, and puts a
     * fixed mention prefix before the welcome text. type stays 0, and getItemType still returns
     * TYPE_TEXT because contentType stays 0.
     */
    public Chat(WelcomeMsg gift) {
        fromUserIdx = gift.getAnchoridx();
        toUserIdx = gift.getUseridx();
        fromUserName = gift.getFromName();
        toUserName = gift.getToName();
        content = "@你," + gift.getwMsg();
        isPublicChat = true;
    }

    /**
     * Rebuilds a stored text message from a ChatDetailInfo, including both parties' photos, sex,
     * levels and ranks plus jump, car and emoji data. Where a getter returns a wider type, the
     * (int) cast keeps only its low 32 bits. emojiRand is assigned here although its field is
     * declared further down, which Java allows for instance fields.
     */
    public Chat(ChatDetailInfo detailInfo) {
        type = TYPE_TEXT;
        fromUserIdx = (int) detailInfo.getFromIdx();
        fromUserName = detailInfo.getFromNickname();
        fromLevel = (int) detailInfo.getFromLevel();
        fromGrandLevel = (int) detailInfo.getFromGradeLevel();
        fromHead = detailInfo.getFromPhoto();
        fromSex = (int) detailInfo.getFromSex();
        fromstart = (int) detailInfo.getFromStar();
        toUserIdx = (int) detailInfo.getToIdx();
        toUserName = detailInfo.getToNickname();
        toLevel = (int) detailInfo.getToLevel();
        toHead = detailInfo.getToPhoto();
        toSex = (int) detailInfo.getToSex();
        tostart = (int) detailInfo.getToStar();
        content = detailInfo.getContent();
        time = detailInfo.getTimeRubs();
        toGrandLevel = (int) detailInfo.getToGradeLevel();
        jumpType = detailInfo.getJumpType();
        jumpUrl = detailInfo.getJumpUrl();
        title = detailInfo.getTitle();
        carID = detailInfo.getCarID();
        contentType = detailInfo.getContentType();
        emojiId = detailInfo.getEmojiId();
        emojiType = detailInfo.getEmojiType();
        emojiRand = detailInfo.getEmojiRand();
    }

    /**
     * msgType true marks a private message (type TYPE_TEXT, not public). False makes a
     * public-screen message with type 0. Only ids, names and content are copied.
     */
    public Chat(SocketChatMessage chat, boolean msgType) {
        fromUserIdx = chat.fromIdx;
        fromUserName = chat.fromName;
        toUserIdx = chat.toIdx;
        toUserName = chat.toName;
        content = chat.content;
        if (msgType) {
            type = TYPE_TEXT;
            isPublicChat = false;
        } else {
            type = 0;
            isPublicChat = true;
        }
    }

    /**
     * Random emoji value copied from ChatDetailInfo and exposed through getEmojiRand and
     * setEmojiRand.
     */
    private String emojiRand;

    /**
     * Parses a JSON message with fastjson. getIntValue yields 0 for a missing key and getString
     * yields null, so absent keys leave their fields at 0 or null. Key names differ from field
     * names, for example nPayMedel to paymedel and guardtype to guardType. Malformed JSON makes
     * parseObject throw.
     */
    public Chat(String chatJson) {
        JSONObject reader = JSONObject.parseObject(chatJson);
        fromUserIdx = reader.getIntValue("fromIdx");
        toUserIdx = reader.getIntValue("toIdx");
        // msgType fills the type field, not contentType, so it does not affect getItemType.
        type = reader.getIntValue("msgType");
        content = reader.getString("content");
        paymedel = reader.getIntValue("nPayMedel");
        nShortIdx = reader.getIntValue("nShortIdx");
        nMoonMedal = reader.getIntValue("nMoonMedal");
        nActivMedal = reader.getIntValue("nActivMedal");
        nShortLevel = reader.getIntValue("nShortLevel");
        guardType = reader.getIntValue("guardtype");
        fansLevel = reader.getIntValue("fanslevel");
        guardmedalname = reader.getString("guardmedalname");
    }

    /**
     * Reads a binary message through ByteUtils.readInt: the sender id at byte 0, the receiver id
     * at byte 4 and the type at byte 8. Everything from byte 12 on is decoded as UTF-8. The array
     * must hold at least 12 bytes; a 20-byte array, for example, leaves 8 content bytes.
     */
    public Chat(byte[] data) {
        fromUserIdx = ByteUtils.readInt(data, 0);
        toUserIdx = ByteUtils.readInt(data, 4);
        type = ByteUtils.readInt(data, 8);
        // decodeUtf8 gets offset 12 and length data.length - 12, so the whole tail is content,
        // with no length field or terminator.
        content = ByteUtils.decodeUtf8(data, 12, data.length - 12);
    }

    public TeamFightDamageData getTeamFightDamageData() {
        return teamFightDamageData;
    }

    public void setTeamFightDamageData(TeamFightDamageData teamFightDamageData) {
        this.teamFightDamageData = teamFightDamageData;
    }

    /**
     * A message counts as a team-fight damage update exactly when damage data is attached, so
     * setting it to null turns this off.
     */
    public boolean isTeamFightDamage(){
        return teamFightDamageData!=null;
    }

    /**
     * 卷轴血条
     */
    private  TeamFightDamageData teamFightDamageData;

    /***
     * emoji 类型
     */
    public int getEmojiType() {
        return emojiType;
    }

    public void setEmojiType(int typeRandId) {
        this.emojiType = typeRandId;
    }
    public long getContentType() {
        return contentType;
    }

    public void setContentType(long contentType) {
        this.contentType = contentType;
    }

    public boolean isActivityMsg() {
        return isActivityMsg;
    }

    public void setActivityMsg(boolean activityMsg) {
        isActivityMsg = activityMsg;
    }

    private boolean isActivityMsg;

    public boolean isSystemProperty() {
        return isSystemProperty;
    }

    public void setSystemProperty(boolean systemProperty) {
        isSystemProperty = systemProperty;
    }

    /**
     * 是否是爵位提示
     */
    private boolean isSystemProperty;

    public void setPaymedel(int paymedel) {
        this.paymedel = paymedel;
    }

    /**
     * For an emoji message the attached Emoji decides only when its paymedel is 1; otherwise this
     * object's paymedel is used. Example: emoji paymedel 0 and own paymedel 2 gives 2, and emoji
     * paymedel 1 gives 1. mEmoji must be non-null whenever isEmoji is true.
     */
    public int getPaymedel() {
        return isEmoji()
                ? mEmoji.getPaymedel() == 1 ? 1 : paymedel
                : paymedel;
    }

    /**
     * True only for a value of exactly 1, taken from the Emoji for emoji messages and from
     * nMoonMedal otherwise; other non-zero values give false.
     */
    public boolean getIsMountCard() {
        return isEmoji() ? mEmoji.getnMoonMedal() == 1 : nMoonMedal == 1;
    }

    /**
     * 是否是靓号卡
     */
    public boolean getIsSpecialNum() {
        // Reads the flag field directly rather than calling isEmoji(). For emoji messages the
        // Emoji's own getnShortIdx result is returned as is; otherwise any positive nShortIdx
        // counts.
        return isEmoji ? mEmoji.getnShortIdx() : nShortIdx > 0;
    }

    public void setnShortIdx(int nShortIdx) {
        this.nShortIdx = nShortIdx;
    }

    public int getToGrandLevel() {
        return toGrandLevel;
    }

    public void setToGrandLevel(int toGrandLevel) {
        this.toGrandLevel = toGrandLevel;
    }

    public int getFromstart() {
        return fromstart;
    }

    public void setFromstart(int fromstart) {
        this.fromstart = fromstart;
    }

    public int getTostart() {
        return tostart;
    }

    public void setTostart(int tostart) {
        this.tostart = tostart;
    }

    public int getnActivMedal() {
        return nActivMedal;
    }

    public void setnActivMedal(int nActivMedal) {
        this.nActivMedal = nActivMedal;
    }

    /**
     * Any positive activity medal counts, taken from the Emoji for emoji messages or from
     * nActivMedal otherwise; zero or negative gives false.
     */
    public boolean getIsActivityCard() {
        return isEmoji() ? mEmoji.getnActivityMedal() > 0 : nActivMedal > 0;
    }

    /**
     * Chooses the medal id to look up. A non-zero nActivMedal wins. Otherwise fromUser's activity
     * medal is used when fromUser is set, then the Emoji's when this is an emoji message, else 0.
     * So fromUser outranks the Emoji even for emoji messages. Example: nActivMedal 0, fromUser
     * null and isEmoji false looks up medal 0.
     */
    public MedalInfo getActivieModeInfo() {
        return ConfigManager.getInstance()
                .findMedal((nActivMedal == 0)
                        ? (fromUser != null
                        ? fromUser.getActivityMedal()
                        : (isEmoji() ? mEmoji.getnActivityMedal() : 0))
                        : nActivMedal);
    }

    public int getnMoonMedal() {
        return nMoonMedal;
    }

    public void setnMoonMedal(int nMoonMedal) {
        this.nMoonMedal = nMoonMedal;
    }

    public int getnShortLevel() {
        return nShortLevel;
    }

    public void setnShortLevel(int nShortLevel) {
        this.nShortLevel = nShortLevel;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public boolean isGuard() {
        return isGuard;
    }

    public void setGuard(boolean guard) {
        isGuard = guard;
    }

    public void setOpenGuard(boolean openGuard) {
        isOpenGuard = openGuard;
    }

    @Override
    public int getItemType() {
        // The row layout depends only on contentType. A value of 7 selects TYPE_EMOJI, and any
        // other value, including the default 0, selects TYPE_TEXT; the isEmoji flag is not
        // consulted.
        return contentType == 7L ? TYPE_EMOJI : TYPE_TEXT;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }


    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public String getGuardmedalname() {
        return guardmedalname;
    }

    public void setGuardmedalname(String guardmedalname) {
        this.guardmedalname = guardmedalname;
    }

    /*
     * 进出平台消息
     */
    public int chatType;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getEmojiRand() {
        return emojiRand;
    }

    public void setEmojiRand(String emojiRand) {
        this.emojiRand = emojiRand;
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

    public void setSystemMsg(boolean systemMsg) {
        isSystemMsg = systemMsg;
    }

    public boolean isPublicChat() {
        return isPublicChat;
    }

    public void setPublicChat(boolean publicChat) {
        isPublicChat = publicChat;
    }

    public boolean isGiftMsg() {
        return isGiftMsg;
    }

    public void setGiftMsg(boolean giftMsg) {
        isGiftMsg = giftMsg;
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

    public void setLikeMsg(boolean likeMsg) {
        isLikeMsg = likeMsg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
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

    public void setUserEnterMsg(boolean userEnterMsg) {
        isUserEnterMsg = userEnterMsg;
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

    public boolean isEmoji() {
        return isEmoji;
    }

    public void setEmoji(boolean emoji) {
        isEmoji = emoji;
    }

    public boolean isTopic() {
        return isTopic;
    }

    public void setTopic(boolean topic) {
        isTopic = topic;
    }

    public Emoji getEmoji() {
        return mEmoji;
    }

    /**
     * This overload attaches the Emoji object, while setEmoji(boolean) only sets the flag; the
     * badge getters dereference mEmoji whenever the flag is set, so set both.
     */
    public void setEmoji(Emoji mEmoji) {
        this.mEmoji = mEmoji;
    }

    public boolean isKickOut() {
        return isKickOut;
    }

    public void setKickOut(boolean kickOut) {
        isKickOut = kickOut;
    }

    public boolean isNewAttend() {
        return isNewAttend;
    }

    public void setNewAttend(boolean newAttend) {
        isNewAttend = newAttend;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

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

    public boolean isCriticalHit() {
        return isCriticalHit;
    }

    public void setCriticalHit(boolean criticalHit) {
        isCriticalHit = criticalHit;
    }

    /**
     * systemChatId defaults to 0, so until setSystemChatId is called, every room id except 0
     * counts as new; any mismatch returns true.
     */
    public boolean isNewRoom(int roomId) {
        if (systemChatId == roomId) {
            return false;
        }
        return true;
    }

    public void setSystemChatId(int systemChatId) {
        // Within this class, only isNewRoom reads this value.
        this.systemChatId = systemChatId;
    }

    public boolean isShareCash() {
        return isShareCash;
    }

    public void setShareCash(boolean shareCash) {
        isShareCash = shareCash;
    }

    public boolean isAdBarrage() {
        return isAdBarrage;
    }

    public void setAdBarrage(boolean adBarrage) {
        isAdBarrage = adBarrage;
    }

    public boolean isPcChat() {
        return isPcChat;
    }

    public void setPcChat(boolean pcChat) {
        isPcChat = pcChat;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    /**
     * Updates this message from a voice-room system frame: a type int at byte 0, then UTF-8 text
     * from byte 4. Types 100 and 98 both set isSystemMsg, and only 98 also sets isKickOut. Any
     * other type leaves both flags as they were, and no type touches the type field. The array
     * must hold at least 4 bytes.
     */
    public void voiceSystemMessage(byte[] data) {
        int msgType = ByteUtils.readInt(data, 0);
        if (msgType == 100 || msgType == 98) {
            isSystemMsg = true;
            // This is computed inside the branch, so a 100 frame sets isKickOut to false even if
            // an earlier 98 frame set it to true.
            isKickOut = (msgType == 98);
        }
        // Content is replaced for every frame type, not only for system ones.
        content = ByteUtils.decodeUtf8(data, 4, data.length - 4);
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    @Override
    public String toString() {
        // Lists only ids, names, content, time and chatType; badge, gift and flag fields are left
        // out.
        return "Chat{" +
                "fromUserIdx=" + fromUserIdx +
                ", fromUserName='" + fromUserName + '\'' +
                ", content='" + content + '\'' +
                ", toUserIdx=" + toUserIdx +
                ", toUserName='" + toUserName + '\'' +
                ", time='" + time + '\'' +
                ", chatType=" + chatType +
                '}';
    }
}
