package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class RoomBigGiftLayout extends android.widget.FrameLayout {

    public RoomBigGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
