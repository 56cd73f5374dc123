/*
 * Draws a ring arc in a fixed amber colour sweeping progress / max of a full turn; each setter
 * stores its value and invalidates, so the next onDraw repaints with it.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top in proportion to progress / max (the quick-send gift's
 * countdown).
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FCB938"));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, and the oval is inset by half of it so the
        // stroke stays inside the view: a 96px square gives an 8px stroke on an oval from 4 to 92.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // A max of zero or less draws nothing, which also avoids a division by zero; 25 of 100
        // sweeps 90 degrees clockwise from -90, the top.
        if (max > 0) {
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}
