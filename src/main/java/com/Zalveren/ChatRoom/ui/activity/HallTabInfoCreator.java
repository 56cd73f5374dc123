/*
 * Parcelable creator for TabInfo. Rebuilding goes through TabInfo's parcel constructor, and
 * newArray returns a typed array of nulls for the framework to fill.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads HallActivity.TabInfo back from a parcel. */
class HallTabInfoCreator implements Parcelable.Creator<HallActivity.TabInfo> {

	@Override
	public HallActivity.TabInfo createFromParcel(Parcel source) {
		return new HallActivity.TabInfo(source);
	}

	@Override
	public HallActivity.TabInfo[] newArray(int size) {
		return new HallActivity.TabInfo[size];
	}
}
