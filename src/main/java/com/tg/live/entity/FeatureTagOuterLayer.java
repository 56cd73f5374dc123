/*
 * Parcelable wrapper holding a status code, a list of FeatureTag and two int switches. The list is
 * parcelled as a typed list: each entry is written by FeatureTag.writeToParcel and rebuilt through
 * FeatureTag.CREATOR, and the three ints follow it.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeatureTagOuterLayer implements Parcelable{

    int status; //状态1成功0失败
    List<FeatureTag> list;


    /**
     * This reads list, status, disturbSwitch and autoAddtime in the order writeToParcel writes them. A null
     * list written by writeTypedList comes back as null, not as an empty list.
     */
    protected FeatureTagOuterLayer(Parcel in) {
        this.list = in.createTypedArrayList(FeatureTag.CREATOR);
        this.status = in.readInt();
        this.disturbSwitch = in.readInt();
        this.autoAddtime = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild the wrapper from a Parcel, delegating to the
     * protected constructor.
     */
    public static final Creator<FeatureTagOuterLayer> CREATOR = new Creator<FeatureTagOuterLayer>() {
        @Override
        public FeatureTagOuterLayer createFromParcel(Parcel in) {
            return new FeatureTagOuterLayer(in);
        }

        @Override
        public FeatureTagOuterLayer[] newArray(int size) {
            return new FeatureTagOuterLayer[size];
        }
    };

    public int getAutoAddtime() {
        return autoAddtime;
    }

    public void setAutoAddtime(int autoAddtime) {
        this.autoAddtime = autoAddtime;
    }

    int autoAddtime; //是否开启自动添加，1开启，0关闭

    public int getDisturbSwitch() {
        return disturbSwitch;
    }

    public void setDisturbSwitch(int disturbSwitch) {
        this.disturbSwitch = disturbSwitch;
    }

    int disturbSwitch; //是否开启免打扰，1开启，0关

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<FeatureTag> getList() {
        return list;
    }

    public void setList(List<FeatureTag> list) {
        this.list = list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay list, status, disturbSwitch, autoAddtime to match the constructor;
     * the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeInt(this.status);
        dest.writeInt(this.disturbSwitch);
        dest.writeInt(this.autoAddtime);
    }
}
