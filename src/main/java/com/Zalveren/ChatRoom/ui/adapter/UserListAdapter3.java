/*
 * Adapts a list of PushMessage items to moreinfo_item rows. Each row shows the message content,
 * its timestamp formatted by DateUtils2 and a status label picked from the message type. The type
 * also serves as the item id. Out-of-range positions give null from getItem and -1 from getItemId
 * instead of throwing. Views are recycled through UserViewHolder tags.
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.PushMessage;
import com.Zalveren.ChatRoom.util.DateUtils2;

import java.util.List;

public class UserListAdapter3 extends BaseAdapter{
	private Activity activity;
	private List users = null;
	private UserViewHolder holder = null;

	public UserListAdapter3(Activity activity, List users){
		this.activity = activity;
		this.users = users;
	}
	
	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int location) {
		// Bounds are checked, so an index like -1 or getCount() returns null rather than throwing.
		if(location >=0 && location<getCount())
			return users.get(location);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// E.g. a type-2 message at position 3 has id 2, so ids repeat across rows with the same
		// type.
		if(position >=0 && position<getCount())
			return ((PushMessage) users.get(position)).getMessageType();
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new UserViewHolder(this);
			
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.moreinfo_item, null);
			
			holder.icon = (ImageView)  convertView.findViewById(R.id.image_stat_icon);
			holder.statusText = (TextView) convertView.findViewById(R.id.text_status);
			holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
			holder.valueText = (TextView) convertView.findViewById(R.id.text_value);
			
			convertView.setTag(holder);
		}
		else
			holder = (UserViewHolder) convertView.getTag();
		
		// Runs after the holder is set for this row, since bindStatus writes through that field.
		bindStatus(position);
		holder.nameText.setText(((PushMessage) users.get(position)).getContent());
		holder.valueText.setText(DateUtils2.formatTimestamp((((PushMessage) users.get(position)).getTimeStamp())));
		return convertView;
	}
	

    /**
     * Types 1, 2 and 3 pick the kick, top-broadcast and stopping labels from string resources, and
     * only type 1 also sets the icon. Other types change neither.
     */
    private void bindStatus(int position) {
        int statusCode = ((PushMessage) users.get(position)).getMessageType();
        if(statusCode == 1){
	        holder.icon.setImageResource(R.drawable.status_small_private);
	        holder.statusText.setText(activity.getString(R.string.str_kick));
        }else if(statusCode == 2){
	        holder.statusText.setText(activity.getString(R.string.str_topbroadcast));
        }else if(statusCode == 3){
	        holder.statusText.setText(activity.getString(R.string.str_stopping));
        } 
    }
}
