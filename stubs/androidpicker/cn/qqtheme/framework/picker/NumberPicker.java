// Stand-in for AndroidPicker, which no registry serves: NumberPicker, a wheel of numbers from min to max by step (the label colour setter keeps its obfuscated name).
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends SinglePicker<Number> {
    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int min, int max, int step) {
        items.clear();
        for (int v = min; v <= max; v += step) items.add(v);
    }

    public void setSelectedItem(int value) {
        int index = items.indexOf(value);
        if (index >= 0) selected = index;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    /** A guess: setLabelTextColor. */
    public void j(int color) {
        textColor = color;
    }
}
