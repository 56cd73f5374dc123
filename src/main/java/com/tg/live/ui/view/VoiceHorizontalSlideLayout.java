package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class VoiceHorizontalSlideLayout extends android.widget.FrameLayout {

    public VoiceHorizontalSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
