/*
 * Copies the city chosen in the city spinner into the activity's city text view, which the
 * location dialog saves on OK.
 */
package com.Zalveren.ChatRoom;

import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	final UserInfoUpdateActivity activity;

	CitySelectedListener(UserInfoUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.cityView.setText(String.valueOf(parent.getItemAtPosition(position)));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
