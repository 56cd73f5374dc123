package com.example.album.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Intents that hand a file to another app. */
public class IntentFactory {

    /** Opens the video file in a player. */
    public static Intent createViewIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "video/*");
        return intent;
    }
}
