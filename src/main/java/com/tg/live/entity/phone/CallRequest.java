/*
 * Describes a call request between two users, decoded from a fixed binary layout and passed
 * between Android components as a Parcelable. The getOpp methods pick the other party by comparing
 * fromIdx with the current user index from AppHolder. The Parcel constructor must read fields in
 * exactly the order that writeToParcel writes them.
 */
package com.tg.live.entity.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.tg.live.AppHolder;
import com.tg.live.util.ByteUtils;

public class CallRequest implements Parcelable {
    private int fromIdx;
    private String fromName;
    private String fromHead;
    private int toIdx;
    private String toName;
    private String toHead;
    private String cover;
    private int giftId;
    private int minutes;
    private int ntype;

    /**
     * Layout: an int at 0; UTF-8 text of 64 and 256 bytes; an int at 324; text of 64, 256 and 256
     * bytes; then three ints at 904, 908 and 912, so the record spans 916 bytes.
     */
    public CallRequest(byte[] data) {
        fromIdx = ByteUtils.readInt(data, 0);
        fromName = ByteUtils.decodeUtf8(data, 4, 64);
        fromHead = ByteUtils.decodeUtf8(data, 68, 256);
        toIdx = ByteUtils.readInt(data, 324);
        toName = ByteUtils.decodeUtf8(data, 328, 64);
        toHead = ByteUtils.decodeUtf8(data, 392, 256);
        cover = ByteUtils.decodeUtf8(data, 648, 256);
        giftId = ByteUtils.readInt(data, 904);
        minutes = ByteUtils.readInt(data, 908);
        ntype = ByteUtils.readInt(data, 912);
    }


    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromHead() {
        return fromHead;
    }

    public int getToIdx() {
        return toIdx;
    }

    public String getToName() {
        return toName;
    }

    public String getToHead() {
        return toHead;
    }

    public String getCover() {
        return cover;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getMinutes() {
        return minutes;
    }

    /**
     * If the current user sent the request, the other party is the recipient, otherwise it is the
     * sender; for example, fromIdx 7 equal to the user index returns toIdx.
     */
    public int getOppIdx() {
        return isFromMe() ? toIdx : fromIdx;
    }

    public String getOppHead() {
        return isFromMe() ? toHead : fromHead;
    }

    public String getOppName() {
        return isFromMe() ? toName : fromName;
    }

    /**
     * Reads the current user index on each call, so the result follows whatever AppHolder holds at
     * that moment.
     */
    public boolean isFromMe() {
        return fromIdx == AppHolder.getInstance().getUserIdx();
    }

    public int getNtype() {
        return ntype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with CallRequest(Parcel); reordering either side would read
        // strings into the wrong fields.
        dest.writeInt(this.fromIdx);
        dest.writeString(this.fromName);
        dest.writeString(this.fromHead);
        dest.writeInt(this.toIdx);
        dest.writeString(this.toName);
        dest.writeString(this.toHead);
        dest.writeString(this.cover);
        dest.writeInt(this.giftId);
        dest.writeInt(this.minutes);
        dest.writeInt(this.ntype);
    }

    /**
     * Reads back in the same sequence writeToParcel used: int, two strings, int, three strings,
     * three ints.
     */
    protected CallRequest(Parcel in) {
        this.fromIdx = in.readInt();
        this.fromName = in.readString();
        this.fromHead = in.readString();
        this.toIdx = in.readInt();
        this.toName = in.readString();
        this.toHead = in.readString();
        this.cover = in.readString();
        this.giftId = in.readInt();
        this.minutes = in.readInt();
        this.ntype = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected Parcel constructor, and
     * size typed arrays.
     */
    public static final Creator<CallRequest> CREATOR = new Creator<CallRequest>() {
        @Override
        public CallRequest createFromParcel(Parcel source) {
            return new CallRequest(source);
        }

        @Override
        public CallRequest[] newArray(int size) {
            return new CallRequest[size];
        }
    };
}
