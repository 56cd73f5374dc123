package com.Zalveren.ChatRoom.MobileRoom.listeners;

/** Told by CountAnimatorView when its countdown has run out. */
public interface CountdownListener {
    void onCountdownEnd();
}
