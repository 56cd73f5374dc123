/*
 * Shows the chat room's member list in a ListView and keeps it in step with the socket's room
 * data. onCreateView binds the views and the ChatRoom activity, onActivityCreated takes the
 * activity's SocketClient and points its handler at uiHandler, and only then can initUserList
 * build showList through UserListManager and attach a UserListAdapter. Handler and listener
 * callbacks reach addUser, removeUser and filterList through the static forwarders, and
 * refreshList rebuilds the list from the room collection picked by vipList and listType. showList
 * and searchResults are shared with the adapter and guarded by lock.
 */
package chatroom.show;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import chatroom.userlist.UserItem;
import chatroom.userlist.UserListManager;
import com.Global.UserInfo;
import com.Socket.SocketClient;
import com.dorraro.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class UsersFragment extends BaseFragment{
	ChatRoom chatRoom;
	public SocketClient socket;
	public int selectedIndex = -1;
	private View rootView;
	private ImageView backButton;
	private EditText searchInput;
	private ImageButton clearSearchButton;
	private String searchKeyword;
	RadioButton radioOne;
	RadioButton radioTwo;
	RadioButton radioThree;
	private TextView countTitle;
	TextView countText;
	UserListAdapter adapter = null;
	ListView userListView;
	/**
	 * Items built for the chosen list; the adapter holds this same list object, so edits appear
	 * after notifyDataSetChanged.
	 */
	List showList = new ArrayList<UserItem>();
	/**
	 * Subset of showList matching searchKeyword; while isSearched is true, adds and removes go
	 * here instead of showList.
	 */
	List searchResults = new ArrayList<UserItem>();
	UserListManager userListHelper;
	int roomCapacity;
	/**
	 * When true, refreshList uses vipUsers and addUser applies the identity and level rules
	 * instead of listType.
	 */
	boolean vipList = false;
	/**
	 * Picks the room collection in refreshList: 901 levelUsers, 902 users, 904 waitingUsers;
	 * initUserList sets 902.
	 */
	int listType;
	boolean isSearched = false;
	/**
	 * Set only at the end of initUserList; refreshList does nothing until then.
	 */
	boolean dataReady = false;
	Object lock = new Object();
	 
	CompoundButton.OnCheckedChangeListener checkListener =new ListTypeChangeListener(this);
	
	public Handler uiHandler =new UsersHandler(this);
 
	/**
	 * Linear scan returning the first index whose userId equals the given one, or -1; null entries
	 * are skipped and userId must be non-null. The monitor and lock are re-entrant, so callers
	 * already holding lock can call it.
	 */
	final synchronized int indexOfUser(String userId, List list) {
		synchronized (lock) {
			for (int i = 0; i < list.size(); i++) {
				UserItem user = (UserItem) list.get(i);
				if (user != null && userId.equals(user.userId))
					return i;
			}
		}
		return -1;
	}

	/**
	 * 
	 * @方法说明: 用户列表初期化，并装载Adapter
	 * @param fragment
	 */
	static void initUserList(UsersFragment fragment) {
		Logger.verbose(fragment.tag, "initUserList 用户列表初期化 start");
		// The room's user count is pushed to the activity before the list is built.
		int size = fragment.socket.room.users.size();
		fragment.chatRoom.setUserCount(size);
		fragment.chatRoom.showUserCount();
		// maxUsers must be a numeric string, or Integer.valueOf throws NumberFormatException.
		fragment.roomCapacity = Integer.valueOf(fragment.chatRoom.maxUsers);
		// Built once and reused on later calls, so a changed room capacity is not picked up.
		if (fragment.userListHelper == null) {
			fragment.userListHelper = new UserListManager(fragment.chatRoom,
					fragment.socket, fragment.roomCapacity);
		}
		// Clearing state and nulling adapter under lock means a concurrent addUser finds no
		// adapter to notify until the new one is attached.
		synchronized (fragment.lock) {
			fragment.searchResults.clear();
			fragment.showList.clear();
			fragment.dataReady = false;
			fragment.isSearched = false;
			fragment.adapter = null;
			fragment.listType = 902;
			List list = fragment.userListHelper
					.buildList(fragment.socket.room.users);
			fragment.showList.addAll(list);
		}
		Logger.verbose(fragment.tag, "initUserListView 用户列表View装载Adapter start");
		fragment.adapter = new UserListAdapter(fragment, fragment.chatRoom,
				fragment.showList);
		fragment.userListView.setAdapter(fragment.adapter);
		// Checked before the listeners are attached, so this initial check does not reach
		// checkListener.
		fragment.radioTwo.setChecked(true);
		fragment.radioOne.setOnCheckedChangeListener(fragment.checkListener);
		fragment.radioTwo.setOnCheckedChangeListener(fragment.checkListener);
		fragment.radioThree.setOnCheckedChangeListener(fragment.checkListener);
		// Entries above zero are user ids; each must also be in room.users, since its name is read
		// from there.
		for (int i = 0; i < fragment.socket.room.micUserIds.length; i++) {
			if (fragment.socket.room.micUserIds[i] > 0) {
				String userId = String.valueOf(fragment.socket.room.micUserIds[i]);
				String userName = ((UserInfo) fragment.socket.room.users
						.get(userId)).getUserName();
				fragment.chatRoom.targetPanel.addTarget(userId, userName);
				Logger.info(fragment.tag, "增加主播到操作对象上 userName--"
						+ userName);
			}
		}
		fragment.dataReady = true;
		Logger.info(fragment.tag, "initUserListView 用户列表View装载Adapter end");
		Logger.info(fragment.tag, "initUserList 用户列表初期化 end");
	}

	static void onSearchChanged(UsersFragment fragment, CharSequence s) {
		fragment.filterList(s);
	}

	static void onUserAdded(UsersFragment fragment, String sUserID) {
		fragment.addUser(sUserID);
	}

	/**
	 * 
	 * @方法说明: 搜索栏的处理方法
	 * @param s
	 */
	private void filterList(CharSequence s) {
		// A null text ends the search without clearing searchResults.
		if (s == null) {
			this.isSearched = false;
		} else {
			Logger.debug(tag, "searchList CharSequence s:" + s);
			this.searchResults.clear();
			synchronized (this.lock) {
				Logger.info(tag,
						"searchList showList.size():" + this.showList.size());
				// Case-sensitive substring match on name or id; for example "12" matches id
				// "10012345". An empty string matches every item with a non-empty name or id.
				for (int i = 0; i < this.showList.size(); i++) {
					UserItem item = (UserItem) this.showList.get(i);
					if (item != null
							&& ((!TextUtils.isEmpty(item.userName) && item.userName
									.contains(s))
									|| (!TextUtils.isEmpty(item.userId) && item.userId
											.contains(s)))) {
						this.searchResults.add((UserItem) this.showList.get(i));
					}
				}
			}

			this.isSearched = true;
			// Kept so addUser can test newcomers against the same keyword.
			this.searchKeyword = s.toString();
		}
	}

	/**
	 * 
	 * @方法说明: 添加用户到列表
	 * @param sUserID
	 *            void
	 */
	private synchronized void addUser(String sUserID) {
		UserInfo ui;
		UserItem item;

		try {
			// Ignored while the list is hidden or before initUserList has built the helper.
			if (!TextUtils.isEmpty(sUserID) && chatRoom.isUserListVisible()
					&& this.userListHelper != null) {
				Logger.info(tag, "onAddUser 添加用户到列表 sUserID:" + sUserID);
				ui = this.socket.room.getUser(sUserID);
				if (ui == null)
					return;

				item = new UserItem(userListHelper, ui);
				if (TextUtils.isEmpty(item.userId) || TextUtils.isEmpty(item.userName))
					return;

				// A user is added if identity is in [1000, 1900), or if level is at least 90 and
				// the room's adminLevel is above zero; searchResults is not touched.
				if (this.vipList) {
					synchronized (this.lock) {
						if (ui.getIdentity() >= 1000 && ui.getIdentity() < 1900) {
							this.showList.add(item);
							if (this.adapter != null)
								this.adapter.notifyDataSetChanged();
						} else if (ui.getLevel() >= 90 && this.socket.room.adminLevel > 0) {
							this.showList.add(item);
							if (this.adapter != null)
								this.adapter.notifyDataSetChanged();
						}
					}
				} else {
					// 901 accepts only level 40 and up, 902 accepts everyone, and any other type,
					// such as 904, drops the user.
					switch (this.listType) {
					case 901:
						if (ui.getLevel() < 40)
							return;
						break;
					case 902:
						break;
					default:
						return;
					}

					synchronized (this.lock) {
						if (this.isSearched) {
							// While searching, the user goes only into searchResults, and only
							// when id or name contains the keyword and the id is not already
							// present.
							if ((item.userId.contains(this.searchKeyword) || item.userName
									.contains(this.searchKeyword))
									&& indexOfUser(item.userId, this.searchResults) < 0) {
								this.searchResults.add(item);
								if (this.adapter != null)
									this.adapter.notifyDataSetChanged();
							}
						} else {
							// Outside search, a user whose id is already listed is skipped.
							if (indexOfUser(item.userId, this.showList) < 0) {
								this.showList.add(item);
								if (this.adapter != null)
									this.adapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		} catch (Exception localException1) {
			Logger.error(localException1);
		}
	}

	/**
	 * 
	 * @方法说明: 更新Adapter
	 * @param list
	 */
	private void updateAdapter(List list) {
		Logger.debug(tag, "updateAdapter isWhichList,isSearched:" + this.listType
				+ "," + this.isSearched);
		// A null list, as when listType is not 901, 902 or 904, leaves the display unchanged.
		if (list != null) {
			synchronized (this.lock) {
				this.showList.clear();
				this.showList.addAll(list);
			}
			if (!this.isSearched) {
				// adapter must already exist, so this needs initUserList to have run.
				this.adapter.notifyDataSetChanged();
			} else {
				// Re-filters from the current input text so searchResults follow the rebuilt
				// showList.
				filterList(this.searchInput.getText());
				this.adapter.notifyDataSetChanged();
			}
		}
	}

	static void onUserLeft(UsersFragment fragment, String sUserID) {
		fragment.removeUser(sUserID);
	}

	/**
	 * 
	 * @方法说明:从列表中移除指定用户
	 * @param sUserID
	 *            void
	 */
	private synchronized void removeUser(String sUserID) {
		try {
			Logger.info(tag, "onUserLeaveRoom 用户离开房间 sUserID:" + sUserID);
			// An empty id only logs and returns.
			if (TextUtils.isEmpty(sUserID))
				return;
		} catch (Exception localException1) {
			Logger.error(localException1);
			return;
		}

		try {
			UserInfo ui = this.socket.room.getUser(sUserID);
			// An id not found in the room is a no-op.
			if (ui != null) {
				// Removal from every room collection is done under the socket's userLock.
				synchronized (this.socket.userLock) {
					this.socket.room.removeUser(sUserID);
					this.socket.room.removeLevelUser(sUserID);
					this.socket.room.removeVipUser(sUserID);
					this.socket.room.waitingUsers.remove(ui);
				}

				// For a mic user the id is parsed to int, dropped from both mic structures, and
				// message 1138 with that int as arg1 goes to the mic panel.
				if (this.socket.room.micUsers.containsKey(sUserID)) {
					int i = Integer.valueOf(sUserID).intValue();
					this.socket.room.micUsers.remove(sUserID);
					this.socket.room.removeMicUser(i);
					this.chatRoom.micPanel.handler.sendMessage(this.chatRoom.micPanel.handler
							.obtainMessage(1138, i, 0));
				}

				if (this.userListHelper != null) {
					UserItem item = new UserItem(userListHelper, ui);
					// Message 1190 carries the removed user's item to this fragment's handler.
					this.uiHandler.sendMessage(this.uiHandler.obtainMessage(
							1190, item));

					if (this.chatRoom.isUserListVisible()) {
						synchronized (this.lock) {
							// While searching, only searchResults loses the user; showList keeps
							// it.
							if (this.isSearched) {
								int j = indexOfUser(item.userId,
										this.searchResults);
								if (j >= 0) {
									this.searchResults.remove(j);
									if (this.adapter != null)
										this.adapter.notifyDataSetChanged();
								}
							} else {
								int k = indexOfUser(item.userId, this.showList);
								if (k >= 0) {
									this.showList.remove(k);
									if (this.adapter != null)
										this.adapter.notifyDataSetChanged();
								}
							}
						}
					}
				}
			}
		} catch (Exception localException2) {
		}
	}

	static void refreshWaitingList(UsersFragment fragment) {
		// Only rebuilds while the list is visible, the type is 904 and the helper exists.
		if (fragment.chatRoom.isUserListVisible() && fragment.listType == 904
				&& fragment.userListHelper != null) {
			fragment.updateAdapter(fragment.userListHelper
					.buildList(fragment.socket.room.waitingUsers));
		}
	}

	static void resetSearch(UsersFragment fragment) {
		fragment.isSearched = false;
	}

	/**
	 * 
	 * @方法说明:刷新列表
	 */
	public final void refreshList() {
		if (this.dataReady && this.userListHelper != null) {
			List list = null;
			// vipList takes precedence over listType.
			if (this.vipList) {
				list = this.userListHelper.buildList(this.socket.room.vipUsers);
			} else {
				switch (this.listType) {
				case 901:
					list = this.userListHelper.buildList(this.socket.room.levelUsers);
					break;
				case 902:
					list = this.userListHelper.buildList(this.socket.room.users);
					break;
				case 904:
					list = this.userListHelper.buildList(this.socket.room.waitingUsers);
					break;
				}
			}
			updateAdapter(list);
		}
	}

	public final void setVipList(boolean b) {
		this.vipList = b;
	}

	/**
	 * 
	 * @方法说明: 设置人数和搜索框的ui
	 * @param b
	 *            void
	 */
	public final void setCountMode(boolean b) {
		// Count mode hides the type choices and search, and shows the VIP count.
		if (b) {
			this.radioOne.setVisibility(View.GONE);
			this.radioTwo.setVisibility(View.GONE);
			this.radioThree.setVisibility(View.GONE);
			this.searchInput.setVisibility(View.GONE);
			this.clearSearchButton.setVisibility(View.GONE);
			this.countTitle.setVisibility(View.VISIBLE);
			this.countText.setVisibility(View.VISIBLE);
			// Shows the VIP count once, in full-width parentheses; for example 3 users gives
			// "（3）".
			this.countText.setText("（" + this.socket.room.vipUsers.size() + "）");
		} else {
			this.countTitle.setVisibility(View.GONE);
			this.countText.setVisibility(View.GONE);
			this.radioOne.setVisibility(View.VISIBLE);
			this.radioTwo.setVisibility(View.VISIBLE);
			this.radioThree.setVisibility(View.VISIBLE);
			this.searchInput.setVisibility(View.VISIBLE);
			this.clearSearchButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.info(tag, "onActivityCreated.");
		// Takes the socket only if the activity has one, and redirects its callbacks to uiHandler.
		if (this.chatRoom.socketClient != null) {
			this.socket = this.chatRoom.socketClient;
			this.socket.handler = this.uiHandler;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.info(tag, "onCreateView.");
		this.rootView = inflater.inflate(2130903068, container, false);
		// If the activity is not a ChatRoom the cast throws; if it is null, no views are bound.
		this.chatRoom = ((ChatRoom) getActivity());
		if (this.chatRoom != null) {
			this.backButton = ((ImageView) this.rootView
					.findViewById(2131296413));
			this.backButton.setOnClickListener(new BackClickListener(this));

			this.radioOne = ((RadioButton) this.rootView
					.findViewById(2131296417));
			this.radioTwo = ((RadioButton) this.rootView
					.findViewById(2131296418));
			this.radioThree = ((RadioButton) this.rootView
					.findViewById(2131296419));
 

			this.countTitle = ((TextView) this.rootView
					.findViewById(2131296414));
			this.countText = ((TextView) this.rootView
					.findViewById(2131296415));

			this.searchInput = ((EditText) this.rootView
					.findViewById(2131296421));
			// Each text change goes through SearchTextWatcher.
			this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
			this.clearSearchButton = ((ImageButton) this.rootView
					.findViewById(2131296420));
			this.clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));
			this.clearSearchButton.setVisibility(View.VISIBLE);

			this.userListView = ((ListView) this.rootView
					.findViewById(2131296422));
		}
		return this.rootView;
	}
}
