/*
 * Groups public audio setting fields, from bOpenAudio to nSetBufferTime, in a Serializable object.
 */
package com.tg.live.entity;

import java.io.Serializable;

public class AudioInfo implements Serializable {
    public int bOpenAudio;
    public int nBitRate;
    public int nBitSample;
    public int nChannels;
    public int nCodecType;
    public int nSample;
    public int nSetBufferTime;
}
