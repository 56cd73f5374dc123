/*
 * Shows each channel as one text row in the platform's simple list layout, with the text taken
 * from each item's toString.
 */
package com.dorraro.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The lobby's channels (areas), by name. */
public class AreaAdapter extends ArrayAdapter {

	public AreaAdapter(Context context, List names) {
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
