package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The name label of a room chat row (item_recycle_message's tv_name); the adapter only holds it. */
public class RoundRainbowTextView extends AppCompatTextView {

    public RoundRainbowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
