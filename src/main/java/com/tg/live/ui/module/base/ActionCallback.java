/*
 * Declares a single no-argument action to be run by whoever holds it.
 */
package com.tg.live.ui.module.base;

public interface ActionCallback {
    void execute();
}
