package com.tg.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Share images: a screenshot with the QR code of the share page drawn on it. */
public class ShareUtil {

    /**
     * A copy of the screenshot with the QR code of url in its lower right corner, on a white
     * square a quarter of the picture's width wide; null when the code can't be made.
     */
    public static Bitmap createShareImage(Context context, String url, Bitmap screenshot) {
        int margin = DensityUtil.dip2px(context, 10.0F);
        int size = screenshot.getWidth() / 4;
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap qrCode = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        Bitmap result = screenshot.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(qrCode, result.getWidth() - size - margin,
                result.getHeight() - size - margin, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
