/*
 * Keeps one shared, eagerly created sticker list that callers replace wholesale, read, clear, or
 * search by id.
 */
package com.tg.live.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The video stickers loaded at start, looked up by id.
 */
public class StickerDataManager {
    private static final StickerDataManager instance = new StickerDataManager();
    private final List<StickerData> stickerDataList = new ArrayList<>();

    public static StickerDataManager getInstance() {
        return instance;
    }

    /**
     * Clears before copying, so afterwards the list holds exactly the given elements; a null
     * argument empties the list and then throws.
     */
    public void setStickerDataList(List<StickerData> list) {
        stickerDataList.clear();
        stickerDataList.addAll(list);
    }

    /**
     * Returns the internal list itself, not a copy, so changes a caller makes show up in later
     * lookups.
     */
    public List<StickerData> getStickerDataList() {
        return stickerDataList;
    }

    public void clearStickerDataList() {
        stickerDataList.clear();
    }

    /**
     * Linear scan: with duplicate ids the first in list order wins, and an absent id gives null.
     */
    public StickerData findStickerById(int id) {
        for (StickerData data : stickerDataList) {
            if (data.getId() == id) return data;
        }
        return null;
    }
}
