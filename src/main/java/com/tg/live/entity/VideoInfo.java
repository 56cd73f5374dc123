package com.tg.live.entity;

public class VideoInfo {
    public int nBitRate;
    public int nCapFrame;
    public int nCapHeight;
    public int nCapWidth;
    public int nCodecType;
}
