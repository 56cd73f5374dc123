/*
 * Java side of a native stream pusher: it keeps a PusherCallback and declares native calls to set
 * video and audio options, start a push to a URL, feed encoded-input video frames and PCM audio,
 * stop, and release native resources.
 */
package com.Zalveren.ChatRoom.MobileRoom.live.jni;

import com.Zalveren.ChatRoom.MobileRoom.live.PusherCallback;

public class PusherNative {
    // 推流回调接口
    private PusherCallback listener;

    //设置推流回调
    public void setListener(PusherCallback listener) {
        this.listener = listener;
    }

    //JNI
    //获取pcm 采样数
    public native int getInputSamples();

    //开始进行推流
    public native boolean startPusher(String url);

    //停止进行推流
    public native void stopPusher();

    //发射视频
    public native void fireVideo(byte[] data);

    //发射音频
    public native void fireAudio(byte[] data, int len);

    //设置视频参数
    public native void setVideoOptions(int width, int height, int bitrate, int fps);

    //设置音频参数
    public native void setAudioOptions(int sampleRateInHz, int channel);

    //释放资源
    public native void release();
}
