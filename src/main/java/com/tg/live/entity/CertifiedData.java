/*
 * Parcelable, cloneable pair of display texts, content and topic, under an int titleRes. The
 * getters turn null or empty text into "", and isLegal reports whether either text field has text.
 * The Parcel constructor reads the three fields in the order writeToParcel writes them.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tg.live.util.ListUtils;

public class CertifiedData implements Parcelable, Cloneable {

    /**
     * Private, so outside code must supply titleRes through one of the public constructors.
     */
    private CertifiedData() {
    }

    public CertifiedData(int titleRes, String content) {
        this.titleRes = titleRes;
        this.content = content;
    }

    public CertifiedData(int titleRes) {
        this.titleRes = titleRes;
    }

    public CertifiedData(int titleRes, String content, String topic) {
        this.titleRes = titleRes;
        this.content = content;
        this.topic = topic;
    }

    private int titleRes;
    private String content;
    private String topic;

    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getTopic() {
        if (TextUtils.isEmpty(topic)) {
            return "";
        }
        return topic;
    }

    /**
     * Checks the raw fields with ListUtils.hasText, so text in either content or topic is enough
     * for true; if both lack text, the result is false.
     */
    public boolean isLegal() {
        return ListUtils.hasText(content) || ListUtils.hasText(topic);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.titleRes);
        dest.writeString(this.content);
        dest.writeString(this.topic);
    }

    protected CertifiedData(Parcel in) {
        this.titleRes = in.readInt();
        this.content = in.readString();
        this.topic = in.readString();
    }

    public static final Creator<CertifiedData> CREATOR = new Creator<CertifiedData>() {
        @Override
        public CertifiedData createFromParcel(Parcel source) {
            return new CertifiedData(source);
        }

        @Override
        public CertifiedData[] newArray(int size) {
            return new CertifiedData[size];
        }
    };

    /**
     * Object.clone makes a shallow field copy. Since the fields are an int and immutable Strings,
     * setters on the clone leave the original unchanged. Cloneable is implemented, so super.clone
     * does not throw here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
