/*
 * Captures one frame of the screen at half its width and height through MediaProjection and gives
 * it to the host, wrapped as a share image when one can be built. The host is an Activity or
 * Fragment that implements ScreenshotListener. It must feed the REQUEST_CODE_SCREEN_CAPTURE result
 * into onPermissionGranted, because startCapture only opens the ImageReader and asks for
 * permission. onPermissionGranted mirrors the screen onto the reader, waits 500 ms, then hands the
 * latest frame to ScreenshotTask on the thread pool while a loading dialog shows. processImage
 * releases the projection, saves a PNG and posts the bitmap and path to the listener on the main
 * thread.
 */
package com.tg.live.screenshot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.MobileRoom;
import com.tg.live.ui.fragment.TopLayerFragment;
import com.Zalveren.ChatRoom.ui.view.LoadingDialog;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.FileUtil;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.ShareUtil;
import com.tg.live.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ScreenshotHelper {

    /**
     * The permission intent is launched with this code, so the host's activity result arrives
     * under it.
     */
    public final static int REQUEST_CODE_SCREEN_CAPTURE = 1012;

    /**
     * Fixed at construction and shared by the ImageReader and the virtual display, so the two
     * always agree on size.
     */
    private int captureWidth, captureHeight, density;

    private ImageReader imageReader;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private MediaProjectionManager projectionManager;

    private LoadingDialog loadingDialog;
    private MobileRoom room;
    private ScreenshotListener listener;
    private Context context;
    private Object host;

    /**
     * Read by startCapture, onPermissionGranted, captureScreenshot and processImage. A frame that
     * has already reached processImage is closed and the capture released instead of delivered.
     */
    private boolean disabled = false;

    /**
     * A 1080x2340 screen gives a 540x1170 capture. The cast throws unless the host implements
     * ScreenshotListener.
     */
    private ScreenshotHelper(Object host, MobileRoom room) {
        this.host = host;
        this.room = room;
        context = DeviceUtil.getContext(host);
        int x = ScreenUtils.getScreenWidth(context);
        int y = ScreenUtils.getScreenHeight(context);
        captureWidth = x / 2;
        captureHeight = y / 2;
        density = ScreenUtils.getDensityDpi(context);
        listener = (ScreenshotListener) host;
    }

    public static ScreenshotHelper create(Activity activity, MobileRoom room) {
        return new ScreenshotHelper(activity, room);
    }

    public static ScreenshotHelper create(Fragment fragment, MobileRoom room) {
        return new ScreenshotHelper(fragment, room);
    }

    /**
     * Clears the reference only when the dialog is showing; a hidden dialog stays referenced.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Replaces any previous reader with one holding a single image, then requests permission.
     * Nothing is captured until onPermissionGranted.
     */
    public void startCapture() {
        if (disabled) {
            return;
        }

        if (!DeviceUtil.isScreenCaptureSupported()) {
            return;
        }

        if (imageReader != null)
            imageReader.close();
        imageReader = ImageReader.newInstance(captureWidth, captureHeight, PixelFormat.RGBA_8888, 1);

        projectionManager = (MediaProjectionManager) DeviceUtil.getContext(host).getApplicationContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        requestPermission(host);
    }

    /**
     * Reuses a live projection or builds one from the permission result. AUTO_MIRROR copies the
     * default screen into the reader's surface.
     */
    private void createDisplay(Intent data) {
        if (mediaProjection == null)
            mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, data);

        virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror", captureWidth,
                captureHeight, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    /**
     * new Handler() binds to the calling thread's looper, so the caller must have one, normally
     * the main thread.
     */
    public void onPermissionGranted(Intent data) {
        if (disabled) {
            return;
        }

        if (listener != null) {
            listener.onScreenshotPrepare();
        }

        Handler handler = new Handler();
        createDisplay(data);
        // The delay lets the mirrored display render into the reader; acquireLatestImage returns
        // null when no frame is ready yet.
        handler.postDelayed(this::captureScreenshot, 500);
    }

    private void captureScreenshot() {
        if (disabled) {
            return;
        }

        if (listener != null) {
            listener.onScreenshotStart();
        }

        // A null image reaches captureImage, which then only releases the capture.
        Image image = imageReader.acquireLatestImage();
        new ScreenshotTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, image);
    }

    /**
     * The reader is closed but stays referenced until startCapture replaces it. The projection is
     * nulled, so the next capture builds a new one.
     */
    private void releaseCapture() {
        if (imageReader != null)
            imageReader.close();
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * Runs on the task's worker thread.
     */
    private void processImage(Image image) {
        if (disabled) {
            image.close();
            releaseCapture();
            return;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Extra bytes per row beyond the pixels. With width 540, pixelStride 4 and rowStride 2176,
        // padding is 16 bytes, so the temporary bitmap is 544 wide and the crop drops 4 columns.
        int rowPadding = rowStride - pixelStride * width;

        // create bitmap
        Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer needs the bitmap row length to match the padded buffer rows, hence
        // the wider bitmap before the crop.
        bmp.copyPixelsFromBuffer(buffer);
        bmp = Bitmap.createBitmap(bmp, 0, 0, width, height);

        // Frees the image and projection before the slower share-image and file work.
        image.close();
        releaseCapture();

        // The link carries the room's anchor index. If createShareImage returns null, the raw crop
        // is saved and delivered instead.
        String url = ApiUrls.buildRoomUrl("/Share/fenxiang.aspx") + "?useridx=" + room.getRoom().getAnchorIdx() + "&vediotype=1";
        Bitmap shareBitmap = ShareUtil.createShareImage(context, url, bmp);
        String path = saveBitmap(shareBitmap == null ? bmp : shareBitmap);

        final Bitmap result = shareBitmap != null ? shareBitmap : bmp;
        // The callback runs on the main thread; path is null when saving failed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onScreenshot(result, path);
            }
        });
    }

    /**
     * Writes a lossless PNG into the app's screenshot directory and returns its absolute path, or
     * returns null after printing the IOException.
     */
    private String saveBitmap(Bitmap bitmap) {
        try {
            File path = FileUtil.getDirectory(DeviceUtil.getContext(host), "screenshot");
            File file = FileUtil.createFile(path, "IMG_", ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If the system UI's projection permission activity can't be resolved, shows a toast and stops
     * with the reader already open. Hosts that are neither kind of Fragment nor an Activity launch
     * nothing.
     */
    private void requestPermission(Object host) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.android.systemui",
                "com.android.systemui.media.MediaProjectionPermissionActivity");
        intent.setComponent(cn);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            ToastUtils.showResToast(R.string.can_not_screenshot);
            return;
        }

        Intent permissionIntent = projectionManager.createScreenCaptureIntent();
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(permissionIntent, REQUEST_CODE_SCREEN_CAPTURE);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(permissionIntent, REQUEST_CODE_SCREEN_CAPTURE);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).startActivityForResult(permissionIntent, REQUEST_CODE_SCREEN_CAPTURE);
        }
    }

    /**
     * Always yields null, so onPostExecute only dismisses the dialog while the listener gets the
     * result from processImage.
     */
    @SuppressLint("StaticFieldLeak")
    private class ScreenshotTask extends AsyncTask<Image, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(Image... images) {
            return captureImage(images);
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            dismissProgress(bmp);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Falls back to a TopLayerFragment's attached activity when the host has no context
            // yet.
            Context context = DeviceUtil.getContext(host);
            if (context == null && host instanceof TopLayerFragment) {
                context = ((TopLayerFragment) host).getAttachedActivity();
            }
            loadingDialog = LoadingDialog.create(context);
            loadingDialog.setMessage(context.getString(R.string.screenshot));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        /**
         * Even without a usable image the capture is released, so the projection does not stay
         * running.
         */
        protected Bitmap captureImage(Image... images) {
            if (images != null && images.length >= 1 && images[0] != null) {
                Image image = images[0];

                processImage(image);

                return null;
            }
            releaseCapture();
            return null;
        }

        /**
         * Dismisses loadingDialog but, unlike dismissDialog, keeps the reference.
         */
        protected void dismissProgress(Bitmap bmp) {
            super.onPostExecute(bmp);
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }
}
