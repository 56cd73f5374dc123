package com.tg.live.entity;

public class AnimationConfig {
    private String frame;

    public String getFrame() {
        return frame;
    }

    public static class FrameBean {
    }
}
