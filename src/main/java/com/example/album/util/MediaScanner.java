package com.example.album.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Asks the system media scanner to look at the camera folder while the picker is open, so videos
 * just recorded reach the media store; release() lets the scanner go.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        scanDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    }

    private void scanDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDir(file);
            } else {
                connection.scanFile(file.getPath(), null);
            }
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }

    public void release() {
        if (connection.isConnected()) {
            connection.disconnect();
        }
    }
}
