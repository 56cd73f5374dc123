package com.Zalveren.ChatRoom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Loads the app's pictures: from its assets by name, or from a file. Null when there is none. */
public class ImageUtils {

	public static Bitmap loadBitmap(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Logger.logException(e);
			return null;
		}
	}

	public static Bitmap loadBitmapFile(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
