package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose last child is a side panel kept out of sight beyond the right edge; open slides
 * it in, close slides it out again. It opens only while opening is allowed (setCanOpenMic).
 */
public class VoiceHorizontalSlideLayout extends FrameLayout {

    private boolean opened;
    private boolean canOpen;

    public VoiceHorizontalSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View panel() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = panel();
        if (panel != null && !opened) {
            panel.setTranslationX(getWidth() - panel.getLeft());
        }
    }

    public void setCanOpenMic(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggle() {
        if (opened) {
            close();
        } else if (canOpen && panel() != null) {
            opened = true;
            panel().animate().translationX(0).start();
        }
    }

    public void close() {
        View panel = panel();
        opened = false;
        if (panel != null) {
            panel.animate().translationX(getWidth() - panel.getLeft()).start();
        }
    }
}
