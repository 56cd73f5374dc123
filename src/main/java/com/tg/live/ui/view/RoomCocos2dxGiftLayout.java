package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class RoomCocos2dxGiftLayout extends android.widget.FrameLayout {

    public RoomCocos2dxGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
