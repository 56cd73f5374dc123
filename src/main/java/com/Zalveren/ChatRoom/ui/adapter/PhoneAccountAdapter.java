/*
 * Shows a list of UserDetail accounts as accounts_item rows, each displaying its login name. Taps
 * on a row or its delete button reach an OnAccountActionListener with the row's position. The
 * listener is read at tap time, so setListener may follow the building of rows but must come
 * before any tap.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserDetail;

import java.util.List;

public class PhoneAccountAdapter extends BaseAdapter{
	private Context context;
	public OnAccountActionListener listener;
	private List accounts = null;

	public PhoneAccountAdapter(Context context, List accounts) {
		super();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder2 holder = null;
		// A view without a tag is inflated afresh rather than reused, so a holder is always
		// present afterwards.
		if(convertView == null || convertView.getTag()==null){
			holder = new AccountViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.accounts_item, null);
			
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_account_item);
			holder.nameText = (TextView)convertView.findViewById(R.id.text_accountitem_name);
			holder.deleteButton = (ImageView)convertView.findViewById(R.id.btn_accountitem_delete);
			
			convertView.setTag(holder);
		}
		else
			holder = (AccountViewHolder2) convertView.getTag();
		
		holder.nameText.setText(((UserDetail) accounts.get(position)).loginName);
		
		// New listeners are attached on every bind because a recycled view now shows another
		// position. E.g. a view that showed row 0 and is reused for row 7 then reports 7.
		holder.layout.setOnClickListener(new AccountClickListener(this,position));
		holder.deleteButton.setOnClickListener(new AccountDeleteListener(this,position));
		
		return convertView;
	}
	
	public void setListener(OnAccountActionListener listener){
		this.listener = listener;
	}

}
