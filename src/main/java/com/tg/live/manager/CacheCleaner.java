/*
 * Deletes everything under the app's root file location from one shared instance, then shows a
 * toast. The size is measured before deleting, so the toast can report how much space was freed.
 */
package com.tg.live.manager;

import android.content.Context;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.util.FileUtil;
import com.tg.live.util.ToastUtils;

public class CacheCleaner {

    private static CacheCleaner instance;

    private CacheCleaner() {

    }

    public static CacheCleaner getInstance() {
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    instance = new CacheCleaner();
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        Context context = AppHolder.getInstance();
        long size = FileUtil.getSize(FileUtil.getFile(context, "/"));
        if (size > 0) {
            FileUtil.deleteFile(FileUtil.getFile(context, "/"));
        }
        // size still holds the amount measured before deletion, so it is the freed amount. A zero
        // size skips deletion and shows the other message.
        if (size > 0) {
            ToastUtils.showText(context.getString(R.string.clear_success, FileUtil.formatSize(size)));
        } else {
            ToastUtils.showResToast(R.string.clear_success1);
        }
    }
}
