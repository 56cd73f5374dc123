package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows an anchor's status; the status is the view's drawable level, for a level-list background. */
public class AnchorStatusView extends FrameLayout {

    private int status;

    public AnchorStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        this.status = status;
        if (getBackground() != null) {
            getBackground().setLevel(status);
        }
    }
}
