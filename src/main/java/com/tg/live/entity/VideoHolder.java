package com.tg.live.entity;

public class VideoHolder {

    // TODO method destory()   <- videoHolders.get(i).destory();
}
