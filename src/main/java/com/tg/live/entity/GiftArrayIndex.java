/*
 * Holds a list of PointF locations plus a drawHeight and drawWidth kept as Strings, each set
 * through its own setter.
 */
package com.tg.live.entity;

import android.graphics.PointF;

import java.util.List;

public class GiftArrayIndex {
    private List<PointF> location;
    private String drawHeight;
    private String drawWidth;

    public void setLocation(List<PointF> location) {
        this.location = location;
    }

    public void setDrawHeight(String drawHeight) {
        this.drawHeight = drawHeight;
    }

    public void setDrawWidth(String drawWidth) {
        this.drawWidth = drawWidth;
    }
}
