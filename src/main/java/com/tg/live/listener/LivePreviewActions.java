/*
 * The live preview's three actions: start live with a share index and a local-click flag, open
 * beauty, and exit.
 */
package com.tg.live.listener;

public interface LivePreviewActions {
    void onStartLive(int shareIndex, boolean isLocalClick);

    void onBeautyClick();

    void onExitClick();
}
