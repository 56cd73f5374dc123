// Stand-in for AndroidPicker, which no registry serves: OptionPicker, a wheel of texts.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;

public class OptionPicker extends SinglePicker<String> {
    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        items.addAll(Arrays.asList(options));
    }

    public void setSelectedItem(String option) {
        int index = items.indexOf(option);
        if (index >= 0) selected = index;
    }
}
