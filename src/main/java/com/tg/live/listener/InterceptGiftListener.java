package com.tg.live.listener;

public interface InterceptGiftListener {
}
