/*
 * Parcelable state bundle holding two flags, lists of AnchorAlbum and CertifiedData with a second
 * list of each type, an AnchorReviewParam and a photo position. Setters store references as given
 * and getters return them, so no copying happens here. writeToParcel and the Parcel constructor
 * move the same eight fields in the same order.
 */
package com.tg.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EditAuthenticationAllData implements Parcelable {

    private boolean isExamine;
    private boolean isReplace;

    private List<AnchorAlbum> imgUriList;
    private List<CertifiedData> mList;

    private List<AnchorAlbum> imgUriListClone;
    private List<CertifiedData> mListClone;

    private AnchorReviewParam mAnchorReviewParam;

    /**
     * Defaults to 0; this class only stores it and writes it to the Parcel.
     */
    private int mPhotoPosition;

    protected EditAuthenticationAllData(Parcel in) {
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.isExamine = in.readByte() != 0;
        this.isReplace = in.readByte() != 0;
        // createTypedArrayList builds a new ArrayList using the element type's CREATOR, and a list
        // written as null by writeTypedList comes back as null. Because each list is written
        // separately, the two lists of a type hold distinct element objects after reading, even if
        // they shared elements before.
        this.imgUriList = in.createTypedArrayList(AnchorAlbum.CREATOR);
        this.mList = in.createTypedArrayList(CertifiedData.CREATOR);
        this.imgUriListClone = in.createTypedArrayList(AnchorAlbum.CREATOR);
        this.mListClone = in.createTypedArrayList(CertifiedData.CREATOR);
        // Uses AnchorReviewParam's class loader so that its CREATOR can be found while reading.
        this.mAnchorReviewParam = in.readParcelable(AnchorReviewParam.class.getClassLoader());
        this.mPhotoPosition = in.readInt();
    }

    public EditAuthenticationAllData() {
    }

    public boolean isExamine() {
        return isExamine;
    }

    public void setExamine(boolean examine) {
        isExamine = examine;
    }

    public boolean isReplace() {
        return isReplace;
    }

    public void setReplace(boolean replace) {
        isReplace = replace;
    }

    public List<AnchorAlbum> getImgUriList() {
        return imgUriList;
    }

    public void setImgUriList(List<AnchorAlbum> imgUriList) {
        this.imgUriList = imgUriList;
    }

    public List<CertifiedData> getmList() {
        return mList;
    }

    public void setmList(List<CertifiedData> mList) {
        this.mList = mList;
    }

    public List<AnchorAlbum> getImgUriListClone() {
        return imgUriListClone;
    }

    public void setImgUriListClone(List<AnchorAlbum> imgUriListClone) {
        this.imgUriListClone = imgUriListClone;
    }

    public List<CertifiedData> getListClone() {
        return mListClone;
    }

    public void setListClone(List<CertifiedData> mListClone) {
        this.mListClone = mListClone;
    }

    public AnchorReviewParam getmAnchorReviewParam() {
        return mAnchorReviewParam;
    }

    public void setmAnchorReviewParam(AnchorReviewParam mAnchorReviewParam) {
        this.mAnchorReviewParam = mAnchorReviewParam;
    }

    public int getPhotoPosition() {
        return mPhotoPosition;
    }

    public void setPhotoPosition(int mPhotoPosition) {
        this.mPhotoPosition = mPhotoPosition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isExamine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReplace ? (byte) 1 : (byte) 0);
        // This write order must match the read order in the Parcel constructor field for field;
        // reordering either side shifts every later value.
        dest.writeTypedList(this.imgUriList);
        dest.writeTypedList(this.mList);
        dest.writeTypedList(this.imgUriListClone);
        dest.writeTypedList(this.mListClone);
        dest.writeParcelable(this.mAnchorReviewParam, flags);
        dest.writeInt(this.mPhotoPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EditAuthenticationAllData> CREATOR = new Creator<EditAuthenticationAllData>() {
        @Override
        public EditAuthenticationAllData createFromParcel(Parcel in) {
            return new EditAuthenticationAllData(in);
        }

        @Override
        public EditAuthenticationAllData[] newArray(int size) {
            return new EditAuthenticationAllData[size];
        }
    };
}
