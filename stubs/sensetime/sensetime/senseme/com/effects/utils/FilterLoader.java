// Stand-in for the SenseTime effects module, which no registry serves: lists the filter models (*.model) of an assets folder, copied to the app's files, with their icons (same name, .png).
package sensetime.senseme.com.effects.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import sensetime.senseme.com.effects.view.FilterItem;

/**
 * Only *.model assets become items, in the asset list's order; an item is skipped when its copy
 * fails, and gets a null icon when its .png cannot be opened. copyAsset keeps any existing target
 * file.
 */
public class FilterLoader {
    public interface Factory<T> {
        T create(String name, Bitmap icon, String path);
    }

    public static ArrayList<FilterItem> loadFilters(Context context, String directory) {
        return load(context, directory, FilterItem::new);
    }

    public static <T> ArrayList<T> load(Context context, String directory, Factory<T> factory) {
        ArrayList<T> items = new ArrayList<>();
        String[] files;
        try {
            files = context.getAssets().list(directory);
        } catch (IOException e) {
            return items;
        }
        if (files == null) return items;
        File dir = new File(context.getFilesDir(), directory);
        for (String file : files) {
            if (!file.endsWith(".model")) continue;
            String name = file.substring(0, file.length() - ".model".length());
            File target = new File(dir, file);
            try {
                copyAsset(context, directory + "/" + file, target);
            } catch (IOException e) {
                continue;
            }
            Bitmap icon = null;
            try (InputStream in = context.getAssets().open(directory + "/" + name + ".png")) {
                icon = BitmapFactory.decodeStream(in);
            } catch (IOException ignored) {
            }
            items.add(factory.create(name, icon, target.getAbsolutePath()));
        }
        return items;
    }

    public static void copyAsset(Context context, String asset, File target) throws IOException {
        if (target.exists()) return;
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
    }
}
