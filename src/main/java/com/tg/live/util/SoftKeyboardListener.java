/*
 * Reports soft keyboard state to a single listener by comparing the root view's height with the
 * visible window frame on every global layout. Unlike a transition-only detector, it calls back
 * whenever either visibility or the measured gap changes, so resizing an open keyboard produces
 * another callback.
 */
package com.tg.live.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

//检测软键盘的显示和隐藏
public class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private boolean keyboardVisible;
    private int keyboardHeight = 0;
    private int threshold;
    private OnSoftKeyboardListener listener;

    /**
     * 初始化软键盘监听器
     *
     * @param view 查找rootView的主视图
     */
    public SoftKeyboardListener(View view) {
        this(view, false);
    }

    /**
     * @param view        用来获取高度和查找rootView
     * @param decorIsRoot 如果为true则直接使用view作为rootView
     */
    public SoftKeyboardListener(View view, boolean decorIsRoot) {
        // With decorIsRoot true, the given view itself is both measured and used to register the
        // layout listener.
        rootView = decorIsRoot ? view : view.getRootView();
        threshold = DensityUtil.dpToPx(50.0F);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        final int screenHeight = rootView.getHeight();
        final int heightDifference = screenHeight - r.bottom;
        // The threshold is 50dp, converted to pixels once in the constructor.
        final boolean isVisible = heightDifference > threshold;

        // The state starts hidden with height 0, so a first layout with gap 0 is silent. A smaller
        // nonzero gap, such as 126 px, still fires with show false and 126.
        if (keyboardVisible != isVisible || keyboardHeight != heightDifference) {
            keyboardVisible = isVisible;
            keyboardHeight = heightDifference;
            notifyKeyboard(isVisible, heightDifference);
        }
    }

    private void notifyKeyboard(boolean open, final int keyboardSize) {
        if (listener != null) {
            listener.onSoftKeyboard(open, keyboardSize);
        }
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }


    public interface OnSoftKeyboardListener {
        void onSoftKeyboard(boolean show, int heightDifference);
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and callbacks are skipped
     * while it is null.
     */
    public void setListener(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        if (listener != null) {
            listener = null;
        }
    }
}
