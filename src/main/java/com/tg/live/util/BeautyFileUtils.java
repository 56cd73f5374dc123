/*
 * Finds sticker packages (.zip or .model files) and their .png previews in a folder under the
 * app's external files directory, and pairs them into h items for the sticker picker. loadStickers
 * runs three separate scans of the same folder and joins their results by list index and by base
 * file name. A network fetch fills a static list of sticker configs with the saved sticker marked
 * as selected, and two path helpers locate downloaded sticker files in the cache directory.
 */
package com.tg.live.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.ResultCallback;
import com.tg.live.entity.BeautyStickerItem;
import com.tg.live.entity.event.AnchorBeautyType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sensetime.senseme.com.effects.view.StickerState;
import sensetime.senseme.com.effects.view.h;

import rxhttp.wrapper.param.RxHttp;

public class BeautyFileUtils {

    private static final String TAG = "BeautyFileUtils";


    private static int scanDirectory(Context context, String directory) {

        File extFile = context.getExternalFilesDir(null);
        if (null != extFile) {
            String path = extFile.getAbsolutePath() + File.separator + directory;
            File targetDirectory = new File(path);
            if (targetDirectory.exists() && targetDirectory.isDirectory()) {
                String[] files = targetDirectory.list();
            }
        }

        return 0;
    }

    /**
     * 加载所有的贴纸
     */
    public static ArrayList<h> loadStickers(final Context context, String directory) {

        // The items follow the order of listModelPaths; a package with no usable preview gets the
        // default_head image.
        ArrayList<h> itemList = new ArrayList<>();
        Resources res = context.getResources();
        Bitmap defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.default_head);

        // Both name lists use the same .zip/.model filter over separate listFiles calls, so index
        // i in each refers to the same file only while both scans see the same files in the same
        // order.
        List<String> resNamesNew = BeautyFileUtils.listModelPaths(context, directory);
        Map<String, Bitmap> bitmapMap = BeautyFileUtils.loadStickerBitmaps(context, directory);
        List<String> resBitmapNewNames = BeautyFileUtils.listStickerNames(context, directory);

