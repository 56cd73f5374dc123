package com.Zalveren.ChatRoom.ui.view.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A wheel of the adapter's items, one shown at a time (NumView shows one digit per wheel).
 * Moving to an item either jumps or scrolls upwards to it; a cyclic wheel wraps from the last
 * item to the first.
 */
public class WheelView extends View {
    private static final long SCROLL_MS = 500;
    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 1;
    private Interpolator interpolator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Position in items; the fraction is the part of the way to the next item. */
    private float position;
    private ValueAnimator animator;

    public WheelView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getCurrentItem() {
        return adapter == null ? 0 : Math.round(position) % adapter.getItemsCount();
    }

    public void setCurrentItem(int index) {
        if (animator != null) animator.cancel();
        position = index;
        invalidate();
    }

    /**
     * Shows digit. With animate and spin the wheel scrolls to it (a whole turn when it already
     * shows it); otherwise it jumps.
     */
    public void setDigit(int digit, boolean animate, boolean spin) {
        if (adapter == null) return;
        if (!animate || !spin) {
            setCurrentItem(digit);
            return;
        }
        int count = adapter.getItemsCount();
        int from = getCurrentItem();
        int distance = cyclic ? (digit - from + count) % count : digit - from;
        if (distance == 0 && cyclic) distance = count;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(from, from + distance);
        animator.setDuration(SCROLL_MS);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || getHeight() == 0) return;
        int count = adapter.getItemsCount();
        float itemHeight = (float) getHeight() / visibleItems;
        paint.setTextSize(itemHeight * 0.8f);
        int index = (int) Math.floor(position);
        float offset = (position - index) * itemHeight;
        float baseline = itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i <= visibleItems; i++) {
            int item = index + i;
            if (cyclic) item = ((item % count) + count) % count;
            String text = adapter.getItem(item);
            if (text != null) {
                canvas.drawText(text, getWidth() / 2f, baseline + i * itemHeight - offset, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * 1.5f) * visibleItems);
        }
    }
}
