/*
 * Parcelable video entry whose identity is its path alone: equals and hashCode ignore the selected
 * flag, so a video is found in lists whatever its selection. The parcel holds the path, then the
 * flag as one byte, and the Parcel constructor reads them in that order.
 */
package com.example.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A video file on the device, known by its path (two Videos with one path are the same video). */
public class Video implements Parcelable {
    private final String path;
    private boolean selected;

    /**
     * A null path makes equals and hashCode throw NullPointerException.
     */
    public Video(String path) {
        this.path = path;
    }

    protected Video(Parcel in) {
        path = in.readString();
        selected = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Video && path.equals(((Video) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
