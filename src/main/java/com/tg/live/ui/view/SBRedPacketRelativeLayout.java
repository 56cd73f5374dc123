package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class SBRedPacketRelativeLayout extends android.widget.RelativeLayout {

    public SBRedPacketRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
