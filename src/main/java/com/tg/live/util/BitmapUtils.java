package com.tg.live.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayOutputStream;

/** Bitmap sizing for blurred backgrounds and share thumbnails. */
public class BitmapUtils {
    private static final int THUMB_SIZE = 150;

    /** The bitmap stretched to exactly width × height. */
    public static Bitmap resize(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /** The bitmap scaled, keeping its proportions, to fit within maxWidth × maxHeight. */
    public static Bitmap scale(Bitmap source, double maxWidth, double maxHeight) {
        double ratio = Math.min(maxWidth / source.getWidth(), maxHeight / source.getHeight());
        int width = Math.max(1, (int) Math.round(source.getWidth() * ratio));
        int height = Math.max(1, (int) Math.round(source.getHeight() * ratio));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /** A share thumbnail: the bitmap fitted within 150 × 150; the source is recycled when asked. */
    public static Bitmap createThumb(Bitmap source, boolean recycle) {
        Bitmap thumb = scale(source, THUMB_SIZE, THUMB_SIZE);
        if (recycle && thumb != source) {
            source.recycle();
        }
        return thumb;
    }

    /** The bitmap as JPEG bytes; the bitmap is recycled when asked. */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** What the activity shows now, as a drawable: the background of a page laid over it. */
    public static Drawable getBackgroundDrawable(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /** The drawable drawn at its own size into a new bitmap of the given config. */
    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
