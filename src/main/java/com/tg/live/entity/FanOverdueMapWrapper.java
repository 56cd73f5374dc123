/*
 * Remembers, per anchor index, when a fan-group overdue prompt was last recorded, and keeps that
 * map as Gson JSON in SpUtil under KEY.
 */
package com.tg.live.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.tg.live.util.SpUtil;
import com.tg.live.util.DateUtils;

import java.util.HashMap;

/**
 * 判断粉丝团过期弹框是否显示
 */
public class FanOverdueMapWrapper {


    private final HashMap<Integer, Long> fanOverdueMap = new HashMap<>();

    public static final String KEY = FanOverdueMapWrapper.class.getSimpleName();

    /**
     * Returns an empty wrapper when nothing is stored, otherwise rebuilds one from the saved JSON.
     */
    public static FanOverdueMapWrapper getFanOverdueMapWrapper() {
        String json = SpUtil.getString(KEY, null);
        FanOverdueMapWrapper wrapper;
        if (json == null) {
            wrapper = new FanOverdueMapWrapper();
        } else {
            wrapper = new Gson().fromJson(json, FanOverdueMapWrapper.class);
        }
        return wrapper;
    }

    public boolean needShow(Context context, int anchorIdx) {
        if (anchorIdx == 0) return false;
        Long time = fanOverdueMap.get(anchorIdx);
        // True with no entry, with a zero time, or when DateUtils reports the stored time on
        // another day; index 0 never shows.
        return time == null || time == 0 || DateUtils.isDifferentDay(context, time);
    }

    public void update(int anchorIdx) {
        if (anchorIdx == 0) return;
        // Stamps the current time and rewrites the whole map.
        fanOverdueMap.put(anchorIdx, System.currentTimeMillis());
        String json = new Gson().toJson(this);
        SpUtil.putString(KEY, json);
    }
}
