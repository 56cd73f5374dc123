package com.tg.live.base;

/**
 * Told which dialog closed, by its tag (GuideDialogFragment passes its class name, the room
 * dialogs their simple names).
 */
public interface DismissListener {
    void onDismiss(String tag);
}
