/*
 * Carries one seat of the voice room between Android components as a Parcelable. The seat holds
 * the user on it, the seat view's position and size, and whether it is talking. writeToParcel and
 * the Parcel constructor must keep the same field order, because the reader takes values back in
 * the order they were written.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A seat of the voice room: who sits on it, and where its view lies on the screen.
 */
public class VoiceSeatInfo implements Parcelable {
    private RoomUser roomUser;
    private int xLocation;
    private int yLocation;
    private int width;
    private int height;
    private boolean talking;

    public VoiceSeatInfo(RoomUser roomUser) {
        this.roomUser = roomUser;
    }

    protected VoiceSeatInfo(Parcel in) {
        // roomUser goes through Java serialization, so RoomUser must be Serializable; a null user
        // is written and read back as null.
        roomUser = (RoomUser) in.readSerializable();
        xLocation = in.readInt();
        yLocation = in.readInt();
        width = in.readInt();
        height = in.readInt();
        // The boolean travels as one byte: 1 for true, 0 for false. Any nonzero byte reads back as
        // true.
        talking = in.readByte() != 0;
    }

    /**
     * The idx of the user on the seat; 0 for an empty seat.
     */
    public int getIdx() {
        return roomUser == null ? 0 : roomUser.getIdx();
    }

    public RoomUser getRoomUser() {
        return roomUser;
    }

    public void setRoomUser(RoomUser roomUser) {
        this.roomUser = roomUser;
    }

    public int getxLocation() {
        return xLocation;
    }

    public void setxLocation(int xLocation) {
        this.xLocation = xLocation;
    }

    public int getyLocation() {
        return yLocation;
    }

    public void setyLocation(int yLocation) {
        this.yLocation = yLocation;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isTalking() {
        return talking;
    }

    public void setTalking(boolean talking) {
        this.talking = talking;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(roomUser);
        dest.writeInt(xLocation);
        dest.writeInt(yLocation);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (talking ? 1 : 0));
    }

    /**
     * Parcel uses this to rebuild single seats and seat arrays.
     */
    public static final Creator<VoiceSeatInfo> CREATOR = new Creator<VoiceSeatInfo>() {
        @Override
        public VoiceSeatInfo createFromParcel(Parcel in) {
            return new VoiceSeatInfo(in);
        }

        @Override
        public VoiceSeatInfo[] newArray(int size) {
            return new VoiceSeatInfo[size];
        }
    };
}
