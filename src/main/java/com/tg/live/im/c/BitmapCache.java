/*
 * Process-wide in-memory store of bitmaps keyed by string, created lazily through double-checked
 * locking on a volatile field. Entries are weighed in pixel bytes against a 2 MB
 * least-recently-used budget.
 */
package com.tg.live.im.c;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存（单例）
 */
public class BitmapCache {
    // LruCache，Least Recently Used，最近最少被使用的缓存，进行回收
    private LruCache<String, Bitmap> cache;
    private static volatile BitmapCache instance;

    private BitmapCache() {
        cache = new LruCache<String, Bitmap>(1024 * 1024 * 2) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Weight is bytes per row times rows; a 100x100 ARGB_8888 bitmap costs 400 * 100 =
                // 40,000 of the 2,097,152-byte budget.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static BitmapCache getInstance() {

        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    public void put(String machineCode, Bitmap bitmap) {
        // An existing key keeps its first bitmap, and null bitmaps are dropped because LruCache
        // rejects null values.
        if (get(machineCode) == null && bitmap != null) {
            cache.put(machineCode, bitmap);
        }
    }

    public Bitmap get(String machineCode) {
        return cache.get(machineCode);
    }

}
