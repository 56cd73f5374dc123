/*
 * Carries a user experience or reward update between Android components as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor must list the same fields in the same
 * order, because Parcel reads values back by position. Only useridx, grade, id, rewardtype, num,
 * day, des, pic, picRes and isShowGiftUi go into the parcel. coin, remaintm, showlevel, hide and
 * addcoin come back as defaults after a round trip.
 */
package com.tg.live.entity.socket;

import android.os.Parcel;
import android.os.Parcelable;

public class UserExpUpdate implements Parcelable {
    public int useridx;
    public int grade;

    public int coin;
    public int id;
    public int rewardtype;
    public int num;
    public int day;
    public String des;
    public String pic;
    public int remaintm;
    public int showlevel;
    public int picRes;
    public boolean isShowGiftUi;
    public int hide;
    public int addcoin;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.useridx);
        dest.writeInt(this.grade);
        dest.writeInt(this.id);
        dest.writeInt(this.rewardtype);
        dest.writeInt(this.num);
        dest.writeInt(this.day);
        dest.writeString(this.des);
        dest.writeString(this.pic);
        dest.writeInt(this.picRes);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isShowGiftUi ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing object in the exact order writeToParcel uses. Adding a field means
     * changing all three places together.
     */
    public void readFromParcel(Parcel source) {
        this.useridx = source.readInt();
        this.grade = source.readInt();
        this.id = source.readInt();
        this.rewardtype = source.readInt();
        this.num = source.readInt();
        this.day = source.readInt();
        this.des = source.readString();
        this.pic = source.readString();
        this.picRes = source.readInt();
        this.isShowGiftUi = source.readByte() != 0;
    }

    public UserExpUpdate() {
    }

    /**
     * CREATOR uses this constructor. It reads the same ten values in writeToParcel order.
     */
    protected UserExpUpdate(Parcel in) {
        this.useridx = in.readInt();
        this.grade = in.readInt();
        this.id = in.readInt();
        this.rewardtype = in.readInt();
        this.num = in.readInt();
        this.day = in.readInt();
        this.des = in.readString();
        this.pic = in.readString();
        this.picRes = in.readInt();
        this.isShowGiftUi = in.readByte() != 0;
    }

    /**
     * Android needs this public static CREATOR field to rebuild the object from a Parcel or to
     * size arrays of it.
     */
    public static final Parcelable.Creator<UserExpUpdate> CREATOR = new Parcelable.Creator<UserExpUpdate>() {
        @Override
        public UserExpUpdate createFromParcel(Parcel source) {
            return new UserExpUpdate(source);
        }

        @Override
        public UserExpUpdate[] newArray(int size) {
            return new UserExpUpdate[size];
        }
    };
}
