/*
 * Forwards every size change of the layout to one optional listener, after the normal handling has
 * run.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The room's layout, which says when its size changes (the soft keyboard opens or closes). */
public class ResizeLayout extends RelativeLayout {

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    private OnResizeListener listener;

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set, size changes pass silently. A later setOnResizeListener replaces
        // the earlier listener.
        if (listener != null) {
            listener.onResize(w, h, oldw, oldh);
        }
    }
}
