package com.tg.live.listener;

/**
 * Told the amount typed in LaunchPacketDialogFragment when the red packet is launched.
 */
public interface OnLaunchPacketListener {
    void onLaunch(String amount);
}
