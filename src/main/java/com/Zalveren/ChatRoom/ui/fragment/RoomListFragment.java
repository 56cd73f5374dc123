package com.Zalveren.ChatRoom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.RoomInfo;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.activity.ChatRoomActivity;
import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.wrapper.param.RxHttp;

/**
 * The hall's "channel" tab: the rooms the server lists, each row its name, anchor and audience; a
 * tap opens the room, at the room server of the server list. The other hall tabs are this list
 * over another of the server's room lists.
 */
public class RoomListFragment extends Fragment implements AdapterView.OnItemClickListener {
	private final List<RoomHome> rooms = new ArrayList<>();
	private ArrayAdapter<RoomHome> adapter;
	private Disposable request;
	private Disposable enterRequest;

	/** The server's list this tab shows. */
	protected String listPath() {
		return ApiUrls.partListPath;
	}

	/** Only the first tab shows the ad banner. */
	protected boolean showsBanner() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hall_room_list, container, false);
		view.findViewById(R.id.ad_banner).setVisibility(showsBanner() ? View.VISIBLE : View.GONE);
		ListView list = (ListView) view.findViewById(R.id.room_list);
		adapter = new ArrayAdapter<RoomHome>(inflater.getContext(), android.R.layout.simple_list_item_2,
				android.R.id.text1, rooms) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				RoomHome room = getItem(position);
				((TextView) row.findViewById(android.R.id.text1)).setText(room.getRoomName());
				((TextView) row.findViewById(android.R.id.text2)).setText(
						StringUtils.decode(room.getNickname()) + "  " + room.getOnlineNum());
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		load();
		return view;
	}

	private void load() {
		request = RxHttp.get(listPath()).setDomainToRoomIfAbsent().asResponsePageList(RoomHome.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::show, Throwable::printStackTrace);
	}

	private void show(PageList<RoomHome> page) {
		rooms.clear();
		if (page.getList() != null) {
			rooms.addAll(page.getList());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final RoomHome home = rooms.get(position);
		// every room of the list is served by the room server of the server list ("host:port;...")
		enterRequest = RxHttp.get(ApiUrls.serverPortListPath).setDomainToMainIfAbsent().asString()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(servers -> enter(home, servers.split(";")[0].split(":")), Throwable::printStackTrace);
	}

	private void enter(RoomHome home, String[] server) {
		RoomInfo room = new RoomInfo();
		room.roomId = home.getRoomId();
		room.title = home.getRoomName();
		room.iconUrl = home.getHeadImg();
		room.ip = server[0];
		room.port = Integer.parseInt(server[1].trim());
		UserStatus.currentRoom = room;
		startActivity(new Intent(getActivity(), ChatRoomActivity.class));
	}

	@Override
	public void onDestroyView() {
		if (request != null) {
			request.dispose();
		}
		if (enterRequest != null) {
			enterRequest.dispose();
		}
		super.onDestroyView();
	}
}
