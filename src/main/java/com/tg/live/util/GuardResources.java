/*
 * Maps numeric levels, guard types, rank positions and gift ids to Android drawable or color
 * resource ids, using fixed switches and threshold ladders. Every method is static and keeps no
 * state, so results depend only on the arguments and calls may come in any order. Several lookups
 * return 0 when no branch matches, and callers must treat that as "no resource". Others start
 * from, or fall back to, a default resource.
 */
package com.tg.live.util;

import com.Zalveren.ChatRoom.R;

/**
 * 简述:贵族相关资源
 */
@SuppressWarnings("all")
public class GuardResources {
    /**
     * The same value appears as a literal in getWinGiftIcon's check, so changing this field alone
     * does not change which anchor levels get per-gift icons.
     */
    public static final int supremeLevelCode = 39;

    /**
     * Splits a level into decimal digits and returns one digit icon per digit, most significant
     * first: 7 gives one icon, 45 gives icons for 4 and 5, and 305 gives 3, 0, 5. Negative levels
     * take the single-digit branch. Levels of 1000 or more produce a first digit above 9. Both
     * cases reach getGrandLevelIcon's no-match path and yield 0 entries.
     */
    public static int[] getDigitIcons(int level) {

        // The three branches cover every int, so this placeholder array is always replaced.
        int[] levelIcons = new int[1];

        if (level < 10) {
            levelIcons = new int[]{getGrandLevelIcon(level)};
        } else if (level < 100) {
            levelIcons = new int[]{getGrandLevelIcon(level / 10), getGrandLevelIcon(level % 10)};
        } else if (level >= 100) {
            // Taking the remainder by 100 before dividing by 10 isolates the tens digit; for 305
            // that is 5 / 10 = 0.
            int second = level % 100;
            levelIcons = new int[]{getGrandLevelIcon(level / 100), getGrandLevelIcon(second / 10), getGrandLevelIcon(level % 10)};
        }

        return levelIcons;
    }

    //digit to icon
    private static int getGrandLevelIcon(int level) {
        // Any argument outside 0..9 matches no case and leaves this at 0.
        int iconResId = 0;
        switch (level) {
            case 0:
                iconResId = R.drawable.grand_level0;
                break;
            case 1:
                iconResId = R.drawable.grand_level1;
                break;
            case 2:
                iconResId = R.drawable.grand_level2;
                break;
            case 3:
                iconResId = R.drawable.grand_level3;
                break;
            case 4:
                iconResId = R.drawable.grand_level4;
                break;
            case 5:
                iconResId = R.drawable.grand_level5;
                break;
            case 6:
                iconResId = R.drawable.grand_level6;
                break;
            case 7:
                iconResId = R.drawable.grand_level7;
                break;
            case 8:
                iconResId = R.drawable.grand_level8;
                break;
            case 9:
                iconResId = R.drawable.grand_level9;
                break;
        }
        return iconResId;
    }

    /**
     * 主播对应贵族等级的图标（主要是背景有区分）
     *
     * @param guardType  贵族类型
     * @param anchorType 主播类型
     */
    public static int getGuardIcon(int guardType, int anchorType) {
        // guardType 2, 1 and 3 pick the gold_guard, silver_guard and fans_club families; any other
        // type returns 0. Within a family, anchorType picks the variant: below 6 gives 1, 6–10
        // gives 2, 11–15 gives 3, and 16 or above gives 4. So guardType 2 with anchorType 12
        // yields gold_guard_3.
        int guardRes = 0;
        if (guardType == 2) {
            if (anchorType < 6)
                guardRes = R.drawable.gold_guard_1;
            else if (anchorType < 11) {
                guardRes = R.drawable.gold_guard_2;
            } else if (anchorType < 16) {
                guardRes = R.drawable.gold_guard_3;
            } else
                guardRes = R.drawable.gold_guard_4;
        } else if (guardType == 1) {
            if (anchorType < 6) {
                guardRes = R.drawable.silver_guard_1;
            } else if (anchorType < 11) {
                guardRes = R.drawable.silver_guard_2;
            } else if (anchorType < 16) {
                guardRes = R.drawable.silver_guard_3;
            } else {
                guardRes = R.drawable.silver_guard_4;
            }
        } else if (guardType == 3) {
            if (anchorType < 6) {
                guardRes = R.drawable.fans_club_1;
            } else if (anchorType < 11) {
                guardRes = R.drawable.fans_club_2;
            } else if (anchorType < 16) {
                guardRes = R.drawable.fans_club_3;
            } else {
                guardRes = R.drawable.fans_club_4;
            }
        }
        return guardRes;
    }

