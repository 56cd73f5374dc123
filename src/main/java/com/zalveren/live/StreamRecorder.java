/*
 * Builds a camera preview with effects inside an activity and pushes its encoded output to RTMP
 * servers through RtmpPushThread. start() attaches a container view and creates the AAC encoder.
 * It then posts the surface sizing and the creation of the effects manager and renderer to the
 * container, so renderer-backed setters do nothing until that task runs. Audio from the encoder
 * callback and video from the renderer callback are copied and queued on the delivery thread
 * whenever state is not stopped. setMedia and setMediaList begin pushing. shutdown() discards the
 * delivery thread, so pushing again needs a new StreamRecorder.
 */
package com.zalveren.live;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.tiange.encoder.AudioAACEncoder;

import java.util.Collections;
import java.util.List;

import sensetime.senseme.com.effects.b.d_2;
import sensetime.senseme.com.effects.e.i;

public class StreamRecorder {
    public static final int MODE_PORTRAIT = 1;
    public static final int MODE_LANDSCAPE = 2;
    public static final int MODE_CUSTOM = 3;
    /**
     * Status codes passed to StatusListener.onStatus; RtmpPushThread reports 3, 4, 5 and 6.
     */
    public static final int CODE_INIT = 0;
    public static final int CODE_READY = 1;
    public static final int CODE_WARNING = 2;
    public static final int CODE_CONNECT_ERROR = 3;
    public static final int CODE_CONNECTED = 4;
    public static final int CODE_PUSH_FAILED = 5;
    public static final int CODE_FINISHED = 6;
    /**
     * The callbacks test only against stateStopped, so a paused recorder still queues any data
     * that arrives.
     */
    private int stateStopped = 0;
    private int stateStarted = 1;
    private int statePaused = 2;
    private Activity activity = null;
    private GLSurfaceView surfaceView = null;
    private sensetime.senseme.com.effects.e.a_2 effectsManager = null;
    private FrameLayout container;
    private AudioAACEncoder audioEncoder;
    /**
     * Wall-clock time of the first audio or video callback after starting; 0 means not yet set,
     * and shutdown() resets it.
     */
    private long startTime = 0L;
    private long audioBytesSent = 0L;
    private long elapsedMs = 0L;
    private int videoBitrate = 600;
    private int frameRate = 20;
    private int state;
    /**
     * Created once in the constructor and set to null by shutdown(); nothing here creates it
     * again.
     */
    private RtmpPushThread deliverThread;
    private int previewWidth;
    private int previewHeight;
    private sensetime.senseme.com.effects.b.b_2 renderer;
    private com.zalveren.config.StreamConfig config;
    private StatusListener statusListener;
    private String serverAddress;
    private List<String> mediaList;
    private boolean hasVideoData;
    private int mode;
    private int streamType;
    private String primaryHost;
    private String backupHost;
    private int maxRetries;
    private String secretKey;
    private String license;
    private ViewGroup parentView;
    private List<sensetime.senseme.com.effects.view.d_2> filterList;
    private AudioAACEncoder.AudioClient audioCallback;
    private d_2 renderCallback;
    private Handler messageHandler;

    private void resetState() {
    }

