package com.tg.live.listener;

public interface SimpleTextWatcher {
}
