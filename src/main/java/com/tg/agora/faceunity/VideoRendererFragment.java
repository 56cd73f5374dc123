/*
 * Turns camera frames into a FaceUnity-processed picture on screen and, once the video source has
 * started, into frames for the call engine. The subclass opens the camera. On surface creation
 * VideoRenderer makes an external texture and SurfaceTexture on the GL thread and asks the
 * subclass to preview into it. Each new camera image triggers onDrawFrame, which runs renderFrame
 * on the latest cameraFrame, draws the returned texture full-screen and passes getFrameBuffer's
 * bytes to videoFrameConsumer. Beauty settings are queued to the same thread and set on
 * faceBeautyItem. The worker, engine, config and event handler all come from the shared
 * CallWorker.
 */
package com.tg.agora.faceunity;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.agora.CallWorker;
import com.tg.agora.EngineConfig;
import com.tg.agora.EngineEventHandler;
import com.tg.agora.VoiceRoomListener;
import com.faceunity.wrapper.faceunity;
import com.tg.agora.faceunity.utils.FaceUnityController;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoFrameConsumer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The base of the camera screens of a one-to-one call (the call itself and the beauty preview): the
 * camera's frames come in through a SurfaceTexture on the GL thread, go through FaceUnity
 * (renderFrame), are drawn into glSurfaceView and handed to the call engine's video source; the
 * subclass opens the camera (startCameraPreview) and starts and stops the engine's session.
 */
public abstract class VideoRendererFragment extends Fragment implements BeautyHost {
    /** NV21, the camera's preview format, as the engine's frame consumer takes it. */
    private static final int FORMAT_NV21 = 3;

    protected GLSurfaceView glSurfaceView;
    protected VideoRenderer renderer;
    protected VoiceRoomListener listener;
    /**
     * Front camera by default; the subclass flips it when switching cameras.
     */
    protected int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Mounting angle of the open camera, sent with every frame as its rotation.
     */
    protected int cameraOrientation;
    /**
     * The size asked of the camera; the subclass replaces it with the nearest size the camera
     * supports.
     */
    protected int previewWidth = 1280;
    protected int previewHeight = 720;
    /** the camera's latest frame, and the copy FaceUnity processed */
    protected byte[] cameraFrame;
    protected byte[] processedFrame;
    /**
     * True until the camera's first frame arrives and again after the camera is released;
     * onDrawFrame draws nothing while it is set.
     */
    protected boolean previewStopped = true;
    /**
     * Set by the subclass; frames go to it only while videoSourceStarted is true.
     */
    protected IVideoFrameConsumer videoFrameConsumer;
    protected boolean videoSourceStarted;
    /**
     * FaceUnity item handles passed to renderFrame on every frame; setParam targets
     * faceBeautyItem.
     */
    protected int faceBeautyItem;
    protected int effectItem;
    /**
     * Counts drawn frames and is passed to renderFrame on each one.
     */
    protected int frameCount;

    protected abstract void startSession();

    protected abstract void stopSession();

    /** Starts the camera's preview into the texture the renderer made. */
    protected abstract void startCameraPreview(SurfaceTexture tex);

    /** Runs FaceUnity on a frame; returns the texture to draw. */
    protected abstract int renderFrame(byte[] img, byte[] img1, int tex, int w, int h, int ori, int[] flags, int fbo);

