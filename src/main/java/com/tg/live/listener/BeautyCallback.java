/*
 * Receives beauty settings: a value for each beauty type, a filter by name and path with its
 * strength, and a sticker path.
 */
package com.tg.live.listener;

public interface BeautyCallback {
    void setBeautyValue(int type, float value);

    void setFilter(String name, String path);

    void setFilterStrength(float value);

    void setSticker(String path);
}
