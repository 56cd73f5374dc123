package com.tg.live.entity;

public class VoiceManager {

    public static class AdminInfoBean {
    }
}
