package com.Zalveren.ChatRoom.ui.view.wheelview;

import android.content.Context;
import android.util.TypedValue;

/**
 * The numbers from min to max as wheel items, drawn 24sp in grey.
 */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private float textSize = 24;
    private int textColor = 0xFF585858;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** Gives the text size in pixels for the context's display. */
    public void setContext(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics());
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        return String.valueOf(minValue + index);
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
