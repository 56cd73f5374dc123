/*
 * Models one gift both as a catalog entry for the gift panel and as a sent-gift event. It can be
 * filled from a binary message, from a byte header plus JSON, from package or property records, or
 * from voice-room JSON. Its identity is the sender, receiver and gift-id triple, shared by equals,
 * hashCode, isSameGift and getGiftKey, so repeated sends of one gift can be merged into a running
 * count and lucky-win list. Id ranges, funtype, tabId and the from field drive the classification
 * predicates. The panel state (selection, click count, auto-select) is mutable and is cleared
 * together by resetGiftPanelData.
 */
package com.tg.live.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tg.live.manager.BarrageManager;
import com.tg.live.util.ByteUtils;
import com.tg.live.util.CheckUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Gift implements Serializable, Cloneable {

    /**
     * 道具游戏包（游戏类）
     */
    public static final int FUNTYPE_PROP_GAME = 300;

    /**
     * Threshold used on win counts in addWins: a new LuckyWin entry starts only when two counts,
     * each below this value, add up to it or more.
     */
    private static final int MAX_WIN_GIFT_PRICE = 500;
    public static final int GIFT_EGG = -100;
    /**
     * Same id that isUfoGift tests, and it lies inside the 500–589 range of isCocosGift;
     * isCanShowLock never shows a lock for it.
     */
    public static final int GIFT_72_CARD = 501;

    public int nplatForm;
    public int giftPlat;
    public int nJsonLen;
    /**
     * Set only by the header-plus-JSON constructor or by setShowPos; the other paths leave it
     * null.
     */
    public GiftArrayIndex ShowPos;
    /**
     * Defaults to -1. getContent adds the expiry suffix only for positive values, so -1 and 0 both
     * leave the text alone. setPropertyInfo overwrites it with the valid-day count.
     */
    public int day = -1;
    @SerializedName("giftid")
    private int giftId;
    private int count;
    private int fromUserIdx;
    private int toUserIdx;
    private int propertyId;
    private String fromName;
    private String headUrl;
    private String toName;
    @SerializedName("Name")
    private String name;
    private String icon;
    private int price;
    private String content;
    @SerializedName("smallimg")
    private String smallImg;
    @SerializedName("sortid_m")
    private int sort;
    private String toHeadUrl;
    private String unit;
    private long lastShowTime;
    private int startNum;
    private int endNum;
    private List<LuckyWin> luckyWinList;
    private int fromLevel;
    private int localIcon;
    private int isuse;
    private String tip;
    private int localType;
    private int funtype;
    /**
     * Set to 1 by the package, property and unique-property paths. The default 0 is required by
     * isCanMutilSeleted, and the value 3 turns off both isCanAutoClick and isCanAutoSelect.
     */
    private int from;
    private boolean isSelect;
    @SerializedName("pid_m")
    private int tabId; // 页签 id（6：抽奖）
    private int fromGrandLevel;
    private int bigGiftType;
    private boolean autoSelect;
    private int shortLevel;
    @SerializedName("hoticon")
    private String hotIcon;
    private String webpIcon;
    private String giftCartoon;
    private int surplusNum;
    @SerializedName("interactive_svg")
    private String svg;
    private int gradelimits;//礼物的等级限制
    private int levelType;
    private int fromSex;
    /**
     * Rebuilt by voiceGift and propertyGift, and null until one of them runs.
     */
    private List<VoiceGiftUser> toUseList;
    private int fromheadid;
    private int giftshowid;
    //连击数
    private int clickCount;
    public boolean isNewLuck;    //运气卡
    public boolean isMBGift;

    /**
     * Reads a fixed layout: ints at 0, 4, 8 and 12, then two 50-byte and two 256-byte UTF-8 fields
     * from offset 16 to 628, then ints at 628 and 632. The flag at offset 4 is not stored as read:
     * 0 becomes big-gift type 5 and anything else becomes 6. Count is fixed at 1 for each message.
     */
    public Gift(byte[] bytes) {
        giftId = ByteUtils.readInt(bytes, 0);
        bigGiftType = ByteUtils.readInt(bytes, 4) == 0 ? 5 : 6;
        fromUserIdx = ByteUtils.readInt(bytes, 8);
        toUserIdx = ByteUtils.readInt(bytes, 12);
        fromName = ByteUtils.decodeUtf8(bytes, 16, 50);
        toName = ByteUtils.decodeUtf8(bytes, 66, 50);
        headUrl = ByteUtils.decodeUtf8(bytes, 116, 256);
        toHeadUrl = ByteUtils.decodeUtf8(bytes, 372, 256);
        fromLevel = ByteUtils.readInt(bytes, 628);
        //用户的礼物等级
        fromGrandLevel = ByteUtils.readInt(bytes, 632);
        count = 1;
        // The platform ints at 636 and 640 are optional; shorter messages leave both at 0.
        if (bytes.length > 636) {
            nplatForm = ByteUtils.readInt(bytes, 636);
            giftPlat = ByteUtils.readInt(bytes, 640);
        }
    }

    /**
     * The bytes hold five ints at offsets 0 to 16. The display positions come from the separate
     * JSON string through Gson, not from the byte array, and nJsonLen is only stored.
     */
    public Gift(byte[] bytes, String data) {
        fromUserIdx = ByteUtils.readInt(bytes, 0);
        toUserIdx = ByteUtils.readInt(bytes, 4);
        giftId = ByteUtils.readInt(bytes, 8);
        count = ByteUtils.readInt(bytes, 12);
        nJsonLen = ByteUtils.readInt(bytes, 16);
        Gson gson = new Gson();
        ShowPos = gson.fromJson(data, GiftArrayIndex.class);
    }

    public Gift() {
        super();
    }

    /**
     * Only the ids, count and unit are copied from the package use, and from becomes 1.
     */
    public Gift(PackageGiftUse backGiftUse) {
        super();
        giftId = backGiftUse.getIndex();
        count = backGiftUse.getNum();
        fromUserIdx = backGiftUse.getFromidx();
        toUserIdx = backGiftUse.getToidx();
        unit = "个";
        from = 1;
    }

    public Gift(PropertyInfo propertyInfo) {
        super();
        setPropertyInfo(propertyInfo);
    }

    /**
     * Copies the sender's name, head, grade, level and sex from the record; toHeadUrl is set to an
     * empty string so it is not left null.
     */
    public Gift(UniqueProperty data) {
        super();
        giftId = data.getnItemIndex();
        fromUserIdx = data.getnFromUserID();
        toUserIdx = data.getnToUserID();
        fromName = data.getSzUserName();
        toName = data.getSzRecUserName();
        headUrl = data.getSzFromHead();
        count = data.getnNum();
        toHeadUrl = "";
        unit = "个";
        from = 1;
        fromGrandLevel = data.getnFromGrade();
        fromLevel = data.getnFromLevel();
        fromSex = data.getnFromSex();
    }

    /**
     * A null argument is ignored and leaves every field as it was. giftId and propertyId receive
     * the same value, and overwriting from and day changes the results of isCanMutilSeleted and
     * getContent.
     */
    public void setPropertyInfo(PropertyInfo propertyInfo) {
        if (propertyInfo == null) {
            return;
        }
        this.giftId = propertyInfo.getGiftid();
        this.propertyId = propertyInfo.getGiftid();
        this.bigGiftType = propertyInfo.getGifttype();
        this.smallImg = propertyInfo.getSmallimg();
        this.funtype = propertyInfo.getFuntype();
        this.content = propertyInfo.getContent();
        this.level = propertyInfo.getLevel();
        this.price = propertyInfo.getPrice();
        this.icon = propertyInfo.getIcon();
        this.hotIcon = propertyInfo.getHoticon();
        this.unit = propertyInfo.getUnit();
        this.giftCartoon = propertyInfo.getSvga();
        this.webpIcon = propertyInfo.getWebpIcon();
        this.name = propertyInfo.getName();
        this.surplusNum = propertyInfo.getSurplusNum();
        this.from = 1;
        this.day = propertyInfo.getValidDay();
    }

    /**
     * Replaces toUseList with one VoiceGiftUser per entry of the toUser array, in array order.
     * getIntValue yields 0 for a missing key, but the toUser array itself must be present.
     */
    public void voiceGift(JSONObject json) {
        toUseList = new ArrayList<>();
        fromUserIdx = json.getIntValue("fromIdx");
        giftId = json.getIntValue("giftId");
        bigGiftType = json.getIntValue("giftType");
        fromheadid = json.getIntValue("fromheadid");
        giftshowid = json.getIntValue("giftshowid");
        JSONArray jsonArrayReader = json.getJSONArray("toUser");
        for (int i = 0; i < jsonArrayReader.size(); i++) {
            JSONObject jsonObjectReader = jsonArrayReader.getJSONObject(i);
            int tUseridx = jsonObjectReader.getIntValue("uIdx");
            int tNum = jsonObjectReader.getIntValue("num");
            int tCash = jsonObjectReader.getIntValue("addCash");
            VoiceGiftUser voiceGiftUser = new VoiceGiftUser(tUseridx, tNum, tCash);
            toUseList.add(voiceGiftUser);
        }
    }

    /**
     * Produces the same shape as voiceGift but from a package record; the big-gift type is always
     * 0 here, whereas voiceGift takes it from the JSON.
     */
    public void propertyGift(PackageVoiceGiftUse backGiftUse) {
        toUseList = new ArrayList<>();
        fromUserIdx = backGiftUse.getNFromidx();
        giftId = backGiftUse.getNIndex();
        bigGiftType = 0;
        fromheadid = backGiftUse.getFromheadid();
        giftshowid = backGiftUse.getGiftshowid();
        for (int i = 0; i < backGiftUse.getNToUser().size(); i++) {
            int tUseridx = backGiftUse.getNToUser().get(i).getUseridx();
            int tNum = backGiftUse.getNToUser().get(i).getNum();
            int tCash = backGiftUse.getNToUser().get(i).getCash();
            VoiceGiftUser voiceGiftUser = new VoiceGiftUser(tUseridx, tNum, tCash);
            toUseList.add(voiceGiftUser);
        }
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public int getFuntype() {
        return funtype;
    }

    public int getSort() {
        return sort;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Filled by setPropertyInfo or setLevel.
     */
    private int level;

    public int getIsuse() {
        return isuse;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public boolean isDrawGift() {
        return getTabId() == 6;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public String getHotIcon() {
        // Falls back to the plain icon when CheckUtils.isEmpty reports no hot icon.
        if (CheckUtils.isEmpty(hotIcon)) {
            return icon;
        }
        return hotIcon;
    }

    public void setHotIcon(String hotIcon) {
        this.hotIcon = hotIcon;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getContent() {
        // Example: content "Rose" with day 3 gives "Rose 距离到期：3天"; getSimpleContent always returns
        // the bare text.
        if (day > 0) {
            return content + " 距离到期：" + day + "天";
        }
        return content;
    }

    public String getSimpleContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public int getFromGrandLevel() {

        return fromGrandLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public String getToHeadUrl() {
        return toHeadUrl;
    }

    public void setToHeadUrl(String toHeadUrl) {
        this.toHeadUrl = toHeadUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public int getBigGiftType() {
        return bigGiftType;
    }

    public List<LuckyWin> getLuckyWinList() {
        // Created on first read, so this never returns null, even after setLuckyWinList(null);
        // mergeGift relies on this when it reads the other gift's list.
        if (luckyWinList == null) {
            luckyWinList = new ArrayList<>();
        }
        return luckyWinList;
    }

    public void setLuckyWinList(List<LuckyWin> luckyWinList) {
        this.luckyWinList = luckyWinList;
    }

    /**
     * Joins the numbers with an underscore between them. For example, from 12, to 3, gift 4 gives
     * "12_3_4", while from 1, to 23, gift 4 gives "1_23_4".
     */
    public String getGiftKey() {
        return String.valueOf(fromUserIdx) + "_" + String.valueOf(toUserIdx) + "_" + giftId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Compares the same three ids as equals and getGiftKey, but takes a Gift and returns false for
     * null.
     */
    public boolean isSameGift(Gift other) {
        return other != null && fromUserIdx == other.getFromUserIdx()
                && toUserIdx == other.getToUserIdx()
                && giftId == other.getGiftId();
    }

    /**
     * Expects a non-null gift, normally one for which isSameGift holds. Both count and endNum grow
     * by the other gift's count, so the startNum..endNum span widens. Example: count 3 and endNum
     * 3 merged with a count of 2 give count 5 and endNum 5.
     */
    public void mergeGift(Gift other) {
        count += other.getCount();
        endNum += other.getCount();
        addWins(other.getLuckyWinList());
    }

    public void addWins(List<LuckyWin> addWinList) {
        if (this.luckyWinList == null) {
            this.luckyWinList = new ArrayList<>();
        }
        // An empty list takes the incoming wins as they are, with no folding.
        if (this.luckyWinList.size() == 0) {
            this.luckyWinList.addAll(addWinList);
        } else {
            LuckyWin last = luckyWinList.get(luckyWinList.size() - 1);
            // Each incoming win either starts a new entry or is added into the current last entry.
            // Example: last 300 and win 250 are both under 500 and sum to 550, so the win is
            // appended and becomes last. Last 100 and win 200 sum to 300, so last becomes 300.
            // Last 600 and win 100 fold into 700, because last is not under 500.
            for (LuckyWin win : addWinList) {
                if (last.getWinCount() < MAX_WIN_GIFT_PRICE
                        && win.getWinCount() < MAX_WIN_GIFT_PRICE
                        && last.getWinCount() + win.getWinCount() >= MAX_WIN_GIFT_PRICE) {
                    this.luckyWinList.add(win);
                    last = win;
                } else {
                    last.setWinCount(last.getWinCount() + win.getWinCount());
                }
            }
        }
    }

    public boolean isCocosGift() {
        // Covers ids 500 to 589 inclusive. This range includes 501, so a UFO gift also counts as
        // Cocos and isNormalGift is false for it.
        return giftId >= 500 && giftId < 590;
    }

    public boolean isRedRainGift() {
        return giftId == 2500;
    }

    public boolean isNormalGift() {
        return !isCocosGift() && !isRedRainGift();
    }

    /**
     * True for every id except 501, 101 and 2500.
     */
    public boolean is1V1Gift() {
        return !isUfoGift() && !isChequeGift() && !isRedRainGift();
    }

    public boolean isUfoGift() {
        return giftId == 501;
    }

    public boolean isChequeGift() {
        return giftId == 101;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getWebpIcon() {
        if (CheckUtils.isEmpty(webpIcon)) {
            return getIcon();
        }
        return webpIcon;
    }

    public void setWebpIcon(String webpIcon) {
        this.webpIcon = webpIcon;
    }

    public String getGiftCartoon() {
        return giftCartoon;
    }

    public void setGiftCartoon(String giftCartoon) {
        this.giftCartoon = giftCartoon;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    @Override
    public boolean equals(Object o) {
        // Identity ignores count, names and all other fields. Two gifts match on sender, receiver
        // and gift id, which agrees with hashCode.
        if (o != null && o instanceof Gift) {
            Gift gift = (Gift) o;
            if (this.fromUserIdx == gift.getFromUserIdx()
                    && this.toUserIdx == gift.getToUserIdx()
                    && this.giftId == gift.getGiftId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: from 1, to 2, gift 3 gives (1 × 31 + 2) × 31 + 3 = 1026; large ids wrap around
        // in int arithmetic.
        int result = fromUserIdx;
        result = 31 * result + toUserIdx;
        result = 31 * result + giftId;
        return result;
    }

    @Override
    public Object clone() {
        Object gift = null;
        try {
            gift = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return gift;
    }

    public List<VoiceGiftUser> getToUseList() {
        return toUseList;
    }

    public int getFromSex() {
        return fromSex;
    }

    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }

    public int getnJsonLen() {
        return nJsonLen;
    }

    public void setnJsonLen(int nJsonLen) {
        this.nJsonLen = nJsonLen;
    }

    public GiftArrayIndex getShowPos() {
        return ShowPos;
    }

    public void setShowPos(GiftArrayIndex showPos) {
        ShowPos = showPos;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public int getShortLevel() {
        return shortLevel;
    }

    public void setShortLevel(int shortLevel) {
        this.shortLevel = shortLevel;
    }

    public String getSvg() {
        return svg;
    }

    public void setSvg(String svg) {
        this.svg = svg;
    }

    public boolean getIsBarrageCard() {
        // Matches ids 209, 210 and 211.
        return giftId >= 209 && giftId <= 211;
    }

    public int getFromheadid() {
        return fromheadid;
    }

    public int getGiftshowid() {
        return giftshowid;
    }

    public void setFromheadid(int fromheadid) {
        this.fromheadid = fromheadid;
    }

    public void setGiftshowid(int giftshowid) {
        this.giftshowid = giftshowid;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * Moving left lowers the count by one, never below 0; any other move resets it. Example: 2
     * becomes 1, and 0 stays 0.
     */
    public void setClickCount(boolean isFromLeft) {
        clickCount = isFromLeft ? clickCount - 1 : 0;
        if (clickCount < 0) {
            clickCount = 0;
        }
    }

    public int getGradelimits() {
        return gradelimits;
    }

    public void setGradelimits(int gradelimits) {
        this.gradelimits = gradelimits;
    }

    /**
     * 重置礼物面板所有数据
     */
    public void resetGiftPanelData() {
        // Sets count to 0 here, while the byte constructor starts it at 1.
        clickCount = 0;
        isSelect = false;
        count = 0;
        autoSelect = false;
    }

    //是否可多选
    public boolean isCanMutilSeleted() {
        return from == 0 && !isDrawGift();
    }

    public boolean isGamePackage() {
        return funtype == Gift.FUNTYPE_PROP_GAME;
    }

    //是否显示锁定标记
    public boolean isCanShowLock() {
        // Hidden for lucky cards and for ids 38 and 501. Otherwise it is shown on tab 2 always,
        // and on tab 1 only while BarrageManager's mode is 1, so the result can change between
        // calls as that shared mode changes. Example: tab 1, id 10 and mode 0 give false.
        return !isNewLuck &&
                ((BarrageManager.getInstance().getMode() == 1 && tabId == 1)
                        || tabId == 2) && giftId != 38 && giftId != GIFT_72_CARD;
    }

    public boolean isNewLuck() {
        return isNewLuck;
    }

    public void setNewLuck(boolean newLuck) {
        isNewLuck = newLuck;
    }

    /**
     * Applies the same clamp-at-zero decrement as setClickCount(true) and also turns auto-select
     * on.
     */
    public void autoSelectRestlastState() {
        this.setAutoSelect(true);
        this.setClickCount(getClickCount() == 0 ? 0 : getClickCount()-1);
    }

    public boolean isRechargeGift() {
        return funtype == 400;
    }

    public boolean onlyUseOne() {
        // True for barrage cards (ids 209–211) and for funtype 400 gifts.
        return getIsBarrageCard() || isRechargeGift();
    }

    public boolean isCanAutoClick() {
        return !isDrawGift() && from != 3;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isNameShowOnPrice() {
        // Covers the red-rain id 2500 and the egg id.
        return getGiftId() == 2500 || getGiftId() == Gift.GIFT_EGG;
    }

    public boolean isCanAutoSelect() {
        // Excludes gifts whose from value is 3 and the egg id.
        return from != 3 && giftId != Gift.GIFT_EGG;
    }
}
