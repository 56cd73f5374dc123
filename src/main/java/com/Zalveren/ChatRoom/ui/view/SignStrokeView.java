/*
 * Shows text with an outline by keeping a second TextView that is never added as a child. Each
 * measure, layout and draw of this view is repeated on that copy. The copy is painted first as a
 * white stroke, and this view's normal fill is then drawn over it.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class SignStrokeView extends TextView {
    private TextView strokeText = null;

    public SignStrokeView(final Context context) {
        super(context);
        strokeText = new TextView(context);
        setupStroke();
    }

    public SignStrokeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        strokeText = new TextView(context, attrs);
        setupStroke();
    }

    public SignStrokeView(final Context context, final AttributeSet attrs,
                          final int defStyle) {
        super(context, attrs, defStyle);
        strokeText = new TextView(context, attrs, defStyle);
        setupStroke();
    }

    /**
     * The copy's paint gets a 7-pixel white stroke. Gravity is copied only here, so a later
     * setGravity on this view does not reach the copy.
     */
    public void setupStroke() {
        TextPaint paint = strokeText.getPaint();
        paint.setStrokeWidth(7);
        paint.setStyle(Paint.Style.STROKE);
        strokeText.setTextColor(Color.parseColor("#ffffff"));
        strokeText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence strokeStr = strokeText.getText();
        // The text is copied during measure, so a new outline appears only after a measure pass.
        // postInvalidate then schedules a redraw that uses the updated copy.
        if (strokeStr == null || !strokeStr.equals(getText())) {
            strokeText.setText(getText());
            postInvalidate();
        }
        strokeText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top,
                            final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The copy gets exactly this view's bounds, so both texts line up glyph for glyph.
        strokeText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The order matters: the stroke is drawn first and the fill covers its inner half.
        // Swapping these two calls would paint the outline over the fill.
        strokeText.draw(canvas);
        super.onDraw(canvas);
    }
}
