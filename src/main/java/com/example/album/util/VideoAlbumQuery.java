/*
 * Runs one media-store query for video path, bucket id and bucket name, sorted by DATE_ADDED
 * descending, and groups the rows into VideoAlbum objects keyed by bucket id. The LinkedHashMap
 * keeps albums in the order of each bucket's newest video, and videos within an album stay newest
 * first.
 */
package com.example.album.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.example.album.entity.Video;
import com.example.album.entity.VideoAlbum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the device's videos from the media store, newest first, grouped by folder (bucket). */
public class VideoAlbumQuery {

    public static List<VideoAlbum> loadAlbums(Context context) {
        Map<Integer, VideoAlbum> albums = new LinkedHashMap<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor yields an empty list; try-with-resources skips closing a null resource
            // and closes a real cursor.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the columns array: 0 path, 1 bucket id, 2 bucket name.
                int bucketId = cursor.getInt(1);
                VideoAlbum album = albums.get(bucketId);
                if (album == null) {
                    album = new VideoAlbum(bucketId, cursor.getString(2));
                    albums.put(bucketId, album);
                }
                album.getVideos().add(new Video(cursor.getString(0)));
            }
        }
        return new ArrayList<>(albums.values());
    }
}
