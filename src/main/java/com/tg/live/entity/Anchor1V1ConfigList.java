package com.tg.live.entity;

public class Anchor1V1ConfigList {

    public static class ListBean {
    }
}
