/*
 * Keeps the room's user list view in step with socket events delivered to handleMessage. A
 * full-list message builds userListManager, fills showList from roomState.userMap and wires the
 * adapter and tabs; until it arrives, enter events and reloads are ignored. Enter and leave
 * messages add or remove one RoomSummary. Other codes rebuild showList from the roomState
 * collection chosen by isWhichList. showList backs the adapter, and searchList holds the entries
 * matching the last keyword.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.chat.UserListManager;
import com.Zalveren.ChatRoom.entity.RoomState;
import com.Zalveren.ChatRoom.entity.RoomState2;
import com.Zalveren.ChatRoom.entity.RoomSummary;
import com.Zalveren.ChatRoom.net.socket.RoomSocket;
import com.Zalveren.ChatRoom.ui.activity.ChatRoomActivity;
import com.Zalveren.ChatRoom.ui.adapter.UserListAdapter2;
import com.Zalveren.ChatRoom.util.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class UsersFragment extends BaseChatFragment {

	private View rootView;
	ChatRoomActivity activity;
	public RoomSocket chatSocket;
	private UserListManager userListManager;
	ListView userListView;

	private RadioButton radioAll, radioAdmin, radioOther;
	RadioButton radioDefault;
	private EditText searchInput;
	private ImageView searchButton;

	private int roomNumber;
	public int selectedIndex = -1;
	UserListAdapter2 userAdapter = null;
	/**
	 * Raw lists of RoomSummary; showList is the very object handed to the adapter, so in-place
	 * edits appear after notifyDataSetChanged.
	 */
	List showList = new ArrayList(), searchList = new ArrayList();
	private boolean isSpecialList = false;
	private String searchKeyword;
	/**
	 * Code for the roomState collection on show; reloadList maps 901 to seatMap, 902 to userMap,
	 * 904 to history and 908 to timeMap.
	 */
	int isWhichList;
	/**
	 * True once a non-null search text was applied; while true, addUser and removeUser also keep
	 * searchList in step.
	 */
	boolean isSearched = false;
	/**
	 * Cleared by initUserList and set at the end of setupAdapter; reloadList does nothing while it
	 * is false.
	 */
	boolean isOnload = false;

	/**
	 * Monitor held around edits and scans of the two lists, separate from chatSocket.lock.
	 */
	private Object listLock = new Object();

	private CompoundButton.OnCheckedChangeListener checkedListener = new UserTabCheckedListener(this);

	/**
	 * Static bridge that lets other classes reach the private searchUsers.
	 */
	static void filterUsers(UsersFragment fragment, CharSequence sequence) {
		fragment.searchUsers(sequence);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_users, container, false);
		activity = (ChatRoomActivity) getActivity();
		if (activity != null) {
			initViews();
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Takes the socket client and installs this fragment's handler as its roomHandler; with no
		// socket client neither happens.
		if (activity.socketClient != null) {
			chatSocket = activity.socketClient;
			chatSocket.roomHandler = handler;
		}
	}

	private void initViews() {
		radioAll = (RadioButton) rootView.findViewById(R.id.rb_all);
		radioAdmin = (RadioButton) rootView.findViewById(R.id.rb_admin);
		radioDefault = (RadioButton) rootView.findViewById(R.id.rb_default);
		radioOther = (RadioButton) rootView.findViewById(R.id.rb_other);

		searchInput = ((EditText) rootView.findViewById(R.id.et_search));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		searchButton = (ImageView) rootView.findViewById(R.id.iv_search);
		searchButton.setOnClickListener(new SearchToggleClickListener(this));
		userListView = (ListView) rootView.findViewById(R.id.listview_users);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Full rebuild; the online count shown by mainFragment is userMap's size, skipped when the
		// app reports low memory.
		case 1127:
			initUserList();
			if (!activity.appState.isLowMemory()) {
				activity.mainFragment
						.setOnlineCount(chatSocket.roomState.userMap.size());
			}
			break;
		case 1131:
			// 其他用户离开房间
			if (msg.obj != null) {
				// msg.obj carries the user id as a String, parsed with Integer.valueOf.
				removeUser(Integer.valueOf((String) msg.obj));
				if (!activity.appState.isLowMemory()) {
					activity.mainFragment
							.setOnlineCount(chatSocket.roomState.userMap.size());
				}
			}
			break;
		case 1130:
			// 其他用户进入房间
			if (msg.obj != null) {
				addUser(Integer.valueOf((String) msg.obj));
				if (!activity.appState.isLowMemory()) {
					activity.mainFragment
							.setOnlineCount(chatSocket.roomState.userMap.size());
				}
			}
			break;
		case 1165:
			refreshSpecialList();
			break;
		case 1166:
			refreshSpecialList();
			break;
		case 1149:
			if (userAdapter != null)
				userAdapter.notifyDataSetChanged();
			break;
		case 1190:
			//插入用户离开房间提示
			if (msg.obj != null) {
				RoomSummary summary = (RoomSummary) msg.obj;
				// A summary with id 0 or an empty title shows no notice.
				if (summary.id == 0 || TextUtils.isEmpty(summary.title)) {
					break;
				}
				activity.mainFragment.showRoomEntry(summary.id, summary.title);
			}
			break;
		default:
			break;
		}
	}

	private void initUserList() {
		Logger.printWarn(tag, "initUserList 用户列表初期化 start");
		roomNumber = activity.userId;

		// The manager is built once, with the first roomNumber, and reused by later calls.
		if (null == userListManager) {
			userListManager = new UserListManager(activity, chatSocket,
					roomNumber);
		}
		// Resets to the unfiltered 902 view; nulling userAdapter makes addUser and removeUser skip
		// notify calls until setupAdapter installs a new one.
		synchronized (listLock) {
			searchList.clear();
			showList.clear();
			isOnload = false;
			isSearched = false;
			userAdapter = null;
			isWhichList = 902;
			List list = userListManager.buildFromMap(chatSocket.roomState.userMap);
			showList.addAll(list);
		}
		setupAdapter();
		Logger.printDebug(tag, "initUserList 用户列表初期化 end");
	}

	private void setupAdapter() {
		userAdapter = new UserListAdapter2(activity, showList);
		userListView.setAdapter(userAdapter);
		// Checked before the listeners are attached, so on the first setup this check does not
		// reach checkedListener.
		radioDefault.setChecked(true);
		radioAll.setOnCheckedChangeListener(checkedListener);
		radioAdmin.setOnCheckedChangeListener(checkedListener);
		radioDefault.setOnCheckedChangeListener(checkedListener);
		radioOther.setOnCheckedChangeListener(checkedListener);
		int seatOwnerID; //麦序上的userID
		// Each positive entry of the static seatOwners array is a user id whose userMap title is
		// added as a target in mainFragment.
		for (int i = 0; i < RoomState.seatOwners.length; i++) {
			if (RoomState.seatOwners[i] > 0) {
				seatOwnerID = RoomState.seatOwners[i];
				String userName = chatSocket.roomState.userMap.get(
						String.valueOf(seatOwnerID)).getTitle();
				activity.mainFragment.addUserTarget(
						String.valueOf(seatOwnerID), userName, false);// 增加主播到操作对象
				Logger.printDebug(tag, "增加主播到操作对象上 userName--" + userName);
			}
		}
		activity.onSeatPageSelected(0);
		// Set only after the seat targets exist and onSeatPageSelected(0) has run, which opens
		// reloadList.
		isOnload = true;
	}

	/**
	 * Synchronized on the fragment, with listLock taken inside and again by indexOfUser; Java
	 * monitors are reentrant, so this nesting does not block.
	 */
	private synchronized void addUser(final int userId) {
		try {
			// Ignored for id 0, after the session ends, and before initUserList has built
			// userListManager.
			if (userId == 0 || !activity.isSessionActive() || userListManager == null) {
				return;
			}
			Logger.printDebug(tag, "onAddUser 添加用户到列表 sUserID:" + userId);
			RoomState2 user = chatSocket.roomState.getUser(userId);
			if (user == null) {
				return;
			}
			RoomSummary summary = new RoomSummary(user);
			if (summary.id == 0 || TextUtils.isEmpty(summary.title)) {
				return;
			}
			if (isSpecialList) {
				synchronized (listLock) {
					if (user.getRank() >= 1000
							&& user.getRank() < 1900) {
						showList.add(summary);
						if (userAdapter != null) {
							userAdapter.notifyDataSetChanged();
						}
					} else {
						if (user.getCount() >= 90
								&& chatSocket.roomState.vipCount > 0) {
							showList.add(summary);
							if (userAdapter != null) {
								userAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			} else {
				switch (isWhichList) {
				// The 901 view adds only users whose getCount() is at least 40.
				case 901:
					if (user.getCount() >= 40) {
						synchronized (listLock) {
							// While searching, the user still enters showList if absent;
							// searchList gains them only if the keyword is in the id or title,
							// e.g. keyword "12" matches id 3125.
							if (isSearched && indexOfUser(summary.id, showList) < 0) {
								showList.add(summary);
								if (userAdapter != null) {
									userAdapter.notifyDataSetChanged();
								}
							}
							if (isSearched) {
								if (String.valueOf(summary.id).contains(searchKeyword)
										|| summary.title.contains(searchKeyword)) {
									if (indexOfUser(summary.id, searchList) < 0) {
										searchList.add(summary);
										if (userAdapter != null) {
											userAdapter.notifyDataSetChanged();
										}
									}
								}	
							} else {
								// Without a search only showList changes, and indexOfUser keeps it
								// free of duplicates.
								if (indexOfUser(summary.id, showList) < 0) {
									showList.add(summary);
									if (userAdapter != null) {
										userAdapter.notifyDataSetChanged();
									}
								}
							}
						}		
					}
					break;
				// The 902 view takes every user, with the same search handling as 901.
				case 902:
					synchronized (listLock) {
						if (isSearched && indexOfUser(summary.id, showList) < 0) {
							showList.add(summary);
							if (userAdapter != null) {
								userAdapter.notifyDataSetChanged();
							}
						}
						if (isSearched) {
							if (String.valueOf(summary.id).contains(searchKeyword)
									|| summary.title.contains(searchKeyword)) {
								if (indexOfUser(summary.id, searchList) < 0) {
									searchList.add(summary);
									if (userAdapter != null) {
										userAdapter.notifyDataSetChanged();
									}
								}
							}
						} else {
							if (indexOfUser(summary.id, showList) < 0) {
								showList.add(summary);
								if (userAdapter != null) {
									userAdapter.notifyDataSetChanged();
								}
							}
						}
					}
					break;
				// Other views are not touched by enter events; they change through
				// refreshSpecialList or reloadList.
				default:
					break;
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	private synchronized void removeUser(int userId) {
		try {
			Logger.printDebug(tag, "onUserLeaveRoom 用户离开房间 sUserID:" + userId);

			if (userId == 0) {
				return;
			}

			try {
				// A user unknown to roomState is ignored entirely, so no leave notice is posted.
				RoomState2 user = chatSocket.roomState.getUser(userId);
				if (user != null) {
					// The four roomState removals happen together under the socket's lock.
					synchronized (chatSocket.lock) {
						chatSocket.roomState.removeUser(userId);
						chatSocket.roomState.removeGuest(userId);
						chatSocket.roomState.removeVip(userId);
						chatSocket.roomState.history.remove(user);
					}

					// For a user in blockMap, the entry is dropped, releaseSeat is called with
					// roomNumber, and chatFragment gets message 1138 with the id as arg1.
					if (chatSocket.roomState.blockMap.containsKey(String.valueOf(userId))) {
						chatSocket.roomState.blockMap.remove(String.valueOf(userId));
						chatSocket.roomState.releaseSeat(roomNumber);
						activity.chatFragment.handler.sendMessage(activity.chatFragment.handler
								.obtainMessage(1138, userId, 0));
					}

					if (userListManager != null) {
						RoomSummary summary = new RoomSummary(user);
						// The leave notice is queued on this fragment's own handler before the
						// session check, so it is shown even when the list edits below are
						// skipped.
						handler.sendMessage(handler.obtainMessage(1190, summary));
						if (!activity.isSessionActive()) {
							return;
						}
						synchronized (listLock) {
							// searchList changes while searching, and showList always does.
							int fullIndex = indexOfUser(summary.id, showList);
							if (isSearched && fullIndex >= 0) {
								showList.remove(fullIndex);
								if (userAdapter != null) {
									userAdapter.notifyDataSetChanged();
								}
							}
							if (isSearched) {
								int index = indexOfUser(summary.id, searchList);
								if (index >= 0) {
									searchList.remove(index);
									if (userAdapter != null) {
										userAdapter.notifyDataSetChanged();
									}
								}
							} else {
								int index = indexOfUser(summary.id, showList);
								if (index >= 0) {
									showList.remove(index);
									if (userAdapter != null) {
										userAdapter.notifyDataSetChanged();
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * Replaces showList's content in place, keeping the adapter's reference; a null list changes
	 * nothing. userAdapter is used without a null check, so setupAdapter must have run.
	 */
	private void updateAdapter(List list) {
		Logger.printInfo(tag, "updateAdapter isWhichList,isSearched:"
				+ isWhichList + "," + isSearched);
		if (list != null) {
			synchronized (listLock) {
				showList.clear();
				showList.addAll(list);
			}
			if (!isSearched) {
				userAdapter.notifyDataSetChanged();
			} else {
				// With a search active, searchList is rebuilt from the new showList using the
				// current text of searchInput.
				searchUsers(searchInput.getText());
				userAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 寻找用户实体在实体集合中的位置
	 * @param targetId 目标ID
	 * @param list 目标list
	 * @return 所在位置，找不到时为-1
	 */
	final synchronized int indexOfUser(int targetId, List list) {
		// Linear scan that skips null entries and returns -1 when absent; callers may already hold
		// both monitors and re-enter them.
		synchronized (listLock) {
			RoomSummary summary;
			for (int i = 0; i < list.size(); i++) {
				summary = (RoomSummary) list.get(i);
				if (summary != null && targetId == summary.id) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * @param s 搜索内容CharSequence
	 *  在list中根据关键字进行用户过滤
	 */
	private void searchUsers(CharSequence s) {
		// A null text only ends the search; searchList keeps its old entries.
		if (s == null) {
			isSearched = false;
		} else {
			Logger.printInfo(tag, "searchList CharSequence s:" + s);
			// An empty text matches every entry with a title or a non-zero id, since any string
			// contains the empty string.
			searchList.clear();
			synchronized (listLock) {
				Logger.printDebug(tag, "searchList showList.size():" + showList.size());
				for (int i = 0; i < showList.size(); i++) {
					RoomSummary summary = (RoomSummary) showList.get(i);
					if (summary == null) {
						continue;
					}
					// Matches on the title or on the id as text, e.g. "7" matches id 17 titled
					// "Ann" and id 20 titled "B7"; id 0 never matches by id.
					if ((!TextUtils.isEmpty(summary.title) && summary.title.contains(s))
							|| (summary.id != 0 && String.valueOf(
							summary.id).contains(s))) {
						searchList.add(showList.get(i));
					}
				}
			}
			isSearched = true;
			searchKeyword = s.toString();
		}
	}

	/** 当前列表类型为904时重新加载该列表 */
	private void refreshSpecialList() {
		if (!activity.isSessionActive()) {
			return;
		}
		// Only the 904 view, rebuilt from roomState.history, is refreshed; other views ignore the
		// two triggering messages.
		if (isWhichList == 904
				&& null != userListManager) {
			List list = userListManager.buildFromMap(chatSocket.roomState.history);
			updateAdapter(list);
		}
	}

	public void reloadList() {
		// Does nothing until setupAdapter has finished and the manager exists.
		if (!isOnload || null == userListManager) {
			return;
		}
		List list = null;
		if (isSpecialList) {
			list = userListManager.buildFromMap(chatSocket.roomState.timeMap);
		} else {
			// An unknown code leaves list null, which updateAdapter ignores.
			switch (isWhichList) {
			case 901:
				list = userListManager.buildFromMap(chatSocket.roomState.seatMap);
				break;
			case 902:
				list = userListManager.buildFromMap(chatSocket.roomState.userMap);
				break;
			case 904:
				list = userListManager.buildFromMap(chatSocket.roomState.history);
				break;
			case 908:
				list = userListManager.buildFromMap(chatSocket.roomState.timeMap);
				break;
			default:
				break;
			}
		}
		updateAdapter(list);
	}
}
