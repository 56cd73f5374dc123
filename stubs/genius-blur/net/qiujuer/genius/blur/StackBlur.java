// Stand-in for Genius blur, which no registry serves: a stack blur of a Bitmap in Java.
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

/**
 * The pixels are blurred in Java, whereas the library's blurNatively does this work in native
 * code.
 */
public class StackBlur {
    /** blurNatively: blurs the bitmap (in place when it may be reused and is mutable, else a copy). */
    public static Bitmap a(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && original.isMutable() ? original : original.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        blur(pix, w, h, radius, true);
        blur(pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One pass of a stack blur, along rows or along columns. */
    private static void blur(int[] pix, int w, int h, int radius, boolean rows) {
        int lines = rows ? h : w;
        int len = rows ? w : h;
        int div = radius * 2 + 1;
        int sum = (radius + 1) * (radius + 1);
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) line[i] = pix[rows ? l * w + i : i * w + l];
            int[] stack = new int[div];
            long sa = 0, sr = 0, sg = 0, sb = 0, ia = 0, ir = 0, ig = 0, ib = 0, oa = 0, or = 0, og = 0, ob = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = line[Math.min(len - 1, Math.max(i, 0))];
                stack[i + radius] = p;
                int weight = radius + 1 - Math.abs(i);
                sa += ((p >>> 24)) * weight;
                sr += ((p >> 16) & 0xff) * weight;
                sg += ((p >> 8) & 0xff) * weight;
                sb += (p & 0xff) * weight;
                if (i > 0) {
                    ia += p >>> 24; ir += (p >> 16) & 0xff; ig += (p >> 8) & 0xff; ib += p & 0xff;
                } else {
                    oa += p >>> 24; or += (p >> 16) & 0xff; og += (p >> 8) & 0xff; ob += p & 0xff;
                }
            }
            int sp = radius;
            for (int i = 0; i < len; i++) {
                int out = (int) ((sa / sum) << 24 | (sr / sum) << 16 | (sg / sum) << 8 | (sb / sum));
                if (rows) pix[l * w + i] = out; else pix[i * w + l] = out;
                sa -= oa; sr -= or; sg -= og; sb -= ob;
                int start = (sp - radius + div) % div;
                int p = stack[start];
                oa -= p >>> 24; or -= (p >> 16) & 0xff; og -= (p >> 8) & 0xff; ob -= p & 0xff;
                p = line[Math.min(i + radius + 1, len - 1)];
                stack[start] = p;
                ia += p >>> 24; ir += (p >> 16) & 0xff; ig += (p >> 8) & 0xff; ib += p & 0xff;
                sa += ia; sr += ir; sg += ig; sb += ib;
                sp = (sp + 1) % div;
                p = stack[sp];
                oa += p >>> 24; or += (p >> 16) & 0xff; og += (p >> 8) & 0xff; ob += p & 0xff;
                ia -= p >>> 24; ir -= (p >> 16) & 0xff; ig -= (p >> 8) & 0xff; ib -= p & 0xff;
            }
        }
    }
}
