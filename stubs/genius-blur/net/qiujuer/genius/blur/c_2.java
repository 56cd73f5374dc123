// Stand-in for Genius blur (obfuscated StackBlur of another build), which no registry serves: the same stack blur.
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public class c_2 {
    public static Bitmap a(Bitmap original, int radius, boolean canReuseInBitmap) {
        return StackBlur.a(original, radius, canReuseInBitmap);
    }
}
