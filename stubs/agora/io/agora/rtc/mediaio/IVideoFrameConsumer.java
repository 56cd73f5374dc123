// Stand-in for the Agora RTC SDK, which no registry serves: takes the frames of a custom video source.
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {
    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp);
}
