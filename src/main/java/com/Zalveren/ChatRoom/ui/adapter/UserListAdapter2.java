/*
 * Shows a raw list of RoomSummary objects as single-line platform rows, reusing a recycled
 * TextView or inflating a new one. Each row reads the title followed by the id in brackets, so a
 * title "host" with id 42 shows as "host (42)".
 */
package com.Zalveren.ChatRoom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zalveren.ChatRoom.entity.RoomSummary;

import java.util.List;

/** The rows of the room's user list: each user's name and id. */
public class UserListAdapter2 extends BaseAdapter {
    private final Context context;
    private final List users;

    public UserListAdapter2(Context context, List users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the records, so every element must be a RoomSummary or the cast fails.
        return ((RoomSummary) users.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        RoomSummary user = (RoomSummary) users.get(position);
        row.setText(user.title + " (" + user.id + ")");
        return row;
    }
}
