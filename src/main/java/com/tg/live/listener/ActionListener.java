package com.tg.live.listener;

public interface ActionListener {
}
