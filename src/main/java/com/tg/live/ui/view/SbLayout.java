package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class SbLayout extends android.widget.RelativeLayout {

    public SbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
