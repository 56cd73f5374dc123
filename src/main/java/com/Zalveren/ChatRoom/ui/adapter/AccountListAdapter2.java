/*
 * Adapts a list of KeyValuePair accounts to account_item rows, with the key as the nickname and
 * the value in parentheses. The constructor reads the last login from ChatDatabase once, and the
 * row whose value equals that login's name shows a check mark. Rows are recycled through an
 * AccountItemViewHolder kept as the view's tag.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.database.ChatDatabase;
import com.Zalveren.ChatRoom.entity.KeyValuePair;
import com.Zalveren.ChatRoom.entity.UserDetail;

import java.util.List;

public class AccountListAdapter2 extends BaseAdapter {
	private List items;
	private Activity activity;
	private UserDetail currentUser;
	private ChatDatabase db;
	private AccountItemViewHolder holder = null;

	/**
	 * The database is open only for this read, so a later login is not reflected until a new
	 * adapter is built.
	 */
	public AccountListAdapter2(Activity activity, List items) {
		this.db = null;
		this.items = items;
		this.activity = activity;
		this.db = ChatDatabase.getInstance(activity);
		db.open();
		currentUser = db.getLastLogin();
		db.close();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Ids are just positions, so they shift when items are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.account_item, null);
			this.holder = new AccountItemViewHolder(this);
			this.holder.idText = ((TextView) convertView
					.findViewById(R.id.user_login_name));
			this.holder.nameText = ((TextView) convertView
					.findViewById(R.id.user_nickname));
			this.holder.checkMark = ((TextView) convertView
					.findViewById(R.id.mark_checked));
			convertView.setTag(this.holder);
		} else {
			this.holder = ((AccountItemViewHolder) convertView.getTag());
		}
		this.holder.nameText
				.setText(((KeyValuePair) this.items.get(position)).getKey());
		this.holder.idText.setText("("
				+ ((KeyValuePair) this.items.get(position)).getValue() + ")");
		// Visibility is set in both branches because a recycled row may still carry the mark from
		// another position. E.g. with last login "alice", only the row whose value is "alice"
		// shows it.
		if ((this.currentUser != null)
				&& (this.currentUser.loginName
						.equals(((KeyValuePair) this.items.get(position))
								.getValue()))) {
			this.holder.checkMark.setVisibility(View.VISIBLE);
		} else {
			this.holder.checkMark.setVisibility(View.GONE);
		}
		return convertView;
	}

}
