/*
 * Runs a one-to-one video call. The local camera is drawn through a GLSurfaceView, where frames
 * pass through the faceunity library, and the remote user appears in a SurfaceView created by the
 * RTC engine. onViewCreated builds the views and joins the channel as broadcaster. startRendering
 * opens the camera, sizes the containers, resumes GL and registers a byte-array video source;
 * pauseRendering undoes these steps and releases the camera. Camera frames arrive in
 * onPreviewFrame and are processed in renderFrame. RTC callbacks move to the UI thread before they
 * touch views or the listener, and tapping the small preview swaps it with the big view.
 */
package com.tg.agora.faceunity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.faceunity.wrapper.faceunity;
import com.tg.agora.AppConfig;
import com.tg.agora.AppResources;
import com.tg.agora.AgoraEventListener;
import com.tg.agora.VideoCallListener;
import com.tg.agora.VoiceRoomListener;
import com.tg.agora.faceunity.utils.CameraUtils;
import com.tg.agora.faceunity.utils.FaceUnityController;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;

import java.nio.ByteBuffer;

public class VideoCallFragment extends VideoRendererFragment implements Camera.PreviewCallback, VideoCallListener {

    /**
     * True after switchViews has moved the local GL preview into the big remote container and the
     * remote view into the small preview container.
     */
    private boolean isLocalBig = false;

    private FrameLayout remoteVideoContainer;
    private ConstraintLayout previewContainer;
    private ConstraintLayout bigContainer;
    private View audienceCloseTipView;
    private View selfCameraCloseTipView;
    private ConstraintLayout.LayoutParams previewLayoutParams;
    private ImageView blurImage;
    private LinearLayout shieldLayout;
    private ImageView cameraCloseBg;
    private SurfaceView remoteSurfaceView;
    private Camera camera;
    private byte[][] previewBuffers;
    private Group cameraCloseGroup;
    private TextView audienceCloseTipText;
    private TextView selfCloseTipText;
    /**
     * resumeCamera and paused work as a pair: paused is set from setNewActivityIsCocos, onPause
     * turns it into resumeCamera, and onResume reads resumeCamera and then clears paused.
     */
    private boolean resumeCamera = true;
    private boolean paused = false;
    /**
     * The remote tip view stays visible while either remoteVideoMuted or shieldVisible is true;
     * each flag is checked before the other one hides the view.
     */
    private boolean remoteVideoMuted = false;
    private boolean shieldVisible = false;
    private boolean showCloseTip = true;
    private Drawable blurDrawable;

    /**
     * Static, so the 3-second click window is shared by every instance of this fragment.
     */
    private static long lastClickTime;

