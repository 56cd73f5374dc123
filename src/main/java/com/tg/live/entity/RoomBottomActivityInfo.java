/*
 * Holds a banner's image and link and a lazily computed display height.
 */
package com.tg.live.entity;

import com.tg.live.AppHolder;
import com.tg.live.util.DensityUtil;

public class RoomBottomActivityInfo {
    public String imgurl;
    public String linkurl;
    private int height;

    public int getHeight() {
        // Zero means not yet computed. For example, a width of 1080 gives 1080 / 1.08 = 1000,
        // which is then cached.
        if (height == 0) {
            height = (int) (DensityUtil.getWidth(AppHolder.getInstance()) / 1.08);
        }
        return height;
    }
}
