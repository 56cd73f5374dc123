/*
 * Checks that PhotoListActivity, started through createIntent with a 720 by 720 Crop, returns a
 * picked photo cropped to that size. The test writes a 1000 by 500 PNG to the cache directory and
 * calls pick with its path on a fully set-up activity. It then reads the selectPhotoList extra
 * from the result intent and decodes only the bounds of the first item's file.
 */
package com.zalveren.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest {

    @Test
    public void aPickedPhotoComesBackCroppedToTheAskedSize() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 2:1 source, so a square 720 by 720 result cannot come from scaling alone.
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = PhotoListActivity.createIntent(RuntimeEnvironment.getApplication(), new Crop(720, 720));
        PhotoListActivity activity = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();

        activity.pick(photo.getPath());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<PhotoItem> list = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("selectPhotoList");
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled; no pixels are decoded.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(list.get(0).getPath(), size);
        assertEquals(720, size.outWidth);
        assertEquals(720, size.outHeight);
    }
}
