package com.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorraro.model.RechargeRecord;

import java.util.List;

/** The user's recharges: the time, then the amount and the way it was paid. */
public class RechargeHistoryAdapter extends BaseAdapter {
	private final Context context;
	private final List records;

	public RechargeHistoryAdapter(Context context, List records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		RechargeRecord r = (RechargeRecord) records.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(r.time);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(r.money + "元  " + r.way);
		return convertView;
	}
}
