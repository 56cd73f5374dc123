/*
 * Loads one image by URL through Glide on the background thread and, on success, posts it to the
 * handler as message 25, wrapped in a one-item PhotoItem list with the bitmap's height. An empty
 * URL or any load failure posts nothing, so the handler hears only of images that loaded.
 */
package com.Zalveren.ChatRoom.net.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.Zalveren.ChatRoom.entity.PhotoItem;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/** Loads one photo of an anchor and hands it to the handler (25, a list of one PhotoItem). */
public class AnchorImageTask extends AsyncTask<Void, Void, List<PhotoItem>> {
    private final Handler handler;
    private final Context context;
    private final String url;

    public AnchorImageTask(Handler handler, Context context, String url) {
        this.handler = handler;
        // Keeping the application context means the task holds no reference to the caller's own
        // context while the load runs.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    @Override
    protected List<PhotoItem> doInBackground(Void... params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
            return Collections.singletonList(new PhotoItem(new BitmapDrawable(context.getResources(), bitmap), bitmap.getHeight()));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<PhotoItem> photos) {
        if (photos != null) {
            handler.sendMessage(handler.obtainMessage(25, photos));
        }
    }
}
