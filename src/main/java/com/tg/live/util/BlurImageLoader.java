/*
 * Loads a picture from a URL through Glide, or from a bundled fallback drawable when the URL is
 * empty, and shows it in a PhotoView. Both paths end in applyBlur, which sets the final drawable,
 * so the view ends the same way whichever source was used.
 */
package com.tg.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public class BlurImageLoader {

    public static void loadBlurred(Context context, String imageUrl, final PhotoView target) {
        if (context == null) return;
        int w = DensityUtil.getScreenWidth(context);
        int h = DensityUtil.getScreenHeight(context);
        // imageUrl must be non-null; only an empty string selects the bundled fallback drawable.
        if (imageUrl.isEmpty()) {
            Bitmap roomBg = BitmapFactory.decodeResource(context.getResources(), R.drawable.voice_load_fail);
            applyBlur(context, target, roomBg);
        } else {
            // Glide decodes at full screen size with a centre crop. Only the ready callback is
            // handled, so after a failed load the view keeps whatever it already showed.
            com.bumptech.glide.Glide.with(context).asBitmap().load(imageUrl).apply(com.bumptech.glide.request.RequestOptions.overrideOf(w, h).centerCrop())
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    applyBlur(context, target, resource);
                }
            });
        }
    }

    public static void applyBlur(Context context, PhotoView target, Bitmap source) {
        int cornerSize = DensityUtil.dp2px(60.0F);
        // The unprocessed bitmap is shown first and is then replaced by the processed one further
        // down.
        target.setImageDrawable(new BitmapDrawable(context.getResources(), source));
        // Shrinks the source to a square 60dp on each side before the StackBlur call, so that call
        // always gets a small bitmap whatever the source size.
        source = BitmapUtils.resize(source, cornerSize, cornerSize);
        Bitmap blurRect = net.qiujuer.genius.blur.StackBlur.a(source, 10, true);
        target.setImageDrawable(new BitmapDrawable(context.getResources(), blurRect));
    }
}
