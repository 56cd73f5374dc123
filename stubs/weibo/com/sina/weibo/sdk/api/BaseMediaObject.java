// Stand-in for the old Weibo share SDK (3.x, obfuscated), which no registry serves: the common part of a shared object (action URL, id, title, description, thumb).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class BaseMediaObject {
    /** actionUrl. */
    public String i;
    /** identify. */
    public String k;
    /** title. */
    public String l;
    /** description. */
    public String m;
    private Bitmap thumb;

    /** setThumbImage. */
    public void a(Bitmap bitmap) {
        thumb = bitmap;
    }
}
