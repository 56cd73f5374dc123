// Stand-in for SlidingMenu (repackaged; the members whose use shows no name keep their obfuscated ones), which no registry serves: a behind view and a content view that slides aside to show it.
package com.sliding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    private View behind;
    private View content;
    private int mode;
    private int behindOffset;
    private float fadeDegree;
    private int touchModeAbove;
    private int touchModeBehind;
    private boolean menuShowing;
    private SlidingListener listener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setBehind(View view) {
        if (behind != null) removeView(behind);
        behind = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        if (content != null) removeView(content);
        content = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.setTranslationX(menuShowing ? getWidth() - behindOffset : 0);
    }

    /** A guess: setMode (0 = the menu on the left). */
    public void d(int mode) {
        this.mode = mode;
    }

    /** How much of the content stays visible while the menu shows. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    /** A guess: setTouchModeBehind. */
    public void a(int touchMode) {
        touchModeBehind = touchMode;
    }

    /** Sets the listener told when the menu opens or closes. */
    public void a(SlidingListener listener) {
        this.listener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        setShowing(true);
    }

    public void showContent() {
        setShowing(false);
    }

    private void setShowing(boolean showing) {
        if (menuShowing == showing) return;
        menuShowing = showing;
        if (content != null) content.animate().translationX(showing ? (mode == 0 ? 1 : -1) * (getWidth() - behindOffset) : 0);
        if (listener != null) listener.a();
    }
}
