/*
 * Shows the room's status line and a running list of socket messages, and keeps the room's private
 * chats.
 */
package chatroom.show;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Socket.SocketClient;
import com.Zalveren.ChatRoom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The room's lines: its status, and what the room socket tells (who came in...). */
public class RoomPanel extends BaseFragment {
	/** The private chats open in the room, by user id; ChatRoom carries them over a layout switch. */
	public Map sessions = new HashMap();
	/**
	 * Socket messages arrive on another thread; they are posted here so the lines list and adapter
	 * are only touched on the main thread.
	 */
	private final Handler ui = new Handler(Looper.getMainLooper());
	private final List lines = new ArrayList();
	private ArrayAdapter adapter;
	private TextView statusView;
	private String status;

	/**
	 * Lines that arrive before the view exists are still added; the adapter is later built over
	 * this same list, so they show up then.
	 */
	public SocketClient.MessageListener messageListener = new SocketClient.MessageListener() {
		@Override
		public void onMessage(final String text) {
			ui.post(new Runnable() {
				@Override
				public void run() {
					lines.add(text);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.room_panel, container, false);
		statusView = (TextView) root.findViewById(R.id.room_panel_status);
		// Shows a status set before the view existed, since showStatus always stores the text
		// first.
		statusView.setText(status);
		// Wraps the shared lines list directly, so adding to it and notifying is enough to redraw.
		adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, lines);
		((ListView) root.findViewById(R.id.room_panel_list)).setAdapter(adapter);
		return root;
	}

	/**
	 * Safe to call before onCreateView: the text is kept and applied when the view is built.
	 */
	public void showStatus(String text) {
		status = text;
		if (statusView != null) {
			statusView.setText(text);
		}
	}

	/**
	 * Empties the lines and the private chats, then redraws the list if it exists.
	 */
	public void release() {
		lines.clear();
		sessions.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
