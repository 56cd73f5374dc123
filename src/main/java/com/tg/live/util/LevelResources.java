/*
 * Translates user, VIP and wealth levels into drawable ids, string resource ids or fixed Chinese
 * title strings, using threshold ladders and exact-value switches. Most level-based lookups
 * special-case the same exact levels (30, 32, 34, 35, 39, and in some methods 31, 36 or 130).
 * mapVipLevel outputs exactly the values 30, 32, 34, 35 and 39, or 0. All methods are static and
 * keep no state.
 */
package com.tg.live.util;

import com.Zalveren.ChatRoom.R;

/**
 * 简述:普通等级资源管理
 */
public class LevelResources {

    /**
     * Calls equals on gender, so a null argument throws NullPointerException. Any string other
     * than "1", such as "0", yields icon_girl.
     */
    public static int getGenderIcon(String gender) {
        return gender.equals("1") ? R.drawable.icon_boy : R.drawable.icon_girl;
    }

    /**
     * version is not read. Levels below 15 get level_1 and 15–29 share level_15. At 30 or above
     * only exact values match; unmatched ones such as 31 or 33 fall back to level_1.
     */
    public static int getLevelIcon(int level, int version) {
        int icon = R.drawable.level_1;
        if (level >= 15) {
            if (level < 30)
                icon = R.drawable.level_15;
            else if (level == 30)
                icon = R.drawable.level_30;
            else if (level == 32)
                icon = R.drawable.level_32;
            else if (level == 34)
                icon = R.drawable.level_34;
            else if (level == 35)
                icon = R.drawable.level_35;
            else if (level == 36)
                icon = R.drawable.level_36;
            else if (level == 39)
                icon = R.drawable.level_39;
            else if (level == 130)
                icon = R.drawable.level_130;
        }
        return icon;
    }

    /**
     * 获取等级、对应的称号
     */
    public static String getLevelTitle(int level) {
        // Same ladder as getLevelIcon: levels below 15 keep the default title, and so do levels of
        // 30 or more without an exact match, such as 31.
        String string = "游客";
        if (level >= 15) {
            if (level < 30)
                string = "紫色VIP";

            else if (level == 30)
                string = "红色皇冠";
            else if (level == 32)
                string = "超级皇冠";
            else if (level == 34)
                string = "钻石皇冠";
            else if (level == 35)
                string = "至尊皇冠";
            else if (level == 36)
                string = "代理";
            else if (level == 39)
                string = "九五至尊";
            else if (level == 130)
                string = "超管";

        }
        return string;
    }

    /**
     * 根据VIP等级和版本获取对应的称号字符串资源
     */
    public static int getVipStringRes(int level, int version) {
        // Works in two stages: a range pass gives a base id (below 11, 11–14, 15–29, otherwise 0),
        // then exact levels override it. From 30 up the base is 0, so level 31 with version 2
        // returns 0, and level 33 returns 0 whatever the version.
        int vipResId;
        if (level < 11)
            vipResId = R.string.vip_normal;
        else if (level >= 11 && level < 15)
            vipResId = R.string.vip_red;
        else if (level >= 15 && level < 30)
            vipResId = R.string.vip_purple;
        else
            vipResId = 0;
        if (level == 30) {
            if (version == 1)
                vipResId = R.string.vip_red_crown;
            else if (version == 0)
                vipResId = R.string.vip_red_crown_mm;
        } else if (level == 31) {
            if (version == 1)
                vipResId = R.string.vip_purple_crown;
            else if (version == 0)
                vipResId = R.string.vip_purple_crown_mm;
        } else if (level == 32) {
            if (version == 1)
                vipResId = R.string.vip_super_crown;
            else if (version == 0)
                vipResId = R.string.vip_super_crown_mm;
        } else if (level == 34) {
            if (version == 1)
                vipResId = R.string.vip_diamond_crown;
            else if (version == 0)
                vipResId = R.string.vip_diamond_crown_mm;
        } else if (level == 35) {
            if (version == 1)
                vipResId = R.string.vip_supreme_crown;
            else if (version == 0)
                vipResId = R.string.vip_supreme_crown_mm;
        } else if (level == 39) {
            // Levels 39 and 130 ignore version.
            vipResId = R.string.vip_king;
        } else if (level == 130) {
            vipResId = R.string.vip_manager;
        }

        return vipResId;
    }

    /**
     * 获取至尊皇冠的名字
     */
    public static String getCrownName(int level) {
        // Levels without a case return an empty string, not null.
        String name = "";
        switch (level) {
            case 32:
                name = "超冠靓号";
                break;
            case 34:
                name = "钻石靓号";
                break;
            case 35:
                name = "至尊靓号";
                break;
            case 39:
                name = "九五靓号";
                break;
            default:
                break;
        }
        return name;
    }

