package com.tg.live.listener;

public interface PropertyListener {
}
