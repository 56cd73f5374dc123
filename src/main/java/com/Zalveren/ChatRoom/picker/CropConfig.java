/*
 * A single shared instance holds the crop settings: rectangle style, an 800 by 800 focus frame, an
 * 800 by 800 output size and saveRectangle off. This class never changes them after construction.
 * The selected-image list is handed out as the same mutable list, so every caller that adds or
 * clears images works on one shared selection.
 */
package com.Zalveren.ChatRoom.picker;

import android.content.Context;

import com.Zalveren.ChatRoom.entity.ImageItem;
import com.Zalveren.ChatRoom.ui.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

/** How picked images are cropped: the focus frame, the saved size and the images picked. */
public class CropConfig {
	private static final CropConfig INSTANCE = new CropConfig();

	private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
	private CropImageView.Style style = CropImageView.Style.RECTANGLE;
	private int focusWidth = 800;
	private int focusHeight = 800;
	private int outputX = 800;
	private int outputY = 800;
	private boolean saveRectangle;

	public static CropConfig getInstance() {
		return INSTANCE;
	}

	public ArrayList<ImageItem> getSelectedImages() {
		return selectedImages;
	}

	public CropImageView.Style getStyle() {
		return style;
	}

	public int getFocusWidth() {
		return focusWidth;
	}

	public int getFocusHeight() {
		return focusHeight;
	}

	public int getOutputX() {
		return outputX;
	}

	public int getOutputY() {
		return outputY;
	}

	public boolean isSaveRectangle() {
		return saveRectangle;
	}

	/** Cropped images go to the app's cache, in cropTemp. */
	public File getCropCacheFolder(Context context) {
		// Only the path is returned; the directory is not created here.
		return new File(context.getCacheDir(), "cropTemp");
	}
}
