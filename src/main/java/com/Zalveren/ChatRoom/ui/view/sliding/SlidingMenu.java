/*
 * Adds a list of SlidingListener callbacks to the base sliding menu, plus a toggle between menu
 * and content. Each callback is told whether the menu is showing whenever the callback handed to
 * the base class in the constructor runs.
 */
package com.Zalveren.ChatRoom.ui.view.sliding;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The sliding menu of the room (its user list behind the content), over the SlidingMenu stand-in. */
public class SlidingMenu extends com.sliding.SlidingMenu {
    private final List<SlidingListener> listeners = new ArrayList<>();

    public SlidingMenu(Context context) {
        super(context);
        a(() -> {
            // Listeners are called in the order they were added; one added twice is called twice.
            for (SlidingListener l : listeners) {
                l.onSlidingChanged(isMenuShowing());
            }
        });
    }

    void addListener(SlidingListener listener) {
        listeners.add(listener);
    }

    public void setShadowWidth(int width) {
    }

    public void setMode(int mode) {
        d(mode);
    }

    public void toggle() {
        // Toggle reads the current state each time, so each call flips it.
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}
