// Stand-in for the SenseTime effects module, which no registry serves: a filter item (obfuscated name of another build).
package sensetime.senseme.com.effects.view;

import android.graphics.Bitmap;

public class d_2 extends FilterItem {
    public d_2(String name, Bitmap icon, String path) {
        super(name, icon, path);
    }
}
