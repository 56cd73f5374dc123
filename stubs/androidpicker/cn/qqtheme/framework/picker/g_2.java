// Stand-in for AndroidPicker (obfuscated names as the code calls them), which no registry serves: OptionPicker, a wheel of texts.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;

public class g_2 extends i_2<String> {
    public g_2(Activity activity, String[] options) {
        super(activity);
        items.addAll(Arrays.asList(options));
    }

    /** setSelectedItem. */
    public void b(String option) {
        int index = items.indexOf(option);
        if (index >= 0) selected = index;
    }
}
