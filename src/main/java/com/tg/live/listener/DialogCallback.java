/*
 * One no-argument callback for a dialog event; with one method, it can be a lambda.
 */
package com.tg.live.listener;

public interface DialogCallback {
    void dialogEvent();
}