    public static int getTopIcon(int level) {
        // Levels 30 and 32 share one drawable, and 34, 35 and 39 share another; any other level
        // returns 0.
        int icon = 0;
        switch (level) {
            case 30:
            case 32:
                icon = R.drawable.app_hg_top_icon;
                break;
            case 34:
            case 35:
            case 39:
                icon = R.drawable.app_zs_top_icon;
                break;
            default:
                break;
        }

        return icon;
    }

    public static int getTopHeadIcon(int level) {
        int icon = 0;
        switch (level) {
            // Level 30 breaks out with icon still 0, the same result as the default case.
            case 30:
                break;
            case 32:
                icon = R.drawable.app_cg_top_icon;
                break;
            case 34:
                icon = R.drawable.app_zs_top_head_icon;
                break;
            case 35:
                icon = R.drawable.app_zz_top_head_icon;
                break;
            case 39:
                icon = R.drawable.app_nf_top_head_icon;
                break;
            default:
                break;
        }
        return icon;
    }

    public static int getBgIcon(int level) {
        int icon;
        // Never returns 0: levels other than 30, 32, 34, 35 and 39 get shape_transparent.
        if (level == 30)
            icon = R.drawable.app_hg_bg_icon;
        else if (level == 32 || level == 34)
            icon = R.drawable.app_cg_bg_icon;
        else if (level == 35 || level == 39)
            icon = R.drawable.app_zz_bg_icon;
        else
            icon = R.drawable.shape_transparent;
        return icon;
    }

    /**
     * 获取财富等级小图标
     *
     * @param level 1 ~ 8
     */
    public static int getStarIcon(int level) {
        // Levels outside 1..8 match no case and leave starResId at 0.
        int starResId = 0;
        switch (level) {
            case 1:
                starResId = R.drawable.star_level1;
                break;
            case 2:
                starResId = R.drawable.star_level2;
                break;
            case 3:
                starResId = R.drawable.star_level3;
                break;
            case 4:
                starResId = R.drawable.star_level4;
                break;
            case 5:
                starResId = R.drawable.star_level5;
                break;
            case 6:
                starResId = R.drawable.star_level6;
                break;
            case 7:
                starResId = R.drawable.star_level7;
                break;
            case 8:
                starResId = R.drawable.star_level8;
                break;
        }

        return starResId;
    }

    /**
     * tab等级背景
     */
    public static int getLevelBackground(int level) {
        int resId = 0;
        // Bands have inclusive upper bounds, and negatives and levels above 200 return 0. Level
        // 190 lands in bg_level_5 here, whereas GuardResources' grand-level methods put 190 in
        // their sixth band.
        if (level < 0) {
            return resId;
        } else if (level <= 40) {
            resId = R.drawable.bg_level_1;
        } else if (level <= 80) {
            resId = R.drawable.bg_level_2;
        } else if (level <= 120) {
            resId = R.drawable.bg_level_3;
        } else if (level <= 160) {
            resId = R.drawable.bg_level_4;
        } else if (level <= 190) {
            resId = R.drawable.bg_level_5;
        } else if (level <= 200) {
            resId = R.drawable.bg_level_6;
        }
        return resId;
    }

    /**
     * 根据性别获取图标
     *
     * @param gender 1 男，其他 女
     */
    public static int getGenderIconFromCode(int gender) {
        // Integer counterpart of getGenderIcon with the same mapping. An int cannot be null, so
        // this variant cannot throw.
        return gender == 1 ? R.drawable.icon_boy : R.drawable.icon_girl;
    }

    public static boolean isSupremeLevel(int level) {
        // The same two levels that GuardResources.getWinGiftIcon checks; 39 equals
        // GuardResources.supremeLevelCode.
        return level == 35 || level == 39;
    }

    /**
     * 新的vip等级转成旧的vip等级
     */
    public static int mapVipLevel(int newVipLevel) {
        // Only codes 21–25 map; anything else becomes 0, which falls to the lowest band in
        // getVipStringRes and getLevelIcon. For example, 23 maps to 34, for which getCrownName
        // returns its crown name and getTopIcon returns app_zs_top_icon.
        int vipLevel;
        switch (newVipLevel) {
            case 21:// 红色
                vipLevel = 30;
                break;
            case 22:// 超级
                vipLevel = 32;
                break;
            case 23:// 钻石
                vipLevel = 34;
                break;
            case 24:// 至尊
                vipLevel = 35;
                break;
            case 25:// 九五至尊
                vipLevel = 39;
                break;
            default:
                vipLevel = 0;
                break;
        }
        return vipLevel;
    }
}
