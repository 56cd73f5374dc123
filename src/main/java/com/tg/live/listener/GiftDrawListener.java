package com.tg.live.listener;

public interface GiftDrawListener {
}
