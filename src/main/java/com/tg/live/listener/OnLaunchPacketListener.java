package com.tg.live.listener;

public interface OnLaunchPacketListener {
    void onLaunch(String amount);
}
