/*
 * Carries one audioType value, fixed at construction and read through getAudioType.
 */
package com.tg.live.entity;

public class AudioSwitch {
    private int audioType;

    public AudioSwitch(int audioType) {
        this.audioType = audioType;
    }

    public int getAudioType() {
        return audioType;
    }
}
