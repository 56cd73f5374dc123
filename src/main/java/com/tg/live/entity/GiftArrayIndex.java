package com.tg.live.entity;

import android.graphics.PointF;

import java.util.List;

public class GiftArrayIndex {
    private List<PointF> location;

    public void setLocation(List<PointF> location) {
        this.location = location;
    }
}
