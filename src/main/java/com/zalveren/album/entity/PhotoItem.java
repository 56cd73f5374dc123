/*
 * Carries one picked file path through an intent as a Parcelable. writeToParcel and CREATOR write
 * and read that single string in the same order.
 */
package com.zalveren.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A photo picked in the album: the path of its file. */
public class PhotoItem implements Parcelable {
    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    /**
     * Rebuilds the items when the caller reads the list from the result intent.
     */
    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in.readString());
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
