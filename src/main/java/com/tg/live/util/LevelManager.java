/*
 * Keeps one process-wide copy of the level data (ALInfo) and a GoodIdInfo, each filled from raw
 * bytes by its setter. It maps the stored level numbers to an icon, a display name and a small
 * index. Every level getter falls back to a default when no level bytes have been set yet, so
 * callers may read before the data arrives.
 */
package com.tg.live.util;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.ALInfo;
import com.tg.live.entity.GoodIdInfo;

public class LevelManager {

    private GoodIdInfo goodIdInfo;
    private ALInfo levelInfo;

    private LevelManager() {
    }

    /**
     * The instance is created when getInstance first loads this holder class, which the JVM
     * initializes once. Loading LevelManager alone does not create it.
     */
    private static class SingletonHolder {
        private static LevelManager instance = new LevelManager();
    }

    public static LevelManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setLevelInfo(byte[] bytes) {
        levelInfo = com.zalveren.util.StructUtils.fromBytes(bytes, ALInfo.class);
    }

    public void setGoodIdInfo(byte[] bytes) {
        goodIdInfo = JsonUtils.fromJson(ByteUtils.decodeUtf8(bytes), GoodIdInfo.class);
    }

    public ALInfo getLevelInfo() {
        // Never returns null. Before setLevelInfo runs, a new empty ALInfo is returned on each
        // call and is not stored.
        return levelInfo == null ? new ALInfo() : levelInfo;
    }

    public GoodIdInfo getGoodIdInfo() {
        // Unlike getLevelInfo, this returns null until setGoodIdInfo has run.
        return goodIdInfo;
    }

    public int getNextLevelIcon() {
        // Without data the level 15 icon is used; otherwise the next level is looked up with 0 as
        // the second argument.
        if (levelInfo == null) return R.drawable.level_15;
        return LevelResources.getLevelIcon(levelInfo.getNextLevel(), 0);
    }

    public String getNextLevelName() {

        if (levelInfo == null) return "";
        String temp = "";
        int nLevel = levelInfo.getNextLevel();
        // Only next levels 30, 32, 34, 35 and 39 have a name. Any other value, like missing data,
        // gives "".
        if (nLevel == 30) {
            temp = "\u7ea2\u51a0";
        } else if (nLevel == 32) {
            temp = "\u8d85\u51a0";
        } else if (nLevel == 34) {
            temp = "\u94bb\u77f3";
        } else if (nLevel == 35) {
            temp = "\u81f3\u5c0a";
        } else if (nLevel == 39) {
            temp = "\u4e5d\u4e94\u81f3\u5c0a";
        }
        return temp;
    }

    public int getCurLevelIndex() {
        if (levelInfo == null) return 0;

        int curLevel = levelInfo.getCurLevel();
        int level = 0;
        // Below 15 gives 0 and 15 to 29 gives 1. From 30 upward only single values are mapped: 30
        // gives 2 and 39 or 130 gives 7.
        if (curLevel < 15) {
            level = 0;
        } else if (curLevel < 30) {
            level = 1;
        } else if (curLevel == 30) {
            level = 2;
        } else if (curLevel == 32) {
            level = 3;
        } else if (curLevel == 34) {
            level = 4;
        } else if (curLevel == 35) {
            level = 5;
        } else if (curLevel == 36) {
            level = 6;
        } else if (curLevel == 39 || curLevel == 130) {
            level = 7;
        } else {
            // Values between the mapped ones, such as 31, 33, 37, 38 or anything above 39 except
            // 130, land here and share index 0 with levels below 15.
            level = 0;
        }
        return level;
    }

}
