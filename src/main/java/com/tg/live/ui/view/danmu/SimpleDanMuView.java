package com.tg.live.ui.view.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the lines of text (danmu) floating across it; busy while any is shown.
 */
public class SimpleDanMuView extends FrameLayout {

    public interface DanMuEndListener {
        void onDanmuEnd();
    }

    private DanMuEndListener endListener;

    public SimpleDanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndListener(DanMuEndListener endListener) {
        this.endListener = endListener;
    }

    public DanMuEndListener getEndListener() {
        return endListener;
    }

    public boolean isBusy() {
        return getChildCount() > 0;
    }

    public void stop() {
        removeAllViews();
    }
}
