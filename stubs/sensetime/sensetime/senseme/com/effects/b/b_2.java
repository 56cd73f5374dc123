// Stand-in for the SenseTime effects module, which no registry serves: the camera renderer. There is no camera or GL engine here: it keeps its settings, renders and encodes no frame.
package sensetime.senseme.com.effects.b;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;

public class b_2 {
    /** The render callback. */
    public interface a_2 {
    }

    private final float[] params = new float[32];
    private Handler handler;
    private a_2 callback;
    private boolean previewing;
    private boolean recording;
    private boolean mirror;
    private boolean beautyOn;
    private boolean faceOn;
    private boolean frontCamera = true;
    private String sticker;
    private String filter;
    private float filterStrength;
    private long frames;

    public b_2(Context context, Object glView, SurfaceView surfaceView, d_2 recorderCallback, int previewWidth, int previewHeight,
               int videoWidth, int videoHeight, int bitrateOrFacing, int frameRateOrRotation) {
    }

    public void a(Handler handler) {
        this.handler = handler;
    }

    public void a(a_2 callback) {
        this.callback = callback;
    }

    /** Effects processing on or off. */
    public void a(boolean enabled) {
        beautyOn = enabled;
    }

    /** Face detection on or off. */
    public void c(boolean enabled) {
        faceOn = enabled;
    }

    /** Starts the preview. */
    public void h() {
        previewing = true;
    }

    public void h(boolean mirror) {
        this.mirror = mirror;
    }

    public void g(boolean on) {
        beautyOn = on;
    }

    public void b(boolean enabled) {
        faceOn = enabled;
    }

    /** Pauses the preview. */
    public void i() {
        previewing = false;
    }

    /** Starts recording. */
    public void j() {
        recording = true;
    }

    /** Stops recording. */
    public void k() {
        recording = false;
    }

    /** Releases. */
    public void l() {
        previewing = false;
        recording = false;
    }

    /** Switches the camera. */
    public void n() {
        frontCamera = !frontCamera;
    }

    /** Whether nothing is being rendered. */
    public boolean v() {
        return !previewing;
    }

    /** Frames encoded so far. */
    public long z() {
        return frames;
    }

    public void a(int param, float value) {
        if (param >= 0 && param < params.length) params[param] = value;
    }

    public void c(String stickerPath) {
        sticker = stickerPath;
    }

    public void a(float strength) {
        filterStrength = strength;
    }

    public void a(String filterPath) {
        filter = filterPath;
    }
}
