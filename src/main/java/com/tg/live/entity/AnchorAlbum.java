/*
 * Holds one album photo record that can travel as a Parcel or be copied with clone. writeToParcel
 * and the Parcel constructor move id, useridx, imgUrl, isShow and state in one fixed order, which
 * lets the reader line up with the writer.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of an anchor's album. isShow 1 marks the cover; imgUrl is a local path until uploaded.
 */
public class AnchorAlbum implements Parcelable, Cloneable {
    private long id;
    private int useridx;
    private String imgUrl;
    private int isShow;
    private int state;

    public AnchorAlbum() {
    }

    /**
     * Reads must follow the write order exactly; a new field goes at the same place in both.
     */
    protected AnchorAlbum(Parcel in) {
        id = in.readLong();
        useridx = in.readInt();
        imgUrl = in.readString();
        isShow = in.readInt();
        state = in.readInt();
    }

    public long getId() {
        return id;
    }

    public int getUseridx() {
        return useridx;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getState() {
        return state;
    }

    public boolean isHttp() {
        // A value starting with https also passes, as it begins with http; null or any other path
        // gives false.
        return imgUrl != null && imgUrl.startsWith("http");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(useridx);
        dest.writeString(imgUrl);
        dest.writeInt(isShow);
        dest.writeInt(state);
    }

    public static final Creator<AnchorAlbum> CREATOR = new Creator<AnchorAlbum>() {
        @Override
        public AnchorAlbum createFromParcel(Parcel in) {
            return new AnchorAlbum(in);
        }

        @Override
        public AnchorAlbum[] newArray(int size) {
            return new AnchorAlbum[size];
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        // A field-by-field copy suffices, since every field is a primitive or an immutable String.
        return super.clone();
    }
}
