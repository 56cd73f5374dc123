package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** Moves a point along the cubic Bezier curve from the start value to the end value through two control points. */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private final PointF control1;
    private final PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        PointF point = new PointF();
        point.x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
        point.y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
        return point;
    }
}
