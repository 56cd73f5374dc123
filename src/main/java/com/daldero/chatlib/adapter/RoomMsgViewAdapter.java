/*
 * Binds ChatMessageEntity rows to three layouts chosen by selfSend, and relays the server's
 * receipt to the room. Each constructor call makes the new adapter the one the static mHandler
 * serves, through a weak reference that still lets a dropped adapter be collected. A message of
 * what 1277 on mHandler becomes a redraw request (what 1, type 1) on that adapter's roomHandler.
 */
package com.daldero.chatlib.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldero.chatlib.R;
import com.daldero.chatlib.entity.ChatMessageEntity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The messages of one private chat: the user's own on the right (selfSend 1), the anchor's on the
 * left, and the "recharge to chat" row (selfSend 3) whose link asks the host (a RoomIntent) to open
 * recharge. The server's receipt for a sent message (1277 on mHandler) has the room redraw.
 */
public class RoomMsgViewAdapter extends BaseAdapter {

	/** Implemented by the screen hosting the chat room: opens recharge. */
	public interface RoomIntent {
		void intentRecharge();
	}

	private static WeakReference<RoomMsgViewAdapter> current;

	public static final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			RoomMsgViewAdapter adapter = current != null ? current.get() : null;
			// The receipt is dropped when no adapter is alive, when it has no room handler, or
			// when its context is an Activity that is finishing.
			if (msg.what == 1277 && adapter != null && adapter.roomHandler != null
					&& !(adapter.context instanceof Activity && ((Activity) adapter.context).isFinishing())) {
				Bundle bundle = new Bundle();
				bundle.putLong("type", 1);
				Message redraw = adapter.roomHandler.obtainMessage(1);
				redraw.setData(bundle);
				adapter.roomHandler.sendMessage(redraw);
			}
		}
	};

	private final Context context;
	private final List<ChatMessageEntity> messages;
	private final Handler roomHandler;

	public RoomMsgViewAdapter(Context context, List<ChatMessageEntity> messages, long loginAccount,
			long broadcasterId, int userLevel, Handler roomHandler) {
		this.context = context;
		this.messages = messages;
		this.roomHandler = roomHandler;
		current = new WeakReference<>(this);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This must stay 3 to match the range 0 to 2 of getItemViewType, or a recycled view could
		// reach the wrong kind of row.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		int selfSend = messages.get(position).isSelfSend();
		// selfSend 3 maps to 2 (the recharge row), 1 maps to 1 (right), and every other value maps
		// to 0 (left).
		return selfSend == 3 ? 2 : selfSend == 1 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessageEntity message = messages.get(position);
		int type = getItemViewType(position);
		// The list only recycles a view from a row of the same type, so a layout is chosen only
		// for new views.
		if (convertView == null) {
			int layout = type == 2 ? R.layout.chat_sdk_item_msg_text_content
					: type == 1 ? R.layout.chat_sdk_item_msg_text_right : R.layout.chat_sdk_item_msg_text_left;
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		if (type == 2) {
			// The listener is set again on each bind, and a context that isn't a RoomIntent makes
			// the tap do nothing.
			convertView.findViewById(R.id.chat_sdk_tv_user_recharge).setOnClickListener(v -> {
				if (context instanceof RoomIntent) {
					((RoomIntent) context).intentRecharge();
				}
			});
			// The recharge row has no time or text to fill, so binding ends here.
			return convertView;
		}
		((TextView) convertView.findViewById(R.id.chat_sdk_tv_sendtime)).setText(
				new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getMessage_time())));
		((TextView) convertView.findViewById(R.id.chat_sdk_tv_chatcontent)).setText(message.getMessage_content());
		// Only the anchor's left rows show a name, taken from the broadcaster. The time above is
		// read as milliseconds.
		if (type == 0) {
			((TextView) convertView.findViewById(R.id.chat_sdk_tv_username)).setText(message.getBroadcaster().getNickname());
		}
		return convertView;
	}
}
