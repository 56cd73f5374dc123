package com.tg.live.entity;

public class AudioInfo {
    public int bOpenAudio;
    public int nBitRate;
    public int nBitSample;
    public int nChannels;
    public int nCodecType;
    public int nSample;
    public int nSetBufferTime;
}
