/*
 * Adds nothing to LinearLayout; its one constructor takes the inflater's attribute set.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class LabelLayout extends android.widget.LinearLayout {

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
