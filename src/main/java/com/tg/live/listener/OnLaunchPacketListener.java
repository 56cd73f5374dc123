package com.tg.live.listener;

public interface OnLaunchPacketListener {
}
