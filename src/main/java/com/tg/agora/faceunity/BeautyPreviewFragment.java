/*
 * Shows the front or back camera full-screen through FaceUnity without joining a call. It opens
 * the camera on resume. On pause it releases the camera, the GL textures and programs and the
 * FaceUnity items, unless keepCamera is set. Once the base renderer has made its texture, it calls
 * startCameraPreview. The camera then fills three rotating buffers, and onPreviewFrame publishes
 * each one as cameraFrame. renderFrame copies that frame for FaceUnity and keeps the copy as
 * processedFrame, which is what the base renderer sends.
 */
package com.tg.agora.faceunity;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.faceunity.wrapper.faceunity;
import com.tg.agora.AppResources;
import com.tg.agora.faceunity.utils.CameraUtils;

/**
 * The beauty preview: the own camera through FaceUnity over the whole screen, no call; the beauty
 * panel sets the filter and levels on it (BeautyHost), which go to FaceUnity's beauty item.
 */
public class BeautyPreviewFragment extends VideoRendererFragment implements Camera.PreviewCallback {

    private Camera camera;
    private byte[][] previewBuffers;
    /**
     * Set through setNewActivityIsCocos; while it is true, onPause returns early and leaves the
     * camera and GL state running.
     */
    private boolean keepCamera;

    /**
     * Puts the channel id and uid into the fragment's arguments bundle.
     */
    public static BeautyPreviewFragment newInstance(String channelId, int uid) {
        BeautyPreviewFragment fragment = new BeautyPreviewFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout previewContainer = view.findViewById(AppResources.id.cl_camera_preview);
        glSurfaceView = new GLSurfaceView(getContext());
        glSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        previewContainer.addView(glSurfaceView);
        // The GLES version must be set before setRenderer and the render mode after it; with
        // RENDERMODE_WHEN_DIRTY a frame is drawn only when the surface texture's frame listener
        // requests one.
        glSurfaceView.setEGLContextClientVersion(2);
        renderer = new VideoRenderer();
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is opened before the GL surface resumes, so a recreated surface finds an open
        // camera when onSurfaceCreated calls startCameraPreview.
        openCamera();
        glSurfaceView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // a cocos screen opened over this one keeps the camera running
        if (keepCamera) return;
        releaseCamera();
        // These GL and FaceUnity calls need the renderer's EGL context, so they are queued onto
        // the GL thread instead of running here on the main thread.
        glSurfaceView.queueEvent(() -> {
            renderer.deleteTextures();
            renderer.releaseProgram();
            faceunity.fuDestroyAllItems();
            faceunity.fuOnDeviceLost();
        });
        glSurfaceView.onPause();
    }

    public void setNewActivityIsCocos(boolean isCocos) {
        keepCamera = isCocos;
    }

    /** The other camera, front or back. */
    public void switchCamera() {
        // Releasing first sets previewStopped, so onDrawFrame skips frames until the new camera
        // delivers one.
        releaseCamera();
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        openCamera();
        // the new camera starts its preview into a new texture
        glSurfaceView.queueEvent(() -> {
            renderer.deleteTextures();
            // Calling onSurfaceCreated by hand makes a fresh texture and SurfaceTexture and starts
            // the newly opened camera's preview into them.
            renderer.onSurfaceCreated(null, null);
        });
    }

    private void openCamera() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The first camera whose facing matches cameraFacing is opened; if none matches,
            // camera stays null and the method returns with nothing configured.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    camera = Camera.open(i);
                    cameraOrientation = CameraUtils.getCameraOrientation(i);
                    CameraUtils.setCameraDisplayOrientation(getActivity(), i, camera);
                    break;
                }
            }
            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            CameraUtils.configureParameters(parameters);
            // The size asked for is the current previewWidth x previewHeight (1280 x 720 at
            // first), and the nearest supported size replaces it, so buffers and sent frames use
            // the camera's real size.
            int[] size = CameraUtils.choosePreviewSize(parameters, previewWidth, previewHeight);
            previewWidth = size[0];
            previewHeight = size[1];
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // A failed open, such as when the camera is in use elsewhere, is only logged; camera
            // may stay null, and startCameraPreview then does nothing.
            Log.e("BeautyPreviewFragment", "openCamera", e);
        }
    }

    private void releaseCamera() {
        // Set before the null check so drawing stops even when no camera is open.
        previewStopped = true;
        if (camera == null) return;
        try {
            camera.stopPreview();
            camera.setPreviewTexture(null);
            camera.setPreviewCallbackWithBuffer(null);
        } catch (Exception e) {
            Log.e("BeautyPreviewFragment", "releaseCamera", e);
        }
        // Release runs even when stopping the preview threw, and the field is cleared so a second
        // call returns early.
        camera.release();
        camera = null;
    }

    @Override
    protected void startCameraPreview(SurfaceTexture tex) {
        if (camera == null) return;
        try {
            camera.stopPreview();
            // An NV21 frame takes width*height*3/2 bytes, e.g. 1280*720*3/2 = 1,382,400; the three
            // buffers are made again only when that size changed.
            if (previewBuffers == null || previewBuffers[0].length != previewWidth * previewHeight * 3 / 2) {
                previewBuffers = new byte[3][previewWidth * previewHeight * 3 / 2];
            }
            // With a buffered callback the camera only delivers frames into buffers added here, so
            // all three are queued before the preview starts.
            camera.setPreviewCallbackWithBuffer(this);
            for (byte[] buffer : previewBuffers) {
                camera.addCallbackBuffer(buffer);
            }
            camera.setPreviewTexture(tex);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("BeautyPreviewFragment", "startCameraPreview", e);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        cameraFrame = data;
        // The buffer goes straight back to the camera so it keeps having buffers to fill; clearing
        // previewStopped lets onDrawFrame use frames again.
        camera.addCallbackBuffer(data);
        previewStopped = false;
    }

    @Override
    protected int renderFrame(byte[] img, byte[] img1, int tex, int w, int h, int ori, int[] flags, int fbo) {
        // The base renderer passes null for img1, so each frame is copied into a new array of the
        // same length; that copy is what getFrameBuffer hands out for sending.
        byte[] frame = img1 == null ? new byte[img.length] : img1;
        System.arraycopy(img, 0, frame, 0, img.length);
        processedFrame = frame;
        return faceunity.fuDualInputToTexture(frame, tex, 3 | (fbo != 1 ? 32 : 0), w, h, ori, flags);
    }

    @Override
    protected byte[] getFrameBuffer() {
        return processedFrame;
    }

    /** The preview sends nothing: it joins no call. */
    @Override
    protected void startSession() {
    }

    @Override
    protected void stopSession() {
    }
}
