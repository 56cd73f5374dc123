package com.tg.live.entity;

public class VoiceBg {

    public static class BgInfoBean {
    }
}
