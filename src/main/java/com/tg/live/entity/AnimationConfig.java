/*
 * Wraps a single frame object whose FrameBean type declares no fields.
 */
package com.tg.live.entity;

public class AnimationConfig {
    private AnimationConfig.FrameBean frame;

    public AnimationConfig.FrameBean getFrame() {
        return frame;
    }

    public static class FrameBean {
    }
}
