// Stand-in for the old Weibo share SDK (3.x), which no registry serves: the common part of a shared object (action URL, id, title, description, thumb).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    private Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }
}
