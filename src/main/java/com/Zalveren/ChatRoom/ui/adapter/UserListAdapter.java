package com.Zalveren.ChatRoom.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.database.ChatDatabase;
import com.Zalveren.ChatRoom.entity.UserDetail;

import java.util.List;

/**
 * The saved logins of the account screen: each row the login name and a delete button, shown in
 * select mode; deleting forgets the login. A row with an empty name separates the current account.
 */
public class UserListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<UserDetail> items;

	public UserListAdapter(Activity activity, List<UserDetail> items) {
		this.activity = activity;
		this.items = items;
	}

	public List<UserDetail> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.account_manage_item, parent, false);
		final UserDetail account = items.get(position);
		((TextView) row.findViewById(R.id.user_login_name)).setText(account.loginName);
		ImageView delete = (ImageView) row.findViewById(R.id.btn_account_delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatDatabase db = ChatDatabase.getInstance(activity);
				db.open();
				db.deleteLogin(account.id);
				db.close();
				items.remove(account);
				notifyDataSetChanged();
			}
		});
		return row;
	}
}
