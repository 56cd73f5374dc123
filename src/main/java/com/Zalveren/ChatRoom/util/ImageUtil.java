package com.Zalveren.ChatRoom.util;

import com.Zalveren.ChatRoom.R;

/** The level, VIP and badge pictures of a user, by the app's drawable names. */
public class ImageUtil {

    /** level_N, or the "no level" picture. */
    public static int getLevelIcon(int level, int type, String sex) {
        int id = drawable("level_" + level);
        return id != 0 ? id : R.drawable.level_no_data;
    }

    public static int getVipIcon(int vipLevel, String sex) {
        return vipLevel > 0 ? R.drawable.bg_vip : 0;
    }

    /** star_levelN, none for 0. */
    public static int getBadgeIcon(int badgeId) {
        return drawable("star_level" + badgeId);
    }

    private static int drawable(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
