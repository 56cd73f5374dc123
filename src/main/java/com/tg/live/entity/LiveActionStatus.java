package com.tg.live.entity;

public class LiveActionStatus {

    // TODO method init()   <- LiveActionStatus.init();
}
