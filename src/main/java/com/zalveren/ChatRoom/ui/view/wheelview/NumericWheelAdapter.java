package com.Zalveren.ChatRoom.ui.view.wheelview;

import android.content.Context;

/**
 * The items of a number wheel: the whole numbers from min to max, as text.
 */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private Context context;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        return String.valueOf(minValue + index);
    }
}
