/*
 * Shows the chosen province and reloads the city spinner with that province's cities.
 */
package com.Zalveren.ChatRoom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/** A province: shows it and offers its cities (regionData's row of the same index). */
class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final UserInfoUpdateActivity activity;

	ProvinceSelectedListener(UserInfoUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.provinceView.setText(String.valueOf(parent.getItemAtPosition(position)));
		// The position indexes regionData directly, so its rows must follow the province spinner's
		// order. Each selection sets a new adapter, which resets the city choice.
		activity.citySpinner.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.regionData[position]));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