        //添加加载的Item
        for (int i = 0; i < resNamesNew.size(); i++) {
            // Previews are keyed by base name, so "cat.zip" pairs with "cat.png" through the key
            // "cat".
            Bitmap bitmap = bitmapMap.get(resBitmapNewNames.get(i));
            if (null != bitmap) {
                itemList.add(new h(resBitmapNewNames.get(i), bitmap, resNamesNew.get(i)));
            } else {
                itemList.add(new h(resBitmapNewNames.get(i), defaultBitmap, resNamesNew.get(i)));
            }
        }
        return itemList;
    }


    /**
     * Returns absolute paths of .zip and .model files directly in the folder, skipping subfolders.
     * The list is empty when external storage is unavailable or the folder is empty.
     */
    public static List<String> listModelPaths(Context context, String directory) {

        List<String> pathList = new ArrayList<>();

        File extFile = context.getExternalFilesDir(null);
        String path = null;
        if (null != extFile) {
            path = extFile.getAbsolutePath() + File.separator + directory;
            File targetDirectory = new File(path);
            if (!targetDirectory.exists()) {
                // mkdir creates only the last folder level, so the folder is made on first use
                // when its parent already exists.
                targetDirectory.mkdir();
            }
        }
        if (null == path) {
            return pathList;
        }

        File dir = new File(path);
        File[] file = dir.listFiles();

        if (file == null || file.length == 0) {
            return pathList;
        }

        for (int i = 0; i < file.length; i++) {
            if (file[i].isDirectory()) {
                continue;
            }
            String pathTmp = file[i].getAbsolutePath();
            String nameTmp = file[i].getPath();

            // The test is case-insensitive, so "Cat.ZIP" is included.
            if (pathTmp.trim().toLowerCase().endsWith(".zip") ||
                    pathTmp.trim().toLowerCase().endsWith(".model")) {
                pathList.add(pathTmp);
            }
        }


        return pathList;
    }

    public static Map<String, Bitmap> loadStickerBitmaps(Context context, String directory) {

        // A TreeMap, so the keys are kept sorted by name.
        Map<String, Bitmap> bitmapMap = new TreeMap<>();

        File extFile = context.getExternalFilesDir(null);
        String path = null;
        if (null != extFile) {
            path = extFile.getAbsolutePath() + File.separator + directory;
            File targetDirectory = new File(path);
            if (!targetDirectory.exists()) {
                targetDirectory.mkdir();
            }
        }
        if (null == path) {
            return bitmapMap;
        }

        File dir = new File(path);
        File[] file = dir.listFiles();

        if (file == null || file.length == 0) {
            return bitmapMap;
        }

        for (int i = 0; i < file.length; i++) {
            if (file[i].isDirectory()) {
                continue;
            }
            String pathTmp = file[i].getAbsolutePath();
            String nameTmp = file[i].getPath();

            // The "mode_" test is case-sensitive and looks at the whole absolute path, not just
            // the file name.
            if (pathTmp.trim().toLowerCase().endsWith(".png") && pathTmp.indexOf("mode_") == -1) {
                // decodeFile gives null for a file it cannot decode; loadStickers then uses the
                // default image for that entry.
                bitmapMap.put(BeautyFileUtils.stripExtension(file[i].getName()), BitmapFactory.decodeFile(pathTmp));
            }
        }

        return bitmapMap;
    }


    /**
     * Uses the same filter as listModelPaths but keeps base names, so "/…/stickers/cat.model"
     * gives "cat".
     */
    public static List<String> listStickerNames(Context context, String directory) {

        List<String> pathList = new ArrayList<>();

        File extFile = context.getExternalFilesDir(null);
        String path = null;
        if (null != extFile) {
            path = extFile.getAbsolutePath() + File.separator + directory;
            File targetDirectory = new File(path);
            if (!targetDirectory.exists()) {
                targetDirectory.mkdir();
            }
        }
        if (null == path) {
            return pathList;
        }

        File dir = new File(path);
        File[] file = dir.listFiles();

        if (file == null || file.length == 0) {
            return pathList;
        }

        for (int i = 0; i < file.length; i++) {
            if (file[i].isDirectory()) {
                continue;
            }
            String pathTmp = file[i].getAbsolutePath();

            if (pathTmp.trim().toLowerCase().endsWith(".zip") ||
                    pathTmp.trim().toLowerCase().endsWith(".model")) {
                pathList.add(BeautyFileUtils.stripExtension(file[i].getName()));
            }
        }

        return pathList;
    }


    /**
     * Cuts at the last dot: "a.b.zip" gives "a.b", "noext" stays "noext", and ".hidden" gives an
     * empty name.
     */
    public static String stripExtension(final String filename) {
        if (filename == null) {
            return null;
        }
        String returnStr = filename;
        // The break makes this loop run at most once, so it acts as a check for a non-empty name.
        while (filename.length() > 0) {
            final int index = filename.lastIndexOf('.');
            if (index > -1 && index < filename.length()) {
                returnStr = filename.substring(0, index);
            } else {
                returnStr = filename;
            }
            break;
        }

        return returnStr;
    }

    /**
     * Null until the first non-empty server response; each later non-empty response replaces the
     * whole list.
     */
    private static ArrayList<BeautyStickerItem> stickerList;

    public static void fetchBeautyStickers(Context context) {
        RxHttp.postForm(ApiUrls.buildRoomUrl("/Index/GetPasterConfig"))
                .asResponseList(BeautyStickerItem.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResultCallback<List<BeautyStickerItem>>() {
                    @Override
                    public void onResult(List<BeautyStickerItem> stickers) {

                        // A null or empty response returns here, so any earlier list stays as it
                        // was.
                        if (CheckUtils.isListEmpty(stickers)) {
                            return;
                        }

                        stickerList = new ArrayList<>();

                        AnchorBeautyType beautyParams = (AnchorBeautyType) SpUtil.getObject(context, "beauty_params");

                        // This placeholder is always first and is marked selected only when no
                        // fetched sticker matches the saved path.
                        BeautyStickerItem placeholder = new BeautyStickerItem(StickerState.DONE_STATE);
                        stickerList.add(placeholder);

                        boolean stickerSelected = false;
                        for (int i = 0; i < stickers.size(); i++) {
                            BeautyStickerItem item = new BeautyStickerItem(stickers.get(i));

                            // Items are matched by path equality, so several items sharing the
                            // saved path would all be marked selected.
                            if (beautyParams != null && !CheckUtils.isEmpty(beautyParams.getStickerPath())) {
                                //判断选中
                                item.selected = beautyParams.getStickerPath().equals(item.path);
                                stickerSelected = stickerSelected || item.selected;
                            }

                            stickerList.add(item);
                        }

                        if (!stickerSelected) {
                            placeholder.selected = true;
                        }

                    }
                });
    }

    public static ArrayList<BeautyStickerItem> getStickerList() {
        return stickerList;
    }

    /**
     * context is not read; the result is the file's absolute path, or null when the file does not
     * exist yet.
     */
    public static String findStickerFile(Context context, String zipDir, String downloadKey) {
        File file = new File(buildStickerPath(zipDir, downloadKey));
        if (file.exists()) {
            return file.getAbsolutePath();
        }

        return null;
    }

    /**
     * Prefers the external cache and falls back to internal cache; for example, zipDir "sticker"
     * and key "abc" give "<cache>/sticker/abc".
     */
    public static String buildStickerPath(String zipDir, String downloadKey) {
        File cacheDir = AppHolder.getInstance().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = AppHolder.getInstance().getCacheDir();
        }
        return cacheDir.getAbsolutePath() + File.separator + zipDir + File.separator + downloadKey;
    }

    public static void deleteFileOnExit(String file) {
        // The file is only scheduled for removal at normal VM shutdown, not deleted now.
        new File(file).deleteOnExit();
    }
}
