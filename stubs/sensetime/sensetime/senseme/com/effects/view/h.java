// Stand-in for the SenseTime effects module, which no registry serves: a sticker item (name, icon, path).
package sensetime.senseme.com.effects.view;

import android.graphics.Bitmap;

public class h {
    public String name;
    public Bitmap icon;
    public String path;

    public h(String name, Bitmap icon, String path) {
        this.name = name;
        this.icon = icon;
        this.path = path;
    }
}
