// Stand-in for AndroidPicker, which no registry serves: SinglePicker, one wheel of items with an optional label.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items on one Android NumberPicker that does not wrap, each drawn as its text with the
 * label appended. The colour and size setters inherited from WheelPicker are stored but never
 * applied, unlike in the library.
 */
public class SinglePicker<T> extends WheelPicker {
    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    protected final List<T> items = new ArrayList<>();
    protected int selected;
    protected String label = "";
    private int itemWidth;
    private OnItemPickListener<T> listener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity) {
        super(activity);
    }

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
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

    /** Dismisses and reports the chosen item. */
    public void onSubmit() {
        dismiss();
        if (wheel != null) selected = wheel.getValue();
        if (listener != null && selected < items.size()) listener.onItemPicked(selected, items.get(selected));
    }
}
