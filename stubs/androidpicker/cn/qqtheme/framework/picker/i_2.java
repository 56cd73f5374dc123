// Stand-in for AndroidPicker (obfuscated names as the code calls them), which no registry serves: SinglePicker, one wheel of items with an optional label.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class i_2<T> extends j_2 {
    /** OnItemPickListener. */
    public interface a<T> {
        void a(int index, T item);
    }

    protected final List<T> items = new ArrayList<>();
    protected int selected;
    protected String label = "";
    private int itemWidth;
    private a<T> listener;
    private NumberPicker wheel;

    public i_2(Activity activity) {
        super(activity);
    }

    /** setItemWidth. */
    public void m(int width) {
        itemWidth = width;
    }

    /** setOnItemPickListener. */
    public void a(a<T> listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = new NumberPicker(activity);
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) shown[i] = items.get(i) + label;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, shown.length - 1));
        if (shown.length > 0) wheel.setDisplayedValues(shown);
        wheel.setValue(Math.max(0, Math.min(selected, shown.length - 1)));
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }

    /** onSubmit: dismisses and reports the chosen item. */
    public void m() {
        a();
        if (wheel != null) selected = wheel.getValue();
        if (listener != null && selected < items.size()) listener.a(selected, items.get(selected));
    }
}
