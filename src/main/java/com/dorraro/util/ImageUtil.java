package com.dorraro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/** Where the oldest app keeps downloaded images, and reading them. */
public class ImageUtil {

	/** The folder on external storage when it is mounted (created as needed), else the fallback folder. */
	public static String resolvePath(String externalDir, String fallbackDir) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File dir = new File(Environment.getExternalStorageDirectory(), externalDir);
			if (dir.isDirectory() || dir.mkdirs()) {
				return dir.getAbsolutePath() + "/";
			}
		}
		new File(fallbackDir).mkdirs();
		return fallbackDir;
	}

	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
