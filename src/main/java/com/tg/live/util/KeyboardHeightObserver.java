/*
 * Detects the soft keyboard on each global layout of a view's window and tells registered
 * listeners when it opens or closes. The gap between the root view's height and the bottom of the
 * visible window frame counts as the keyboard when it exceeds 50dp converted to pixels. Only
 * open/close transitions are reported, tracked in keyboardOpen, which setKeyboardOpen can change
 * without notifying anyone.
 */
package com.tg.live.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/***
 *键盘高度
 */
public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    // internals
    private boolean keyboardOpen;
    /**
     * Pixel value of 50dp, computed once in the constructor.
     */
    private int threshold;
    /**
     * Last height passed to listeners on opening; it stays 0 until the first open and keeps its
     * value after the keyboard hides.
     */
    private int keyboardHeight;
    private final List<KeyboardHeightListener> listeners = new LinkedList<KeyboardHeightListener>();


    public KeyboardHeightObserver(View view) {
        this(view, false);
    }

    /**
     * The listener is attached to the given view's tree, but measurement always uses that view's
     * root.
     */
    public KeyboardHeightObserver(View view, boolean isKeyboardOpen) {
        rootView = view.getRootView();
        keyboardOpen = isKeyboardOpen;
        threshold = DensityUtil.dpToPx(50.0F);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getHeight();
        // Example: root height 2340 and visible bottom 1500 give 840, which counts as open if 50dp
        // is 150 px.
        int heightDifference = screenHeight - r.bottom;

        if (heightDifference > threshold) {
            //键盘弹出
            if (!keyboardOpen) {
                keyboardOpen = true;
                notifyKeyboardShown(heightDifference);
            }
        } else {
            //键盘收起
            if (keyboardOpen) {
                keyboardOpen = false;
                notifyKeyboardHidden(heightDifference);
            }
        }

    }

    public void setKeyboardOpen(boolean keyboardOpen) {
        this.keyboardOpen = keyboardOpen;
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }


    public interface KeyboardHeightListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int heightDifference);
    }


    public void addListener(KeyboardHeightListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardHeightListener listener) {
        listeners.remove(listener);
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        // Listeners must not add or remove listeners from inside a callback, since the list is
        // iterated directly. Null entries are skipped, and a listener added twice gets each event
        // twice.
        for (KeyboardHeightListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }

    }

    private void notifyKeyboardHidden(int heightDifference) {
        for (KeyboardHeightListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden(heightDifference);
            }
        }
    }
}
