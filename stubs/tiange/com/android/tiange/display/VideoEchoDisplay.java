// Stand-in for the camera preview / H.264 encoder module (com.android.tiange), which no registry serves:
// it keeps the beauty and display settings it is given; without a camera here it delivers no frames.
package com.android.tiange.display;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Keeps only the constructor's callback and never invokes it: every camera, encoding, playback and
 * lifecycle method has an empty body, and the six beauty values are only stored and read back.
 */
public class VideoEchoDisplay {
    public interface IVideoCallbak {
        void OnH264Data(byte[] frame, int nLenght, int type);

        void OnEncodeStatus(int nStatus);
    }

    private final IVideoCallbak callback;
    private float smoothDegree, noise, brightness, rosy, saturation, temperature;

    public VideoEchoDisplay(Context context, GLSurfaceView view, IVideoCallbak callback, int outWidth, int outHeight,
                            int captureWidth, int captureHeight, int bitrate, int fps) {
        this.callback = callback;
    }

    public void setStarcker(boolean on) {
    }

    public void SetMirrorDisplay(boolean mirror) {
    }

    public void doPlay(String file) {
    }

    public void doPlayFromLocalURL(String file) {
    }

    public void SetRecordingState(boolean recording) {
    }

    public void OnResume() {
    }

    public void OnPause() {
    }

    public void OnDestroy() {
    }

    public void OnDelete() {
    }

    public void setFilterOn(boolean on) {
    }

    public void setBeautyType(int type) {
    }

    public void setFlashOn(boolean on) {
    }

    public void SwapCamera(boolean toBack) {
    }

    public void setIsUseHigtLevel(int level) {
    }

    public void setBeautyLevel(int level) {
    }

    public void setIsBeauty(int beauty) {
    }

    public float getSmoothDegree() { return smoothDegree; }
    public void setSmoothDegree(float v) { smoothDegree = v; }
    public float getNoise() { return noise; }
    public void setNoise(float v) { noise = v; }
    public float getBrightness() { return brightness; }
    public void setBrightness(float v) { brightness = v; }
    public float getRosy() { return rosy; }
    public void setRosy(float v) { rosy = v; }
    public float getSaturation() { return saturation; }
    public void setSaturation(float v) { saturation = v; }
    public float getTemperature() { return temperature; }
    public void setTemperature(float v) { temperature = v; }
}
