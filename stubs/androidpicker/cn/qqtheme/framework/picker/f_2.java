// Stand-in for AndroidPicker (obfuscated names as the code calls them), which no registry serves: NumberPicker, a wheel of numbers from min to max by step.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class f_2 extends i_2<Number> {
    public f_2(Activity activity) {
        super(activity);
    }

    /** setRange. */
    public void a(int min, int max, int step) {
        items.clear();
        for (int v = min; v <= max; v += step) items.add(v);
    }

    /** setSelectedItem. */
    public void o(int value) {
        int index = items.indexOf(value);
        if (index >= 0) selected = index;
    }

    /** setLabel. */
    public void a(String label) {
        this.label = label == null ? "" : label;
    }

    /** setLabelTextColor. */
    public void j(int color) {
        textColor = color;
    }
}