    /**
     * 获取贵族排行榜的边框
     *
     * @param index 第几名
     */
    public static int getGuardRankFrame(int index) {
        // Index is zero-based: positions 0, 1 and 2 get a frame, and every other index returns 0.
        int resource = 0;
        if (index == 0) {
            resource = R.drawable.gold_guard_rank_frame;
        } else if (index == 1) {
            resource = R.drawable.silver_guard_rank_frame;
        } else if (index == 2) {
            resource = R.drawable.copper_guard_rank_frame;
        }

        return resource;
    }

    /**
     * 根据大等级  设置对应的头像背景颜色
     */
    public static int getHeadColorRes(int grade) {
        int res;
        // Upper bounds are inclusive up to 160, then 161–189 and 190+ form the last two bands.
        // Grade 40 gives head_color_grade_40, and grade 190 gives head_color_grade_200.
        if (grade <= 40)
            res = R.color.head_color_grade_40;
        else if (grade <= 80)
            res = R.color.head_color_grade_80;
        else if (grade <= 120)
            res = R.color.head_color_grade_120;
        else if (grade <= 160)
            res = R.color.head_color_grade_160;
        else if (grade < 190)
            res = R.color.head_color_grade_190;
        else if (grade >= 190)
            res = R.color.head_color_grade_200;
        else
            res = R.color.color_primary;
        return res;
    }

    public static int getWinGiftIcon(int anchorLevel, int wingId) {
        // Only anchor levels 35 and 39 look up a per-gift icon; every other level gets the generic
        // win_gift drawable whatever the wingId.
        if (anchorLevel == 35 || anchorLevel == 39) {
            return getWinGiftIconByCode(wingId);
        }
        return R.drawable.win_gift;
    }

    private static int getWinGiftIconByCode(int wingId) {
        int winId;
        // Ids without a case fall back to win_gift, so this never returns 0.
        switch (wingId) {
            case 303:
                winId = R.drawable.win_gift_qiu;
                break;
            case 307:
                winId = R.drawable.win_gift_facai;
                break;
            case 322:
                winId = R.drawable.win_gift_cat;
                break;
            case 308:
                winId = R.drawable.win_gift_long;
                break;
            default:
                winId = R.drawable.win_gift;
                break;
        }
        return winId;
    }

    /**
     * 大等级对应的等级背景
     */
    public static int getGrandLevelBg(int level) {
        int background = R.drawable.grand_level_bg1;
        // Bands here use inclusive upper bounds, so 40 still gives grand_level_bg1 and 80 gives
        // grand_level_bg2. getGrandLevelBackground uses exclusive bounds and puts those same
        // levels one band higher.
        if (level > 40) {
            if (level <= 80) {
                background = R.drawable.grand_level_bg2;
            } else if (level <= 120) {
                background = R.drawable.grand_level_bg3;
            } else if (level <= 160) {
                background = R.drawable.grand_level_bg4;
            } else if (level < 190) {
                background = R.drawable.grand_level_bg5;
            } else if (level >= 190) {
                background = R.drawable.grand_level_bg6;
            }
        }
        return background;
    }

    public static int getGrandLevelBackground(int level) {
        int background = R.drawable.grand_level_background1;
        // Lower bounds are inclusive: 40 gives grand_level_background2 and 160 gives background5.
        // Anything below 40, including negatives, keeps background1.
        if (level >= 40) {
            if (level < 80) {
                background = R.drawable.grand_level_background2;
            } else if (level < 120) {
                background = R.drawable.grand_level_background3;
            } else if (level < 160) {
                background = R.drawable.grand_level_background4;
            } else if (level < 190) {
                background = R.drawable.grand_level_background5;
            } else if (level >= 190) {
                background = R.drawable.grand_level_background6;
            }
        }
        return background;
    }
}
