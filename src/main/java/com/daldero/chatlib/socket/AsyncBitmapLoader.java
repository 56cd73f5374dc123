package com.daldero.chatlib.socket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Loads an image from a URL off the main thread. A bitmap already loaded is returned at once;
 * otherwise null is returned and the callback gets the bitmap on the main thread when it arrives.
 */
public class AsyncBitmapLoader {

	public interface ImageCallBack {
		void imageLoad(ImageView imageView, Bitmap bitmap);
	}

	private static final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<>();

	public Bitmap loadBitmap(final ImageView imageView, final String imageURL, final ImageCallBack imageCallBack) {
		synchronized (imageCache) {
			SoftReference<Bitmap> reference = imageCache.get(imageURL);
			if (reference != null && reference.get() != null) {
				return reference.get();
			}
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream in = HttpUtils.getStreamFromURL(imageURL);
				if (in == null) return;
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (bitmap == null) return;
				synchronized (imageCache) {
					imageCache.put(imageURL, new SoftReference<>(bitmap));
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallBack.imageLoad(imageView, bitmap);
					}
				});
			}
		}).start();
		return null;
	}
}
