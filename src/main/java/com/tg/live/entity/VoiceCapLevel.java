package com.tg.live.entity;

import java.util.List;

public class VoiceCapLevel {
    private List<VoiceCapLevel.CapLevel> data;

    public List<VoiceCapLevel.CapLevel> getData() {
        return data;
    }

    public static class CapLevel {
    }
}