    /**
     * Only stores the arguments and builds the callbacks; no views or encoders exist until
     * start(). videoRate and fps are read when start() builds the renderer.
     */
    public StreamRecorder(Activity activity, ViewGroup host, int width, int height, int videoRate, int fps) {
        this.state = this.stateStopped;
        this.deliverThread = new RtmpPushThread();
        this.previewWidth = 0;
        this.previewHeight = 0;
        this.config = null;
        this.serverAddress = "0.0.0.0";
        this.hasVideoData = false;
        this.primaryHost = "0.0.0.0";
        this.backupHost = "0.0.0.0";
        this.maxRetries = 3;
        this.secretKey = null;
        this.audioCallback = new AudioAACEncoder.AudioClient() {
            public void OnAACData(byte[] frame, int size) {
                if (StreamRecorder.this.state != StreamRecorder.this.stateStopped) {
                    RtmpPushThread dt = StreamRecorder.this.deliverThread;
                    if (StreamRecorder.this.startTime == 0L) {
                        StreamRecorder.this.startTime = System.currentTimeMillis();
                    }

                    // Copies exactly size bytes into a new array, so the queued packet owns a
                    // buffer of the right length apart from the frame array passed in.
                    byte[] data = new byte[size];
                    System.arraycopy(frame, 0, data, 0, size);
                    dt.queueAudio(data, size, System.currentTimeMillis());
                    // Grows by a fixed 23 per audio frame, whatever its size.
                    StreamRecorder.this.audioBytesSent += 23L;
                }
            }

            // Any audio status, whatever its value, stops the recorder and removes its views
            // before the listener hears of it.
            public void OnAudioStatus(int status) {
                StreamRecorder.this.stopRecording();
                StreamRecorder.this.release();
                if (StreamRecorder.this.statusListener != null) {
                    StreamRecorder.this.statusListener.onAudioStatus(status);
                }

            }
        };
        this.renderCallback = new d_2() {
            long startTs = 0L;
            int frames = 0;

            public void a(byte[] frame, int size, int type, long timeValue) {
                if (StreamRecorder.this.state != StreamRecorder.this.stateStopped) {
                    StreamRecorder.this.hasVideoData = true;
                    RtmpPushThread dt = StreamRecorder.this.deliverThread;
                    if (StreamRecorder.this.startTime == 0L) {
                        StreamRecorder.this.startTime = System.currentTimeMillis();
                    } else {
                        // elapsedMs is updated only on video frames and is measured from the first
                        // audio or video callback.
                        StreamRecorder.this.elapsedMs = System.currentTimeMillis() - StreamRecorder.this.startTime;
                    }

                    if (this.startTs == 0L) {
                        this.startTs = StreamRecorder.this.startTime;
                    }

                    ++this.frames;
                    long currentTs = System.currentTimeMillis();
                    long interval = currentTs - this.startTs;
                    // Example: with startTs 1000 and a frame at 2005, the interval of 1005 starts
                    // a new one-second window and zeroes the count.
                    if (this.startTs != 0L && interval >= 1000L) {
                        this.frames = 0;
                        this.startTs = currentTs;
                    }

                    byte[] data = new byte[size];
                    System.arraycopy(frame, 0, data, 0, size);
                    // type becomes the packet's flags, so a frame with type 1 is what lets
                    // RtmpPushThread set firstFrameTime and begin sending.
                    dt.queueVideo(data, size, timeValue, type);
                }
            }

            // A renderer error goes through onAudioStatus as well, after the same stop and release
            // as the audio path.
            public void a(int status) {
                StreamRecorder.this.stopRecording();
                StreamRecorder.this.release();
                if (StreamRecorder.this.statusListener != null) {
                    StreamRecorder.this.statusListener.onAudioStatus(status);
                }

            }
        };
        // Message 2 replaces serverAddress with the string form of msg.obj; other messages are
        // ignored.
        this.messageHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    StreamRecorder.this.serverAddress = msg.obj.toString();
                }

            }
        };
        this.previewWidth = width;
        this.previewHeight = height;
        this.activity = activity;
        this.parentView = host;
        this.videoBitrate = videoRate;
        this.frameRate = fps;
    }

    public void setLicense(String key) {
        this.license = key;
    }

    public void start() {
        // A failed license check only shows a toast; setup carries on either way.
        if (!i.a(this.activity, this.license)) {
            Toast.makeText(this.activity, "Check License！", 0).show();
        }

        sensetime.senseme.com.effects.e.d_2.b(this.activity);
        this.surfaceView = new GLSurfaceView(this.activity);
        this.container = new FrameLayout(this.activity);
        // The container fills parentView when one was given; otherwise it is added over the
        // activity's content.
        if (this.parentView != null) {
            this.parentView.addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            this.activity.addContentView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        this.audioEncoder = new AudioAACEncoder(this.audioCallback);
        // Runs later on the UI thread from the container's queue, so the container's size is read
        // after it has been added.
        this.container.post(new Runnable() {
            public void run() {
                // Fit the preview to a 9:16 aspect ratio inside the container.
                int surfaceWidth = StreamRecorder.this.container.getWidth();
                int surfaceHeight = StreamRecorder.this.container.getHeight();
                // ratio is always the short side over the long side, so it never exceeds 1,
                // whatever the orientation.
                float ratio = surfaceWidth < surfaceHeight ? (float)surfaceWidth / (float)surfaceHeight : (float)surfaceHeight / (float)surfaceWidth;
                // The sizes start at the container's and stay there when ratio is within 1e-5 of
                // 0.5625.
                int adjustedWidth = surfaceWidth;
                int adjustedHeight = surfaceHeight;
                // For example, a 1080x1800 container gives ratio 0.6. The height becomes 1.0667 ×
                // 1800 = 1920, which is taller than the container, so it is shifted up to center it.
                if ((double)(ratio - 0.5625F) > 1.0E-5D) {
                    adjustedHeight = (int)((ratio / 0.5625F) * (float)surfaceHeight);
                } else if ((double)(0.5625F - ratio) > 1.0E-5D) {
                    adjustedWidth = (int)((0.5625F / ratio) * (float)surfaceWidth);
                }

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(adjustedWidth, adjustedHeight);
                StreamRecorder.this.container.addView(StreamRecorder.this.surfaceView, params);
                if (adjustedHeight > surfaceHeight) {
                    StreamRecorder.this.surfaceView.setTranslationY((float)(surfaceHeight - adjustedHeight) / 2.0F);
                }

                if (adjustedWidth > surfaceWidth) {
                    StreamRecorder.this.surfaceView.setTranslationX((float)(surfaceWidth - adjustedWidth) / 2.0F);
                }

                StreamRecorder.this.effectsManager = new sensetime.senseme.com.effects.e.a_2(StreamRecorder.this.activity.getApplicationContext());
                // renderCallback goes in here, so encoded frames reach the delivery thread from
                // now on. videoBitrate and frameRate are read at this point, so a later
                // setFrameRate does not reach this renderer.
                StreamRecorder.this.renderer = new sensetime.senseme.com.effects.b.b_2(StreamRecorder.this.activity, null, StreamRecorder.this.surfaceView, StreamRecorder.this.renderCallback, StreamRecorder.this.previewWidth, StreamRecorder.this.previewHeight, 1280, 720, StreamRecorder.this.videoBitrate, StreamRecorder.this.frameRate);
                StreamRecorder.this.renderer.a(new Handler());
                StreamRecorder.this.renderer.a(true);
                StreamRecorder.this.renderer.c(true);
                StreamRecorder.this.renderer.h();
                StreamRecorder.this.effectsManager.a();
                // State turns started only here, so audio data from startAudio() that arrives
                // before this task runs is dropped.
                StreamRecorder.this.state = StreamRecorder.this.stateStarted;
            }
        });
        // The listener has to be set before start() to reach the delivery thread; set later, it
        // gets only onAudioStatus calls.
        if (this.statusListener != null) {
            this.deliverThread.setListener(this.statusListener);
        }

    }

    public int getAudioSessionId() {
        return this.audioEncoder == null ? 0 : this.audioEncoder.getAudioSession();
    }

    public void setFrameRate(int fps) {
        this.frameRate = fps;
    }

    /**
     * Has no null check, so it must only be called once the posted setup has built the renderer
     * and before release.
     */
    public void setBeautyOn(boolean on) {
        this.renderer.g(on);
    }

    public void startAudio() {
        if (this.audioEncoder != null) {
            this.audioEncoder.start();
        }

    }

    public void setMedia(String url) {
        this.setMediaList(Collections.singletonList(url));
    }

    /**
     * Starts delivery only when not connected, and always from the first URL. While connected, the
     * list is just stored, and the running thread keeps retrying with the list it was started
     * with.
     */
    public void setMediaList(List<String> urls) {
        this.mediaList = urls;
        if (this.renderer != null) {
            this.renderer.j();
        }

        if (this.deliverThread != null && !this.deliverThread.isConnected()) {
            this.deliverThread.setUrlIndex(0);
            this.deliverThread.start(this.mediaList);
        }

    }

    /**
     * renderer.k() runs first; delivery is stopped only while connected, and the thread object is
     * kept so setMediaList can start again.
     */
    public void stopPushing() {
        if (this.renderer != null) {
            this.renderer.k();
        }

        if (this.deliverThread != null && this.deliverThread.isConnected()) {
            this.deliverThread.stop();
        }

    }

    /**
     * container is nulled at once so a second release() returns early; the posted task keeps its
     * own reference in layout and unhooks it from its parent on the UI thread.
     */
    public void release() {
        if (this.container == null) {
            return;
        }
        final FrameLayout layout = this.container;
        this.container.post(new Runnable() {
            public void run() {
                layout.removeAllViews();
                ((ViewGroup)layout.getParent()).removeView(layout);
                if (StreamRecorder.this.renderer != null) {
                    StreamRecorder.this.renderer.i();
                    StreamRecorder.this.renderer.l();
                }

                StreamRecorder.this.renderer = null;
                StreamRecorder.this.container = null;
            }
        });
        this.container = null;
    }

    public int getFrameCount() {
        return this.renderer != null ? (int)this.renderer.z() : 0;
    }

    public void stopRecording() {
        this.shutdown();
    }

    public void playEffects() {
        if (this.renderer != null) {
            this.renderer.n();
        }

    }

    /**
     * Reports idle whenever no renderer exists.
     */
    public boolean isEffectsIdle() {
        return this.renderer == null || this.renderer.v();
    }

    public void toggleMute() {
        if (this.audioEncoder != null) {
            this.audioEncoder.toggleMute();
        }

    }

    /**
     * With no encoder yet, it reports muted.
     */
    public boolean isMute() {
        return this.audioEncoder == null || this.audioEncoder.isMute();
    }

    /**
     * Does nothing after shutdown(), since deliverThread is then null. Otherwise it sets started
     * even if start()'s posted setup has not yet run.
     */
    public void resume() {
        if (this.deliverThread == null) {
            return;
        }
        this.state = this.stateStarted;
        if (this.audioEncoder != null) {
            this.audioEncoder.Resume();
        }

        if (this.effectsManager != null) {
            this.effectsManager.a();
        }

        if (this.renderer != null) {
            this.renderer.h();
        }

    }

    /**
     * Stops the encoder, effects manager and renderer before state becomes paused; the delivery
     * thread keeps its connection.
     */
    public void pause() {
        if (this.audioEncoder != null) {
            this.audioEncoder.Pause();
        }

        if (this.effectsManager != null) {
            this.effectsManager.b();
        }

        if (this.renderer != null) {
            this.renderer.i();
        }

        this.state = this.statePaused;
    }

    /**
     * State becomes stopped first, so callbacks arriving during teardown stop queueing before
     * deliverThread is nulled.
     */
    public void shutdown() {
        this.state = this.stateStopped;
        this.audioBytesSent = 0L;
        this.startTime = 0L;
        this.elapsedMs = 0L;
        if (this.audioEncoder != null) {
            this.audioEncoder.stop();
        }

        if (this.renderer != null) {
            this.renderer.i();
            this.renderer.l();
        }

        if (this.deliverThread != null) {
            this.deliverThread.stop();
            this.deliverThread = null;
        }

    }

    public void setMirror(boolean mirror) {
        if (this.renderer != null) {
            this.renderer.h(mirror);
        }

    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * These setters pass fixed indexes to renderer.a(int, float): 4 smooth, 3 whiten, 1 red, 6
     * slim and 5 enlarge, the same slots setEffectValue reaches by its type argument.
     */
    public void setSmoothLevel(float val) {
        if (this.renderer != null) {
            this.renderer.a(4, val);
        }

    }

    public void setWhitenLevel(float val) {
        if (this.renderer != null) {
            this.renderer.a(3, val);
        }

    }

    public void setRedLevel(float val) {
        if (this.renderer != null) {
            this.renderer.a(1, val);
        }

    }

    public void setSlimLevel(float val) {
        if (this.renderer != null) {
            this.renderer.a(6, val);
        }

    }

    public void setEnlargeLevel(float val) {
        if (this.renderer != null) {
            this.renderer.a(5, val);
        }

    }

    public void setEffectValue(int type, float val) {
        if (this.renderer != null) {
            this.renderer.a(type, val);
        }

    }

    public void setStickerPath(String path) {
        if (this.renderer != null) {
            this.renderer.c(path);
        }

    }

    public void setFilterStrength(float level) {
        if (this.renderer != null) {
            this.renderer.a(level);
        }

    }

    @Deprecated
    public void setFilter(String name) {
        if (this.renderer != null) {
            this.renderer.a(name);
        }

    }

    public void setFaceEnabled(boolean enabled) {
        if (this.renderer != null) {
            this.renderer.b(enabled);
        }

    }

    /**
     * Loaded from the "filter_portrait" set on the first call, then cached for every later call.
     */
    public List<sensetime.senseme.com.effects.view.d_2> getFilterList() {
        if (this.filterList == null) {
            this.filterList = sensetime.senseme.com.effects.e.d_2.j(this.activity, "filter_portrait");
        }

        return this.filterList;
    }

    public void configure(int type, String primaryUrl, String backupUrl, int retries, String token) {
        this.streamType = type;
        if (primaryUrl != null) {
            this.primaryHost = primaryUrl;
        }

        if (backupUrl != null) {
            this.backupHost = backupUrl;
        }

        this.maxRetries = retries;
        if (token != null) {
            this.secretKey = token;
        }

    }

    /**
     * Makes the same renderer call as the deprecated setFilter.
     */
    public void setFilterPath(String path) {
        if (this.renderer != null) {
            this.renderer.a(path);
        }

    }

    public sensetime.senseme.com.effects.b.b_2 getRenderer() {
        return this.renderer;
    }

    /**
     * onStatus receives the CODE_ values from the delivery thread. onAudioStatus receives the raw
     * status from either encoder or renderer callback, after the recorder has already been
     * stopped.
     */
    public interface StatusListener {
        void onStatus(int code);

        void onAudioStatus(int status);
    }
}