    /**
     * lastClickTime only moves on a click that is accepted. Clicks at 0 ms, 2000 ms and 3500 ms
     * give false, true, false, because the second click leaves lastClickTime at 0.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both tip layouts are inflated without a parent and added to containers below, so
        // switchViews can move them between containers.
        selfCameraCloseTipView = View.inflate(getContext(), AppResources.layout.layout_myself_camera_close_tip, null);
        audienceCloseTipView = View.inflate(getContext(), AppResources.layout.layout_other_camera_close_tip, null);
        previewLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        previewContainer = view.findViewById(AppResources.id.cl_camera_preview);
        bigContainer = view.findViewById(AppResources.id.layout_big);
        remoteVideoContainer = view.findViewById(AppResources.id.remote_video_view_container);
        glSurfaceView = new GLSurfaceView(getContext());
        glSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        previewContainer.addView(glSurfaceView);
        // The local preview is drawn as a media overlay above the remote SurfaceView, which fills
        // the screen behind it.
        glSurfaceView.setZOrderMediaOverlay(true);
        glSurfaceView.setEGLContextClientVersion(2);
        renderer = new VideoRenderer();
        glSurfaceView.setRenderer(renderer);
        // WHEN_DIRTY means a frame is drawn only when a render is requested, not continuously.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        previewContainer.addView(selfCameraCloseTipView, previewLayoutParams);
        bigContainer.addView(audienceCloseTipView, previewLayoutParams);
        cameraCloseBg = selfCameraCloseTipView.findViewById(AppResources.id.view_camera_close_bg);
        cameraCloseGroup = selfCameraCloseTipView.findViewById(AppResources.id.group_camera_close);
        blurImage = audienceCloseTipView.findViewById(AppResources.id.iv_blur);
        shieldLayout = audienceCloseTipView.findViewById(AppResources.id.shield_layout);
        audienceCloseTipText = audienceCloseTipView.findViewById(AppResources.id.tv_camera_close_tip);
        selfCloseTipText = selfCameraCloseTipView.findViewById(AppResources.id.tv_camera_close);
        // The channel is joined here, as soon as the view exists; the camera itself only starts in
        // onResume through startRendering.
        startSession();
        previewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    switchViews();
                }
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements VoiceRoomListener; otherwise
        // it stays as it was and the callbacks below skip it.
        if (context instanceof VoiceRoomListener) {
            listener = (VoiceRoomListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        Log.e("VideoCallFragment", "onResume");
        super.onResume();
        // After a pause that kept the camera running (resumeCamera false), the camera is still
        // open, so startRendering is skipped.
        if (resumeCamera) {
            startRendering();
        }
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // When setNewActivityIsCocos(true) came first, the camera and GL keep running through this
        // pause and onResume will not restart them. In every other case everything is torn down
        // and onResume rebuilds it.
        if (paused) {
            resumeCamera = false;
        } else {
            resumeCamera = true;
            Log.e("VideoCallFragment", "onStop");
            pauseRendering();
        }
    }

    private void pauseRendering() {
        releaseCamera();
        // The texture, program and faceunity cleanup needs the GL context, so it runs on the GL
        // thread through queueEvent, which is called before onPause.
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.deleteTextures();
                renderer.releaseProgram();
                faceBeautyItem = 0;
                effectItem = 0;
                faceunity.fuDestroyAllItems();
                faceunity.fuOnDeviceLost();
                frameCount = 0;
            }
        });
        glSurfaceView.onPause();
        // The faceunity item handles and frameCount are zeroed here on the GL thread.
        FaceUnityController.reset();
    }

    private void startRendering() {
        // The order matters: openCamera sets previewWidth and previewHeight to the chosen size,
        // adjustPreviewSize then reads them, and only then does GL resume.
        openCamera(cameraFacing, previewWidth, previewHeight);
        adjustPreviewSize(previewWidth, previewHeight);
        glSurfaceView.onResume();
        // A new source and sink are registered on each start, so every resume hands the engine a
        // fresh consumer through onInitialize.
        setupVideoSource();
    }

    private void setupVideoSource() {
        IVideoSource source = new IVideoSource() {
            @Override
            public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
                // The engine passes the consumer that frames are delivered to. The start and stop
                // callbacks toggle videoSourceStarted, which tells the rest of the pipeline
                // whether frames are wanted.
                videoFrameConsumer = iVideoFrameConsumer;
                return true;
            }

            @Override
            public boolean onStart() {
                videoSourceStarted = true;
                return true;
            }

            @Override
            public void onStop() {
                videoSourceStarted = false;
            }

            @Override
            public void onDispose() {
                videoSourceStarted = false;
            }

            @Override
            public int getBufferType() {
                return MediaIO.BufferType.BYTE_ARRAY.intValue();
            }
        };
        worker().setVideoSource(source);
        // The sink accepts every callback and does nothing with the frames it receives.
        worker().setVideoSink(new IVideoSink() {
            @Override
            public boolean onInitialize() {
                return true;
            }

            @Override
            public boolean onStart() {
                return true;
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDispose() {

            }

            @Override
            public long getEGLContextHandle() {
                return 0;
            }

            @Override
            public int getBufferType() {
                return 0;
            }

            @Override
            public int getPixelFormat() {
                return 0;
            }

            @Override
            public void consumeByteArrayFrame(byte[] bytes, int i, int i1, int i2, int i3, long l) {

            }

            @Override
            public void consumeByteBufferFrame(ByteBuffer byteBuffer, int i, int i1, int i2, int i3, long l) {

            }

            @Override
            public void consumeTextureFrame(int i, int i1, int i2, int i3, int i4, long l, float[] floats) {

            }
        });
    }

    @Override
    protected void startSession() {
        eventHandler().addEventHandler(this);
        Bundle args = getArguments();
        String channelId = args.getString("channelId");
        int uid = args.getInt("uid");
        // The call always joins as broadcaster, using the seventh entry of
        // AppConfig.VIDEO_PROFILES.
        worker().configEngine(Constants.CLIENT_ROLE_BROADCASTER, AppConfig.VIDEO_PROFILES[6]);
        worker().joinChannel(channelId, uid);
    }

    @Override
    protected void stopSession() {
        worker().leaveChannel(config().channel);
        eventHandler().removeEventHandler(this);
    }

    private void setupRemoteVideo(int uid) {
        FrameLayout videoView = remoteVideoContainer;
        // Only the first remote user gets a view; later calls, or calls for another uid, return
        // here.
        if (videoView.getChildCount() > 0) return;
        float density = getResources().getDisplayMetrics().density;
        View localCanvasSurface = previewContainer;
        // change preview surface view frame
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) localCanvasSurface.getLayoutParams();
        // The preview shrinks to a 9:16 window. At density 3 it becomes 300 px wide and 533 px
        // tall (300 / 9 * 16 = 533.3), with a 90 px top margin and a 30 px right margin.
        params.width = (int) (100 * density);
        params.height = (int) (params.width * 1.0f / 9 * 16);
        params.topMargin = (int) (30 * density);
        params.rightMargin = (int) (10 * density);
        localCanvasSurface.setLayoutParams(params);

        // The view is tagged with the uid it renders so it can be matched to that uid later.
        remoteSurfaceView = RtcEngine.CreateRendererView(getAppContext());
        videoView.addView(remoteSurfaceView);
        rtcEngine().setupRemoteVideo(new VideoCanvas(remoteSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        remoteSurfaceView.setTag(uid);
    }

    @Override
    public void onRemoteUserJoined(int uid, int width, int height, int elapsed) {
        if (uid < 10000) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupRemoteVideo(uid);
                // the call's host hears that the other party joined
                if (activity instanceof AgoraEventListener) ((AgoraEventListener) activity).onOppJoinSuccess(uid);
            }
        });
    }

    @Override
    public void onRemoteUserOffline(int uid, int error) {
        if (uid < 10000) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // listener is checked again inside the runnable because onDetach can clear it
                // between posting and running.
                if (listener == null) return;
                listener.onUserOffline(uid, error);
            }
        });
    }

    @Override
    public void onRemoteUserAudioChanged(int uid, int muted) {
        if (uid < 10000) return;
        FragmentActivity activity = getActivity();
        if (activity == null || listener == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onUserJoined(uid);
            }
        });
    }

    @Override
    public void onRemoteVideoMuted(int uid, boolean muted) {
        if (uid < 10000) return;
        Log.d("onUserMuteVideo", "" + uid + muted);
        FragmentActivity activity = getActivity();
        // The flag is stored before the activity check, so toggleVideoShield sees the latest mute
        // state even if the UI update is dropped.
        remoteVideoMuted = muted;
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (muted) {
                    // When the call shows video, the other-closed tip is shown. Otherwise the
                    // remote view is made if it is missing and the no-video text is used instead.
                    if (showCloseTip) {
                        audienceCloseTipText.setText(AppResources.string.other_close_tip);
                    } else {
                        if (remoteSurfaceView == null) {
                            setupRemoteVideo(uid);
                        }
                        audienceCloseTipText.setText(AppResources.string.experience_user_no_video);
                    }
                    audienceCloseTipView.setVisibility(View.VISIBLE);
                    blurImage.setImageDrawable(blurDrawable);
                } else {
                    // Unmuting does not hide the tip while the shield covers the remote video.
                    if (!shieldVisible) {
                        audienceCloseTipView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onCallEnded() {
        FragmentActivity activity = getActivity();
        if (activity == null || listener == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onCallEnded();
            }
        });
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The same buffer is handed straight back to the camera, so the three preallocated buffers
        // keep cycling; cameraFrame keeps a reference to the latest frame.
        cameraFrame = data;
        this.camera.addCallbackBuffer(data);
        previewStopped = false;
    }


    private void openCamera(int id, int w, int h) {
        Log.e("VideoCallFragment", "openCamera");
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // index of the opened camera, 0 if none has the requested facing
            int cameraId = 0;
            // The first camera whose facing matches is opened; cameraFacing and cameraId change
            // only on a match.
            for (int i = 0, cameraCount = Camera.getNumberOfCameras(); i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == id) {
                    camera = Camera.open(i);
                    cameraFacing = id;
                    cameraId = i;
                    break;
                }
            }

            // When no camera matches, a toast is shown and previewWidth and previewHeight keep
            // their old values, which startRendering then passes to adjustPreviewSize.
            if (camera == null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "Open Camera Failed! Make sure it is not locked!", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }

            // Any exception from here on is printed and reported in a toast, and the caller
            // carries on regardless.
            cameraOrientation = CameraUtils.getCameraOrientation(cameraId);
            CameraUtils.setCameraDisplayOrientation(getActivity(), cameraId, camera);

            Camera.Parameters parameters = camera.getParameters();

            CameraUtils.configureParameters(parameters);

            // The chosen size may differ from the requested w and h; the fields take the chosen
            // size.
            int[] size = CameraUtils.choosePreviewSize(parameters, w, h);
            previewWidth = size[0];
            previewHeight = size[1];

            camera.setParameters(parameters);

        } catch (Exception e) {
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "Open Camera Failed! Make sure it is not locked!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void adjustPreviewSize(int width, int height) {
        // scale the containers to cover the screen at the preview's aspect ratio
        float max = width * 1.0f / height;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        Point outPoint = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(outPoint);
        int sw = outPoint.x;
        int sh = outPoint.y;
        // Example: a 1280x720 preview gives max 1.778. On a 1080x2340 screen, 2340/1080 = 2.17 is
        // greater than max, so sw becomes (int)(2340 / 1.778) = 1316; the container overflows the
        // width so the screen is covered. Equal ratios leave the size unchanged.
        if (1.0f * sh / sw > max) {
            sw = (int) (sh / max);
        } else if (1.0f * sh / sw < max) {
            sh = (int) (sw * max);
        }

        View view = remoteVideoContainer;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = sw;
        params.height = sh;
        view.setLayoutParams(params);
        view = previewContainer;
        params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Once setupRemoteVideo has shrunk the preview (topMargin > 0), only the remote container
        // is resized.
        if (params.topMargin > 0) return;
        params.width = sw;
        params.height = sh;
        view.setLayoutParams(params);
    }


    @Override
    protected void startCameraPreview(SurfaceTexture tex) {
        Log.e("VideoCallFragment", "handleCameraStartPreview");

        try {
            // The preview is stopped first so the buffers, callback and texture can be replaced on
            // a camera that may already be previewing.
            camera.stopPreview();
            if (previewBuffers == null || previewBuffers[0].length != previewWidth * previewHeight * 3 / 2) {
                Log.e("VideoCallFragment", "allocate preview callback buffer");
                // Each buffer is w*h*3/2 bytes, one 12-bit-per-pixel YUV frame; 1280x720 needs
                // 1,382,400 bytes. Three buffers let the camera fill one while the others are
                // held. They are allocated again only when the preview size changes.
                previewBuffers = new byte[3][previewWidth * previewHeight * 3 / 2];
            }
            camera.setPreviewCallbackWithBuffer(this);
            for (int i = 0; i < 3; i++) {
                camera.addCallbackBuffer(previewBuffers[i]);
            }
            camera.setPreviewTexture(tex);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        Log.e("VideoCallFragment", "release camera");
        // previewStopped is set both before and after, so it reads true even if the camera calls
        // throw partway.
        previewStopped = true;
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewTexture(null);
                camera.setPreviewCallbackWithBuffer(null);
                // camera is set to null only when every call above succeeds.
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previewStopped = true;
    }

    @Override
    protected int renderFrame(byte[] img, byte[] img1, int tex, int w, int h, int ori, int[] flags, int fbo) {
        // The input is copied into img1, or into a new array of the same length when img1 is null,
        // and that copy becomes processedFrame, which getFrameBuffer returns.
        byte[] frame = img1 == null ? new byte[img.length] : img1;
        System.arraycopy(img, 0, frame, 0, img.length);
        int flg = 3 | (fbo != 1 ? 32 : 0);
        processedFrame = frame;
        return faceunity.fuDualInputToTexture(frame, tex, flg, w, h, ori, flags);
    }

    @Override
    public void onJoinChannelSuccess(String s, int i, int i1) {

    }

    @Override
    protected byte[] getFrameBuffer() {
        return processedFrame;
    }

    protected void switchViews() {
        // Swapping only works once a remote view exists, so taps before the other side joins do
        // nothing.
        if (glSurfaceView == null || remoteSurfaceView == null) return;
        // Rendering is stopped before the GL surface is re-parented and restarted afterwards, so
        // the camera and GL state are rebuilt for the new container.
        pauseRendering();
        if (isLocalBig) {
            remoteVideoContainer.removeView(glSurfaceView);
            bigContainer.removeView(selfCameraCloseTipView);
            previewContainer.removeView(remoteSurfaceView);
            previewContainer.removeView(audienceCloseTipView);
            remoteSurfaceView.setZOrderMediaOverlay(false);
            glSurfaceView.setZOrderMediaOverlay(true);
            remoteVideoContainer.addView(remoteSurfaceView);
            bigContainer.addView(audienceCloseTipView, previewLayoutParams);
            previewContainer.addView(glSurfaceView);
            previewContainer.addView(selfCameraCloseTipView, previewLayoutParams);
        } else {
            remoteVideoContainer.removeView(remoteSurfaceView);
            bigContainer.removeView(audienceCloseTipView);
            previewContainer.removeView(glSurfaceView);
            previewContainer.removeView(selfCameraCloseTipView);
            // Whichever view ends up in the small container is made the media overlay, so it stays
            // on top of the big one.
            glSurfaceView.setZOrderMediaOverlay(false);
            remoteSurfaceView.setZOrderMediaOverlay(true);
            remoteVideoContainer.addView(glSurfaceView);
            bigContainer.addView(selfCameraCloseTipView, previewLayoutParams);
            previewContainer.addView(remoteSurfaceView);
            previewContainer.addView(audienceCloseTipView, previewLayoutParams);
        }
        startRendering();
        // The flag flips only after both containers have been rebuilt.
        isLocalBig = !isLocalBig;
    }

    /** The call's video fragment for a channel, joined as uid (startSession reads both). */
    public static VideoCallFragment newInstance(String channelId, int uid) {
        VideoCallFragment fragment = new VideoCallFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    public void setMicrophoneMuted(boolean muted) {
        rtcEngine().muteLocalAudioStream(muted);
    }

    /** The other camera, front or back; the rendering restarts on it. */
    public void switchCamera() {
        pauseRendering();
        // pauseRendering releases the current camera before the facing flips, so openCamera can
        // open the other one.
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        startRendering();
    }

    /**
     * Turns the own camera off (the other side gets no video, this side sees the closed-camera tip)
     * or on again; true when it is on.
     */
    public boolean toggleCamera() {
        // The current state is read from the tip's visibility: a visible tip means the camera is
        // off, so this call turns it on.
        boolean turnOff = cameraCloseGroup.getVisibility() != View.VISIBLE;
        rtcEngine().muteLocalVideoStream(turnOff);
        if (turnOff) {
            pauseRendering();
            cameraCloseGroup.setVisibility(View.VISIBLE);
        } else {
            cameraCloseGroup.setVisibility(View.GONE);
            startRendering();
        }
        return !turnOff;
    }

    /** Covers the other side's video (or uncovers it); true while covered. */
    public boolean toggleVideoShield() {
        // Hiding the shield hides the tip only while the remote video is not muted.
        shieldVisible = !shieldVisible;
        shieldLayout.setVisibility(shieldVisible ? View.VISIBLE : View.GONE);
        if (shieldVisible) {
            audienceCloseTipView.setVisibility(View.VISIBLE);
        } else if (!remoteVideoMuted) {
            audienceCloseTipView.setVisibility(View.GONE);
        }
        return shieldVisible;
    }

    /**
     * The other side has joined: a muted video of the other side shows the closed-camera tip only when
     * the call shows video (User1v1VideoShow); otherwise its view is made and the no-video tip shown.
     */
    public void onOppJoined(boolean isUser, boolean videoShow) {
        // Only stored; onRemoteVideoMuted reads it the next time the remote video is muted.
        showCloseTip = videoShow;
    }

    /** A cocos screen opened over the call keeps the camera running through this one's pause. */
    public void setNewActivityIsCocos(boolean isCocos) {
        // True makes the next onPause keep the camera and GL running, and the following onResume
        // skip the restart.
        paused = isCocos;
    }
}
