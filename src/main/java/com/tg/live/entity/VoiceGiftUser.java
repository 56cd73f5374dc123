/*
 * Moves three ints between Android components as a Parcelable. writeToParcel writes them, and
 * CREATOR rebuilds an object through the Parcel constructor, which reads them back in the same
 * order.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One receiver of a voice-room gift: the user, how many gifts and the cash they added.
 */
public class VoiceGiftUser implements Parcelable {
    private int toIdx;
    private int toNumber;
    private int addCash;

    public VoiceGiftUser(int toIdx, int toNumber, int addCash) {
        this.toIdx = toIdx;
        this.toNumber = toNumber;
        this.addCash = addCash;
    }

    /**
     * Must read in exactly the order writeToParcel writes (toIdx, toNumber, addCash); since all
     * three are ints, swapping two lines would silently exchange their values.
     */
    protected VoiceGiftUser(Parcel in) {
        toIdx = in.readInt();
        toNumber = in.readInt();
        addCash = in.readInt();
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getToNumber() {
        return toNumber;
    }

    public int getAddCash() {
        return addCash;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(toIdx);
        dest.writeInt(toNumber);
        dest.writeInt(addCash);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild objects and arrays from a
     * Parcel; renaming or removing it breaks unparceling.
     */
    public static final Creator<VoiceGiftUser> CREATOR = new Creator<VoiceGiftUser>() {
        @Override
        public VoiceGiftUser createFromParcel(Parcel in) {
            return new VoiceGiftUser(in);
        }

        @Override
        public VoiceGiftUser[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new VoiceGiftUser[size];
        }
    };
}
