package com.tg.live.base;

/** Told when a dialog closes; the tag names the dialog (its class name). */
public interface DismissListener {
    void onDismiss(String tag);
}
