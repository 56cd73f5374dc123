package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class CustomView extends android.view.View {

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
