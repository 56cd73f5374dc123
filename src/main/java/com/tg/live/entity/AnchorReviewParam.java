/*
 * Parcelable record of an anchor's profile and location fields, so it can be written to and
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor handle the same twelve fields in
 * the same order, and CREATOR rebuilds instances through that constructor. The three-argument
 * constructor fills only the location fields; everything else is set through setters.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.tg.live.util.ListUtils;

public class AnchorReviewParam implements Parcelable {

    private  long useridx;
    private  String myname;
    private  String topic;
    private  String signatures;
    private  int height;
    private  int weight;
    private  String constellation;
    private  String introduce;
    private  String country;
    private  String province;
    private  String city;
    private  int state;

    public AnchorReviewParam() {
    }

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    /**
     * Joins province and city with one space on each call and ignores country. After the
     * three-argument constructor falls back to empty strings, the result is " ". With the
     * no-argument constructor and nothing set, both fields are null and Java string joining gives
     * "null null".
     */
    public String getContent() {
        return province + " " + city;
    }

    public String getCountry() {
        return country;
    }

    public int getHeight() {
        return height;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getMyname() {
        return myname;
    }

    public String getProvince() {
        return province;
    }

    public String getSignatures() {
        return signatures;
    }

    public int getState() {
        return state;
    }

    public String getTopic() {
        return topic;
    }

    public long getUseridx() {
        return useridx;
    }

    public int getWeight() {
        return weight;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setMyname(String myname) {
        this.myname = myname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUseridx(long useridx) {
        this.useridx = useridx;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is: long useridx, three Strings, two ints, five Strings, then int state. The
     * Parcel constructor must read in exactly that order, because a Parcel holds no field names
     * and a swap silently shifts values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.useridx);
        dest.writeString(this.myname);
        dest.writeString(this.topic);
        dest.writeString(this.signatures);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeString(this.constellation);
        dest.writeString(this.introduce);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.state);
    }

    /**
     * Keeps the location only if all three parts pass ListUtils.isNotEmpty, and then trims each
     * one, so " Guangdong " becomes "Guangdong". If any one part fails, all three become "", so a
     * partial location is never stored.
     */
    public AnchorReviewParam(String country, String province, String city) {
        if (ListUtils.isNotEmpty(country) && ListUtils.isNotEmpty(province)
                && ListUtils.isNotEmpty(city)) {
            this.country = country.trim();
            this.province = province.trim();
            this.city = city.trim();
        } else {
            this.country = "";
            this.province = "";
            this.city = "";
        }
    }

    protected AnchorReviewParam(Parcel in) {
        this.useridx = in.readLong();
        this.myname = in.readString();
        this.topic = in.readString();
        this.signatures = in.readString();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.constellation = in.readString();
        this.introduce = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.state = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class;
     * newArray only allocates the typed array.
     */
    public static final Parcelable.Creator<AnchorReviewParam> CREATOR = new Parcelable.Creator<AnchorReviewParam>() {
        @Override
        public AnchorReviewParam createFromParcel(Parcel source) {
            return new AnchorReviewParam(source);
        }

        @Override
        public AnchorReviewParam[] newArray(int size) {
            return new AnchorReviewParam[size];
        }
    };
}
