/*
 * Describes one activity task with two reward sides, common and luxurious, each given by a type
 * code, a reward id and an amount. configActiveTaskInfo resolves each side once into a drawable id
 * or picture plus a name, using the gift manager for types 2 and 6 and the config manager for the
 * vip car and medal types. The string getters then format and cache a description from that name
 * and amount. The update methods apply type 2 and 6 rewards through the gift manager, and isCanGet
 * combines rewardstate with the task manager's luxurious state.
 */
package com.tg.live.entity;

import android.content.Context;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.TaskManager;
import com.tg.live.util.CheckUtils;

/**
 * 普通任务与豪华任务信息
 */
public class ActivityTaskInfo {

    public int activitytaskid;
    public int commonrewardtype;
    public int commonreward;
    public int commonrewardnum;
    public int luxuriousrewardtype;
    public int luxuriousreward;
    public int luxuriousrewardnum;
    public int rewardstate;
    public int activitynum;

    /**
     * The transient fields from here on are derived by configActiveTaskInfo and the string
     * getters, not read from serialized data.
     */
    public transient int commonNumType; // 0 或 1，决定奖励描述的格式
    public transient int commonResId; // 资源Id
    public transient String commonName; // 普通奖励名字
    public transient String commonPic; // 普通奖励图片
    public transient String commonStr; // 普通礼包文字描叙

    public transient int luxuriousNumType;
    public transient int luxuriousResId;
    public transient String luxuriousName;
    public transient String luxuriousPic;
    public transient String luxuriousStr;

    /**
     * Nothing in this class clears the flag, so every later configActiveTaskInfo call keeps the
     * first results, even if the reward fields change.
     */
    private boolean isConfigTaskInfo = false; // 是否以及配置好了数据

    /**
     * Returns true for types 4, 5, 7, 8 and 10, after setting commonName to a fixed category label
     * and commonNumType to 1. For any other type it sets commonNumType back to 0 and returns false
     * without touching commonName.
     */
    public boolean isCommonVipCardInfo() {
        commonNumType = 1;
        if (commonrewardtype == 4) {
            commonName = "头像框";
        } else if (commonrewardtype == 5) {
            commonName = "进场特效";
        } else if (commonrewardtype == 7) {
            commonName = "飘条";
        } else if (commonrewardtype == 8) {
            commonName = "送礼特效";
        } else if (commonrewardtype == 10) {
            commonName = "坐骑";
        } else {
            commonNumType = 0;
            return false;
        }
        return true;
    }

    /**
     * Same classification as isCommonVipCardInfo, applied to the luxurious type, name and format
     * fields.
     */
    public boolean isLuxuriousVipCardInfo() {
        luxuriousNumType = 1;
        if (luxuriousrewardtype == 4) {
            luxuriousName = "头像框";
        } else if (luxuriousrewardtype == 5) {
            luxuriousName = "进场特效";
        } else if (luxuriousrewardtype == 7) {
            luxuriousName = "飘条";
        } else if (luxuriousrewardtype == 8) {
            luxuriousName = "送礼特效";
        } else if (luxuriousrewardtype == 10) {
            luxuriousName = "坐骑";
        } else {
            luxuriousNumType = 0;
            return false;
        }
        return true;
    }

    /**
     * Returns true for types 2 and 6 after setting a category label in commonName. It never
     * changes commonNumType, so these types keep format 0 unless it was set earlier.
     */
    public boolean isCommonPackageInfo() {
        if (commonrewardtype == 2) {
            commonName = "道具";
        } else if (commonrewardtype == 6) {
            commonName = "免费弹幕卡";
        } else {
            return false;
        }
        return true;
    }

    /**
     * Luxurious counterpart of isCommonPackageInfo, also used as the type test in
     * updateLuxuriousProperty.
     */
    public boolean isLuxuriousPackageInfo() {
        if (luxuriousrewardtype == 2) {
            luxuriousName = "道具";
        } else if (luxuriousrewardtype == 6) {
            luxuriousName = "免费弹幕卡";
        } else {
            return false;
        }
        return true;
    }

