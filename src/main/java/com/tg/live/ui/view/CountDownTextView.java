/*
 * An AppCompatTextView with only the inflation constructor and no behaviour of its own.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class CountDownTextView extends androidx.appcompat.widget.AppCompatTextView {

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
