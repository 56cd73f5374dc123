// Stand-in for the microphone AAC encoder of com.android.tiange, which no registry serves:
// it keeps its mute state; without a microphone here it delivers no frames.
package com.android.tiange.encoder;

public class AudioAACEncoder {
    public interface AudioClient {
        void OnAACData(byte[] frame, int size);

        void OnAudioStatus(int status);
    }

    private final AudioClient client;
    private boolean mute;

    public AudioAACEncoder(AudioClient client) {
        this.client = client;
    }

    public int getAudioSession() {
        return 0;
    }

    public void start() {
    }

    public void stop() {
    }

    public void Pause() {
    }

    public void Resume() {
    }

    public void toggleMute() {
        mute = !mute;
    }

    public boolean isMute() {
        return mute;
    }
}
