package com.Zalveren.ChatRoom.MobileRoom.live;

/** Listener that PusherNative holds for its native side; no Java code calls into it. */
public interface PusherCallback {
}
