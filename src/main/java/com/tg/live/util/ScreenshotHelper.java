/*
 * Draws a detached view into a bitmap, writes it as a PNG on a background thread and reports the
 * file path to one registered listener. The usual order is inflateView, then captureView (forced
 * measure and layout at screen size, drawing cache grab, SaveBitmapTask start), then releaseView
 * once onSaved has fired. The singleton shares one listener and one bitmap field across calls, so
 * a new capture replaces the bitmap that releaseView will recycle. The recycle helpers also free
 * bitmaps held by an ImageView's drawable or background.
 */
package com.tg.live.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tg.live.AppHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏辅助类
 */
public class ScreenshotHelper {

    private OnSaveListener listener;

    private static ScreenshotHelper instance;

    /**
     * Last captured bitmap, taken from the view's drawing cache and recycled by releaseView.
     */
    private Bitmap bitmap;

    private ScreenshotHelper() {

    }

    public static ScreenshotHelper getInstance() {
        if (instance == null) {
            synchronized (ScreenshotHelper.class) {
                if (instance == null) {
                    instance = new ScreenshotHelper();
                }
            }
        }
        return instance;
    }

    /**
     * EXACTLY specs at full screen size give a view that was never attached a real size, and
     * layout places it; without both, the drawing cache has nothing to draw. A null bitmap makes
     * the task report a null path.
     */
    public synchronized void captureView(View view) {
        if (view == null)
            return;
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.measure(View.MeasureSpec.makeMeasureSpec(
                DensityUtil.getScreenWidth(AppHolder.getInstance().getApplicationContext()),
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        DensityUtil.getScreenHeight(AppHolder.getInstance().getApplicationContext()),
                        View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        try {
            bitmap = view.getDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new SaveBitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
    }

    /**
     * A null parent means the view is detached and the XML root's layout params are not applied,
     * which is why captureView measures and lays it out itself.
     */
    public synchronized View inflateView(int resId) {
        return LayoutInflater.from(AppHolder.getInstance().getApplicationContext()).
                inflate(resId, null);
    }

    /**
     * Call this after onSaved: if the task is still compressing, the recycled bitmap makes
     * compress throw IllegalStateException, and the listener then gets null.
     */
    public void releaseView(View view) {
        if (view != null) {
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
        recycleBitmap(bitmap);
    }

    public void recycleImageViewDrawable(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                recycleBitmap(bitmap);
            }
        }
    }

    public void recycleImageViewBackground(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getBackground();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                recycleBitmap(bitmap);
            }
        }
    }

    /**
     * Null and already recycled bitmaps are skipped, so releasing twice does no harm; System.gc is
     * only a hint to the runtime.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    public void setListener(OnSaveListener listener) {
        this.listener = listener;
    }

    private class SaveBitmapTask extends AsyncTask<Bitmap, Void, String> {

        /**
         * Writes only bitmaps[0] as a full-quality PNG to a new IMG_*.png file in the "end_live"
         * directory and returns its absolute path; an IOException or IllegalStateException yields
         * null.
         */
        protected String saveBitmap(Bitmap... bitmaps) {
            if (bitmaps == null || bitmaps[0] == null)
                return null;
            try {
                File stormDir = FileUtil.getDirectory(AppHolder.getInstance().getApplicationContext(),
                        "end_live");
                File file = FileUtil.createFile(stormDir, "IMG_", ".png");
                FileOutputStream fos = new FileOutputStream(file);
                bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected String doInBackground(Bitmap... params) {
            return saveBitmap(params);
        }

        @Override
        protected void onPostExecute(String s) {
            notifySaved(s);
        }

        /**
         * Called from onPostExecute, so the listener receives the path, or null, on the main
         * thread.
         */
        protected void notifySaved(String path) {
            super.onPostExecute(path);
            if (listener != null) {
                listener.onSaved(path);
            }
        }
    }

    public interface OnSaveListener {
        void onSaved(String path);
    }

}
