// Stand-in for the SenseTime effects module, which no registry serves: file helpers: the model files and filter lists from the assets.
package sensetime.senseme.com.effects.e;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

import sensetime.senseme.com.effects.utils.FilterLoader;

public class d_2 {
    /** Copies the bundled models (assets/models) to the app's files. */
    public static void b(Context context) {
        String[] files;
        try {
            files = context.getAssets().list("models");
        } catch (IOException e) {
            return;
        }
        if (files == null) return;
        for (String file : files) {
            try {
                FilterLoader.copyAsset(context, "models/" + file, new File(new File(context.getFilesDir(), "models"), file));
            } catch (IOException ignored) {
            }
        }
    }

    /** The filters of an assets folder. */
    public static List<sensetime.senseme.com.effects.view.d_2> j(Context context, String directory) {
        return FilterLoader.load(context, directory, sensetime.senseme.com.effects.view.d_2::new);
    }
}
