// Stand-in for the Agora RTC SDK, which no registry serves: a custom video renderer.
package io.agora.rtc.mediaio;

import java.nio.ByteBuffer;

public interface IVideoSink {
    boolean onInitialize();

    boolean onStart();

    void onStop();

    void onDispose();

    long getEGLContextHandle();

    int getBufferType();

    int getPixelFormat();

    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp);

    void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp);

    void consumeTextureFrame(int texId, int format, int width, int height, int rotation, long timestamp, float[] matrix);
}
