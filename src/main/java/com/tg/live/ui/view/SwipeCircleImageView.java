/*
 * Paints an oval background and forces the view to one fixed square size, whatever its parent
 * offers.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

/** The round light disc the pull-to-refresh spinner sits on, 40dp across. */
public class SwipeCircleImageView extends ImageView {
    /**
     * Width and height in pixels, from 40dp times the screen density; at density 3.0 that is 120.
     */
    private final int diameter;

    public SwipeCircleImageView(Context context) {
        super(context);
        diameter = (int) (40 * getResources().getDisplayMetrics().density);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0xFFFAFAFA);
        setBackground(circle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so layout params or a parent's limits cannot stretch or
        // shrink the disc.
        setMeasuredDimension(diameter, diameter);
    }
}
