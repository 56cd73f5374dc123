package com.tg.live.entity;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public int nBitRate;
    public int nCapFrame;
    public int nCapHeight;
    public int nCapWidth;
    public int nCodecType;
}
