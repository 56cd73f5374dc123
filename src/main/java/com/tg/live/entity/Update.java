/*
 * Holds the result of an update check, read from JSON through the keys up, version, msg, downurl
 * and auditVersion, and passed between components as a Parcelable. Both version tests compare
 * against the fixed value 603 written into the code. hasUpdate is true for any larger version, and
 * isAuditing is true only when auditVersion equals 603.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Update implements Parcelable {
    @SerializedName("up")
    private int isForceUpdate;
    private int version;
    @SerializedName("msg")
    private String updateInfo;
    @SerializedName("downurl")
    private String updateUrl;
    private int auditVersion;

    public int getVersion() {
        return version;
    }

    /**
     * Only the value 1 counts as forced. 0 or any other value does not.
     */
    public boolean isForceUpdate() {
        return isForceUpdate == 1;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isAuditing() {
        return 603 == auditVersion;
    }

    /**
     * Version 604 gives true, while 603 or a missing version (read as 0) gives false.
     */
    public boolean hasUpdate() {
        return version > 603;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isForceUpdate);
        dest.writeInt(this.version);
        dest.writeString(this.updateInfo);
        dest.writeString(this.updateUrl);
        dest.writeInt(this.auditVersion);
    }

    public Update() {
    }

    /**
     * Reads in the order writeToParcel writes: force flag, version, info, url, then audit version.
     */
    protected Update(Parcel in) {
        this.isForceUpdate = in.readInt();
        this.version = in.readInt();
        this.updateInfo = in.readString();
        this.updateUrl = in.readString();
        this.auditVersion = in.readInt();
    }

    public static final Creator<Update> CREATOR = new Creator<Update>() {
        @Override
        public Update createFromParcel(Parcel source) {
            return new Update(source);
        }

        @Override
        public Update[] newArray(int size) {
            return new Update[size];
        }
    };
}
