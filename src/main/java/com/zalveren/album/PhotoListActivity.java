/*
 * Lists the paths of every image the media store returns, newest first, in a three-column grid of
 * square cells. The tapped path goes back to the caller as a one-item PhotoItem list. Callers
 * start it through createIntent. When the intent holds a Crop, pick first passes the path through
 * crop, which writes a resized JPEG to the cache and returns that file's path instead. If the
 * photo can't be decoded or the file can't be written, the screen stays open and returns no
 * result.
 */
package com.zalveren.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The album: the device's photos in a grid. A tapped photo goes back to the caller under
 * "selectPhotoList"; with a Crop it is first cut from the centre and scaled to the crop's size.
 */
public class PhotoListActivity extends AppCompatActivity {
    private static final String EXTRA_CROP = "crop";

    /**
     * Filled once in onCreate and read by the adapter by position, so the grid keeps the order of
     * the query.
     */
    private final List<String> photos = new ArrayList<>();

    public static Intent createIntent(Context context, Crop crop) {
        return new Intent(context, PhotoListActivity.class).putExtra(EXTRA_CROP, crop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        setContentView(grid);
        // Only the file path column is asked for, sorted by date added, newest first. A null
        // cursor ends the loop at once and the album stays empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
        } catch (SecurityException e) {
            // no storage permission: the album stays empty
        }
        // Each cell side is a third of the screen width, so three cells fill a row and each cell
        // is square.
        int side = getResources().getDisplayMetrics().widthPixels / 3;
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new ViewGroup.LayoutParams(side, side));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String path = photos.get(position);
                ImageLoader.load(path, (ImageView) holder.itemView, new RequestOptions().centerCrop());
                // Set again on every bind because holders are reused; the lambda keeps the path
                // bound here, not one from an earlier bind.
                holder.itemView.setOnClickListener(v -> pick(path));
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
    }

    void pick(String path) {
        // Null when the intent carries no crop; then the original file path is returned unchanged.
        Crop crop = (Crop) getIntent().getSerializableExtra(EXTRA_CROP);
        if (crop != null) {
            path = crop(path, crop);
            // Decoding or writing failed, so no result is set and the activity stays open.
            if (path == null) {
                return;
            }
        }
        ArrayList<PhotoItem> list = new ArrayList<>();
        list.add(new PhotoItem(path));
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectPhotoList", list));
        finish();
    }

    /** The largest centre part of the photo with the crop's proportions, at the crop's size, as a JPEG in the cache. */
    private String crop(String path, Crop crop) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        // Taking the larger ratio makes the cut part just cover the crop once scaled. For a
        // 4000x3000 photo and a 1000x1000 crop, scale is max(0.25, 0.333) = 0.333, so w and h are
        // both 3000 and the cut starts at x 500, y 0.
        float scale = Math.max((float) crop.getWidth() / source.getWidth(), (float) crop.getHeight() / source.getHeight());
        // Math.min keeps rounding from asking for more pixels than the source has.
        int w = Math.min(source.getWidth(), Math.round(crop.getWidth() / scale));
        int h = Math.min(source.getHeight(), Math.round(crop.getHeight() / scale));
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(part, crop.getWidth(), crop.getHeight(), true);
        // The millisecond time gives each crop its own file.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }
}
