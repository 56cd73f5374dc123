/*
 * Handles the location row by building a new dialog of province and city spinners on each tap. The
 * spinners and province adapter are stored on the activity so the selection listeners can reach
 * them.
 */
package com.Zalveren.ChatRoom;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

/** Picks the province, then one of its cities. */
class CityClickListener implements View.OnClickListener {
	final UserInfoUpdateActivity activity;

	CityClickListener(UserInfoUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LinearLayout form = new LinearLayout(activity);
		form.setOrientation(LinearLayout.VERTICAL);
		activity.provinceSpinner = new Spinner(activity);
		activity.citySpinner = new Spinner(activity);
		// Only the province spinner gets an adapter here; the city spinner is left without one.
		activity.adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.provinceNames);
		activity.provinceSpinner.setAdapter(activity.adapter);
		activity.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(activity));
		activity.citySpinner.setOnItemSelectedListener(new CitySelectedListener(activity));
		form.addView(activity.provinceSpinner);
		form.addView(activity.citySpinner);
		// OK copies the province and city text views, which the selection listeners keep up to
		// date, into the parameters sent later. Closing without OK leaves the parameters
		// unchanged.
		new AlertDialog.Builder(activity).setTitle("所在地").setView(form).setPositiveButton("确定", (d, w) -> {
			UserInfoUpdateActivity.updateParams.put("province", activity.provinceView.getText().toString().trim());
			UserInfoUpdateActivity.updateParams.put("city", activity.cityView.getText().toString().trim());
		}).show();
	}
}