    /** The frame to send, as processed by renderFrame. */
    protected abstract byte[] getFrameBuffer();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_renderer_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // The session is stopped before the fragment's own teardown runs.
        stopSession();
        super.onDestroy();
    }

    /**
     * Each call looks up the shared worker through the application context; requireContext throws
     * when the fragment is not attached, so these helpers work only while it is attached.
     */
    protected CallWorker worker() {
        return CallWorker.getInstance(getAppContext());
    }

    protected EngineEventHandler eventHandler() {
        return worker().eventHandler();
    }

    protected EngineConfig config() {
        return worker().config();
    }

    protected RtcEngine rtcEngine() {
        return worker().rtcEngine();
    }

    protected Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    /** Draws the camera through FaceUnity on glSurfaceView, on demand (a frame is ready), and sends each frame on. */
    protected class VideoRenderer implements GLSurfaceView.Renderer {
        private static final String VERTEX = "attribute vec4 aPosition;attribute vec2 aTexCoord;varying vec2 vTexCoord;"
                + "void main(){gl_Position=aPosition;vTexCoord=aTexCoord;}";
        private static final String FRAGMENT_OES = "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;varying vec2 vTexCoord;uniform samplerExternalOES sTexture;"
                + "void main(){gl_FragColor=texture2D(sTexture,vTexCoord);}";
        private static final String FRAGMENT_2D = "precision mediump float;varying vec2 vTexCoord;uniform sampler2D sTexture;"
                + "void main(){gl_FragColor=texture2D(sTexture,vTexCoord);}";
        /**
         * A triangle strip over these four corners covers the whole viewport.
         */
        private final FloatBuffer vertices = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
        /**
         * Texture coordinates are flipped vertically against the vertices, e.g. the bottom-left
         * corner (-1,-1) samples texture point (0,1).
         */
        private final FloatBuffer texCoords = floats(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f);
        private int cameraTexture;
        private int programOes;
        private int program2d;
        private SurfaceTexture surfaceTexture;

        @Override
        public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
            // Makes the external OES texture that the camera writes into, with linear filtering
            // for scaling.
            int[] tex = new int[1];
            GLES20.glGenTextures(1, tex, 0);
            cameraTexture = tex[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // One program samples the camera's external texture directly and the other a plain 2D
            // texture, since renderFrame may return either.
            programOes = program(FRAGMENT_OES);
            program2d = program(FRAGMENT_2D);
            surfaceTexture = new SurfaceTexture(cameraTexture);
            // The texture and programs must exist before startCameraPreview points the camera at
            // this SurfaceTexture; each new image then requests one render.
            surfaceTexture.setOnFrameAvailableListener(st -> glSurfaceView.requestRender());
            startCameraPreview(surfaceTexture);
        }

        @Override
        public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
            if (surfaceTexture == null) return;
            // The new image is latched before the early returns, so the camera's image queue keeps
            // moving even when nothing is drawn.
            surfaceTexture.updateTexImage();
            // Read once so the whole frame works on the same array even if onPreviewFrame replaces
            // cameraFrame in the meantime.
            byte[] frame = cameraFrame;
            if (frame == null || previewStopped) return;
            // When the controller reports the items as not loaded, both handles go back to 0 and
            // the flag is set, so this runs once until the flag is reset.
            if (!FaceUnityController.isItemsLoaded()) {
                // the items are (re)made on this context; 0 = none
                faceBeautyItem = 0;
                effectItem = 0;
                FaceUnityController.setItemsLoaded();
            }
            // The subclass returns the texture to show: either the camera texture itself or
            // another one that FaceUnity drew into.
            int drawn = renderFrame(frame, null, cameraTexture, previewWidth, previewHeight, frameCount++,
                    new int[]{faceBeautyItem, effectItem}, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The returned handle picks program and target, e.g. the camera texture goes through
            // the OES program on GL_TEXTURE_EXTERNAL_OES and any other handle through the 2D one.
            draw(drawn == cameraTexture ? programOes : program2d, drawn == cameraTexture ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, drawn);
            byte[] out = getFrameBuffer();
            // Read into a local so the null check and the send see the same consumer.
            IVideoFrameConsumer consumer = videoFrameConsumer;
            if (videoSourceStarted && consumer != null && out != null) {
                // The frame goes out at the preview size, with the camera's mounting angle as
                // rotation and wall-clock milliseconds as timestamp.
                consumer.consumeByteArrayFrame(out, FORMAT_NV21, previewWidth, previewHeight, cameraOrientation, System.currentTimeMillis());
            }
        }

        public void deleteTextures() {
            // Handles are zeroed and the SurfaceTexture is released and cleared, so a second call
            // does nothing, and onDrawFrame returns early until onSurfaceCreated runs again.
            if (cameraTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{cameraTexture}, 0);
                cameraTexture = 0;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
        }

        public void releaseProgram() {
            // GL ignores deleting program 0, so after the fields are zeroed a second call has no
            // effect.
            GLES20.glDeleteProgram(programOes);
            GLES20.glDeleteProgram(program2d);
            programOes = 0;
            program2d = 0;
        }

        /**
         * Binds the texture to unit 0, feeds both attributes from the client-side buffers, draws
         * the four-vertex strip, then disables the attributes again.
         */
        private void draw(int program, int target, int texture) {
            GLES20.glUseProgram(program);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int coord = GLES20.glGetAttribLocation(program, "aTexCoord");
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
            GLES20.glEnableVertexAttribArray(coord);
            GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(target, texture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(coord);
        }

        /**
         * Compiles the shared VERTEX source with the given fragment source and links them into a
         * new program handle.
         */
        private int program(String fragment) {
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, fragment));
            GLES20.glLinkProgram(program);
            return program;
        }

        private int shader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }
    }

    private static FloatBuffer floats(float... values) {
        // A direct buffer in native byte order with four bytes per float, as GL reads client
        // arrays; the position goes back to 0 after the put so GL starts at the first value.
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }

    /** The beauty panel's settings (BeautyHost), set on the FaceUnity beauty item on the GL thread. */
    private void setParam(String name, Object value) {
        // Queued because faceBeautyItem is read and written on the GL thread in onDrawFrame; the
        // handle is read when the event runs, not when it is queued.
        glSurfaceView.queueEvent(() -> faceunity.fuItemSetParam(faceBeautyItem, name, value));
    }

    @Override
    public void setFilterName(String filterName) {
        setParam("filter_name", filterName);
    }

    @Override
    public void setFaceShapeIndex(int index) {
        // Indexes and levels go to FaceUnity as doubles.
        setParam("face_shape", (double) index);
    }

    @Override
    public void setBlurLevel(int level) {
        setParam("blur_level", (double) level);
    }

    @Override
    public void setWhiteBeauty(int level, int sharp) {
        // The level is divided by its maximum in floating point, e.g. level 30 with sharp 100 sets
        // 0.3; a sharp of 0 gives Infinity, or NaN for 0/0, rather than an exception.
        setParam("color_level", level * 1.0 / sharp);
    }

    @Override
    public void setRuddyBeauty(int level, int sharp) {
        setParam("red_level", level * 1.0 / sharp);
    }

    @Override
    public void setFaceShape(int level, int sharp) {
        setParam("face_shape_level", level * 1.0 / sharp);
    }

    @Override
    public void setCheekThin(int level, int sharp) {
        setParam("cheek_thinning", level * 1.0 / sharp);
    }

    @Override
    public void setBigEye(int level, int sharp) {
        setParam("eye_enlarging", level * 1.0 / sharp);
    }
}
