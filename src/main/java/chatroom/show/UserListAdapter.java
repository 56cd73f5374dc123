/*
 * Adapts the room's user list, or its search results while a search is active, to two-line rows.
 * Every count and fetch goes through rows(), so a change to the search state needs
 * notifyDataSetChanged before the list is drawn again.
 */
package chatroom.show;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import chatroom.userlist.UserItem;

import java.util.List;

/** The rows of the room's user list: name, then id and level. */
public class UserListAdapter extends BaseAdapter {
	private final UsersFragment fragment;
	private final List list;

	public UserListAdapter(UsersFragment fragment, ChatRoom room, List list) {
		this.fragment = fragment;
		this.list = list;
	}

	/** The search results while searching, else the list. */
	private List rows() {
		// Read on each call, so the adapter never caches a size; the count and the items always
		// come from the same list.
		return fragment.isSearched ? fragment.searchResults : list;
	}

	@Override
	public int getCount() {
		return rows().size();
	}

	@Override
	public Object getItem(int position) {
		return rows().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable once rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; only new ones are inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// For example, id "123" at level 5 shows as "123  Lv5" under the name.
		UserItem item = (UserItem) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.userName);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.userId + "  Lv" + item.level);
		return convertView;
	}
}
