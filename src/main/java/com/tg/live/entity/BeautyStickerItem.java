/*
 * Describes one downloadable beauty sticker: its id, preview and file addresses, local path,
 * selection flag and download state. The copy constructor copies the server fields and looks for
 * an already downloaded file named by getNameByUrl. It marks the item done when that file is
 * found, and preloads the preview through Glide at 50 dp square. getLocalResPath returns a
 * resource directory under the app cache, creating it when needed.
 */
package com.tg.live.entity;

import com.bumptech.glide.Glide;
import com.tg.live.AppHolder;
import com.tg.live.util.BeautyFileUtils;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DensityUtil;

import java.io.File;

import sensetime.senseme.com.effects.view.StickerState;

public class BeautyStickerItem {

    private static final String TAG = "BeautyStickerItem";
    public int id;
    public String picurl;
    public String fileurl;

    private String localName;
    public String path;
    public boolean selected;
    public StickerState state = StickerState.NORMAL_STATE;

    public BeautyStickerItem(BeautyStickerItem item) {
        id = item.id;
        picurl = item.picurl;
        fileurl = item.fileurl;
        path = BeautyFileUtils.findStickerFile(AppHolder.getInstance(), "newEngine", getNameByUrl());
        // A non-empty path means the file is already on disk, so the item starts in DONE_STATE
        // instead of NORMAL_STATE.
        if(!CheckUtils.isEmpty(path)) {
            state = StickerState.DONE_STATE;
        }else {
            state = StickerState.NORMAL_STATE;
        }
        Glide.with(AppHolder.getInstance()).load(picurl).override(DensityUtil.dp2px(50), DensityUtil.dp2px(50)).preload();
    }

    public BeautyStickerItem(StickerState state){
        this.state = state;
    }


    /**
     * The name is computed once and then returned from the cached localName. It is the text after
     * the last slash of fileurl, e.g. a/b/cat.zip gives cat.zip. When fileurl is empty or has no
     * slash, it is the id plus .zip, e.g. 42.zip.
     */
    public String getNameByUrl() {
        if (!CheckUtils.isEmpty(localName)) {
            return localName;
        }
        if (!CheckUtils.isEmpty(fileurl)) {
            int index = fileurl.lastIndexOf("/");
            if (index != -1) {
                localName = fileurl.substring(index + 1);
                return localName;
            }
        }
        localName = id + ".zip";
        return localName;
    }

    public String getLocalResPath(String parent, String child) {
        File resDirFile;
        // Uses the external cache and falls back to the internal cache when getExternalCacheDir
        // returns null, e.g. when external storage is unavailable.
        File file = AppHolder.getInstance().getExternalCacheDir();
        if (file == null) {
            file = AppHolder.getInstance().getCacheDir();
        }
        resDirFile = new File(file.getAbsolutePath() + File.separator + parent);
        File f = new File(resDirFile, child);
        // mkdirs creates the whole chain, so the returned path is a directory that exists, unless
        // creation fails silently.
        if (!f.exists())
            f.mkdirs();
        return f.getAbsolutePath();
    }
}
