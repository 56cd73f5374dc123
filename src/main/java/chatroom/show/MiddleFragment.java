package chatroom.show;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Global.UserStatus;
import com.Zalveren.ChatRoom.R;

/** The room's input bar and its hint line; the text typed outlives the room going to the background. */
public class MiddleFragment extends BaseFragment {
	/** Set when the room went to the background with its text kept in UserStatus.pendingChatText. */
	private static boolean hidden;
	public EditText inputEdit;
	public View inputBar;
	public View hintView;

	public static void onRoomHidden() {
		hidden = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.room_middle, container, false);
		inputEdit = (EditText) root.findViewById(R.id.room_middle_input);
		inputBar = root.findViewById(R.id.room_middle_input_bar);
		hintView = root.findViewById(R.id.room_middle_hint);
		if (hidden && !TextUtils.isEmpty(UserStatus.pendingChatText)) {
			inputEdit.setText(UserStatus.pendingChatText);
		}
		hidden = false;
		return root;
	}

	/** Tells the user the room is being joined again. */
	public void onReconnect() {
		if (hintView instanceof TextView) {
			((TextView) hintView).setText("正在重新建立连接...");
			hintView.setVisibility(View.VISIBLE);
		}
	}

	public void release() {
		if (inputEdit != null) {
			inputEdit.setText("");
		}
	}
}
