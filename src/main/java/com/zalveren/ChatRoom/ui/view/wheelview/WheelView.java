package com.Zalveren.ChatRoom.ui.view.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A column of items of which visibleItems show at once; rolling on, the next items come up from below.
 */
public class WheelView extends View {
    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 1;
    private Interpolator interpolator;
    /** The item at the top, with the fraction rolled towards the next. */
    private float position;
    private ValueAnimator scroller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        paint.setTextSize(adapter.getTextSize());
        paint.setColor(adapter.getTextColor());
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getCurrentItem() {
        return Math.round(position) % adapter.getItemsCount();
    }

    public void setCurrentItem(int index) {
        if (scroller != null) {
            scroller.cancel();
        }
        position = index;
        invalidate();
    }

    /**
     * Shows digit; with animate and scroll it rolls there forwards (over 9 to 0 when cyclic)
     * in half a second, else it jumps.
     */
    public void setDigit(int digit, boolean animate, boolean scroll) {
        int current = getCurrentItem();
        if (!animate || !scroll || digit == current) {
            setCurrentItem(digit);
            return;
        }
        int count = adapter.getItemsCount();
        int target = cyclic && digit < current ? digit + count : digit;
        setCurrentItem(current);
        scroller = ValueAnimator.ofFloat(current, target);
        scroller.setDuration(500);
        if (interpolator != null) {
            scroller.setInterpolator(interpolator);
        }
        scroller.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        scroller.start();
    }

    private int itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil((fm.descent - fm.ascent) * 1.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(paint.measureText("0"));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        int h = itemHeight();
        int first = (int) Math.floor(position);
        float offset = (position - first) * h;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (h - fm.descent - fm.ascent) / 2f;
        for (int i = 0; i <= visibleItems; i++) {
            int index = first + i;
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            index = ((index % count) + count) % count;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, i * h - offset + baseline, paint);
        }
    }
}
