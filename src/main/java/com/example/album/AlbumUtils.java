/*
 * Static helpers for the album screens: a short toast, disposing an Rx Disposable, and requesting
 * read access to external storage.
 */
package com.example.album;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;

/** The album screens' small helpers: toasts, ending a load, asking for storage access. */
public class AlbumUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void dispose(Disposable disposable) {
        // Null and already-disposed subscriptions are skipped, so callers can call this
        // unconditionally on teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void requestPermission(Activity activity) {
        // Request code 1 identifies this request in the activity's permission result.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }
}
