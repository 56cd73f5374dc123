/*
 * Lists saved accounts by user name in single-choice rows and checks the row whose position equals
 * selected; removing an account clears the choice and redraws the list.
 */
package com.dorraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dorraro.model.UserInfo;

import java.util.List;

/** The saved accounts, one to pick: the picked one shows checked. */
public class AccountAdapter extends BaseAdapter {
	private final Context context;
	private final List accounts;
	/**
	 * Position of the checked row; -1 means no row is checked.
	 */
	public int selected = -1;

	public AccountAdapter(Context context, List accounts) {
		this.context = context;
		this.accounts = accounts;
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the account's userIdx as the row id, so the list must hold UserInfo objects.
		return ((UserInfo) accounts.get(position)).userIdx;
	}

	public void remove(Object account) {
		accounts.remove(account);
		// Reset because positions shift after a removal, so the old index could check a different
		// account.
		selected = -1;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		CheckedTextView text = (CheckedTextView) convertView;
		text.setText(((UserInfo) accounts.get(position)).userName);
		text.setChecked(position == selected);
		return convertView;
	}
}
