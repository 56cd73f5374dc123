/*
 * Callback interface with two no-argument methods, one for confirming and one for cancelling.
 */
package com.tg.live.im.b;

public interface ActionListener {
    void onConfirm();

    void onCancel();
}
