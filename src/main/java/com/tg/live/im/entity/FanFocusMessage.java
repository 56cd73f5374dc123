package com.tg.live.im.entity;

public class FanFocusMessage {
}
