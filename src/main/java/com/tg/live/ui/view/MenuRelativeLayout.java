package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The call screen's pop-up menu (beauty, camera, microphone); any handled tap closes it. */
public class MenuRelativeLayout extends RelativeLayout {

    public MenuRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void closeMenu() {
        setVisibility(GONE);
    }
}
