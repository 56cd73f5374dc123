package com.tg.live.entity;

public class EmojiData {
    private String data;

    public String getData() {
        return data;
    }

    public static class EmojiBean {
    }
}