    public void configActiveTaskInfo() {
        if (isConfigTaskInfo) { //    如果配置过了 直接返回
            return;
        }
        // The flag is set before any lookup, so a call that throws part way still makes later
        // calls return early.
        isConfigTaskInfo = true;

        // Branch order decides the outcome. Types 1 and 3 use bundled drawables, types 2 and 6
        // look up a property, types 4, 5, 7, 8 and 10 a vip car, and type 9 a medal. Each
        // predicate writes a generic label first, which a found record then replaces; e.g. type 6
        // with reward 12 shows the property's own name and icon if getProperty(12) finds one.
        // Other types leave the resource id, picture and name unset.
        if (commonrewardtype == 1) {
            commonResId = R.drawable.ic_active_ccoin;
            commonName = "金币";
        } else if (commonrewardtype == 3) {
            commonResId = R.drawable.ic_active_expi;
            commonName = "经验";
        } else if (isCommonPackageInfo()) {
            // If no property matches, only the generic label remains and commonPic stays null.
            PropertyInfo propertyInfo = GiftManager3.getInstance().getProperty(commonreward);

            if (propertyInfo != null) {
                commonPic = propertyInfo.getIcon();
                commonName = propertyInfo.getName();
            }
        } else if (isCommonVipCardInfo()) {
            VipCarInfo vipCarInfo = ConfigManager.getInstance().findVipCar(commonreward);
            if (vipCarInfo != null) {
                commonPic = vipCarInfo.getImg();
                commonName = vipCarInfo.getName();
            }
        } else if (commonrewardtype == 9) {
            MedalInfo medalInfo = ConfigManager.getInstance().findMedal(commonreward);
            // Medals use format 1, the same description template as the vip car types, set here
            // because no predicate covers type 9.
            commonNumType = 1;
            if (medalInfo != null) {
                commonPic = medalInfo.getImgurl();
                commonName = medalInfo.getName();
            }
        }


        // The luxurious side follows the same branch rules, independently of the common side.
        if (luxuriousrewardtype == 1) {
            luxuriousResId = R.drawable.ic_active_lcoin;
            luxuriousName = "金币";
        } else if (luxuriousrewardtype == 3) {
            luxuriousResId = R.drawable.ic_active_expi;
            luxuriousName = "经验";
        } else if (isLuxuriousPackageInfo()) {
            PropertyInfo propertyInfo = GiftManager3.getInstance().getProperty(luxuriousreward);

            if (propertyInfo != null) {
                luxuriousPic = propertyInfo.getIcon();
                luxuriousName = propertyInfo.getName();
            }
        } else if (isLuxuriousVipCardInfo()) {
            VipCarInfo vipCarInfo = ConfigManager.getInstance().findVipCar(luxuriousreward);
            if (vipCarInfo != null) {
                luxuriousPic = vipCarInfo.getImg();
                luxuriousName = vipCarInfo.getName();
            }
        } else if (luxuriousrewardtype == 9) {
            luxuriousNumType = 1;
            MedalInfo medalInfo = ConfigManager.getInstance().findMedal(luxuriousreward);
            if (medalInfo != null) {
                luxuriousPic = medalInfo.getImgurl();
                luxuriousName = medalInfo.getName();
            }
        }
    }

    /**
     * Only types 2 and 6 are applied here, as a Reward built from reward id and amount and passed
     * to the gift manager; other types are ignored.
     */
    public void updateCommonProperty() {
        if (isCommonPackageInfo()) {
            Reward reward = new Reward(commonreward, commonrewardnum);
            GiftManager3.getInstance().applyReward(reward);
        }
    }

    public void updateLuxuriousProperty() {
        if (isLuxuriousPackageInfo()) {
            Reward reward = new Reward(luxuriousreward, luxuriousrewardnum);
            GiftManager3.getInstance().applyReward(reward);
        }
    }

    /**
     * True when both sides have the same reward type and reward id; the amounts are not compared.
     */
    public boolean isSameReward() { // 进行筛选id与type
        return commonrewardtype == luxuriousrewardtype && commonreward == luxuriousreward;
    }

    /**
     * Builds the text once and caches it. The template is chosen by commonNumType and filled with
     * the name and amount, so configActiveTaskInfo should run first to set them. Once the text is
     * non-empty, it is returned unchanged even if the fields change later.
     */
    public String getCommonStr(Context context) {
        if (CheckUtils.isEmpty(commonStr)) {
            commonStr = context.getString(commonNumType == 0 ? R.string.reward_tip_type0 : R.string.reward_tip_type1,
                    commonName, commonrewardnum);
        }
        return commonStr;
    }

    /**
     * Same lazy build and caching rule as getCommonStr, using the luxurious format, name and
     * amount.
     */
    public String getluxuriousStr(Context context) {
        if (CheckUtils.isEmpty(luxuriousStr)) {
            luxuriousStr = context.getString(luxuriousNumType == 0 ? R.string.reward_tip_type0 : R.string.reward_tip_type1,
                    luxuriousName, luxuriousrewardnum);
        }
        return luxuriousStr;
    }

    /**
     * 是否可以领取
     *
     * @return true 可以领取，  false 不可以领取
     */
    public boolean isCanGet() {
        // State 1 can be claimed on its own; state 2 can be claimed only while the task manager's
        // luxurious state is 1.
        return rewardstate == 1 || (rewardstate == 2 && TaskManager.getInstance().luxuriousState == 1);
    }
}
