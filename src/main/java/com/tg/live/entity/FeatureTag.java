/*
 * Parcelable tag record with an id, type, name, colour, creation time, usage count and an enable
 * state. writeToParcel and the Parcel constructor handle these seven fields in one shared order,
 * because a Parcel is read back by position. Equality and hashing rest on id alone, so tags that
 * share an id count as one in sets and maps.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FeatureTag implements Parcelable{
    private int id;
    private int type;
    private String name; //标签名称
    private String color; //标签颜色
    private String cdate; //标签创建时间
    private int num; //标签使用人数

    public FeatureTag() {
    }

    /**
     * The flags argument is ignored. Changing this order without the same change in the Parcel
     * constructor shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeString(this.cdate);
        dest.writeInt(this.num);
        dest.writeInt(this.state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected FeatureTag(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        this.color = in.readString();
        this.cdate = in.readString();
        this.num = in.readInt();
        this.state = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild tags, including the entries of typed lists.
     */
    public static final Creator<FeatureTag> CREATOR = new Creator<FeatureTag>() {
        @Override
        public FeatureTag createFromParcel(Parcel source) {
            return new FeatureTag(source);
        }

        @Override
        public FeatureTag[] newArray(int size) {
            return new FeatureTag[size];
        }
    };



    public int getState() {
        return state;
    }

    /**
     * state has no setter and is filled only from a Parcel, so a tag built with the no-arg
     * constructor keeps 0.
     */
    private int state;

    /**
     * Only state 1 counts as enabled; 0, 2 or -1 all give false.
     */
    public boolean isEnable(){
        return state==1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class check means a subclass instance never equals a FeatureTag, even when the
        // ids match.
        if (obj == null || FeatureTag.class != obj.getClass()) return false;

        FeatureTag featureTag = (FeatureTag) obj;

        return id == featureTag.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "FeatureTag{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", cdate='" + cdate + '\'' +
                ", num=" + num +
                '}';
    }

}
