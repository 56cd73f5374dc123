package com.tg.live.base;

/** Told when a dialog or panel that it opened has closed; tag names which one. */
public interface DismissListener {
    void onDismiss(String tag);
}
