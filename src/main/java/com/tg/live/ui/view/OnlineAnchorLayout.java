package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class OnlineAnchorLayout extends android.widget.LinearLayout {

    public OnlineAnchorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
