/*
 * Shows the stored messages of one type in a list. The type comes from the launching intent's
 * "message_type" bundle under the key "type". Each database call gets the shared DataHelper
 * instance again through getInstance and runs the same steps in order: open, begin a transaction,
 * do the work, commit, close. The messageDb field therefore holds the handle from the most recent
 * call and is reopened for every operation.
 */
package com.Zalveren.ChatRoom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorraro.adapter.MessageAdapter;
import com.dorraro.db.DataHelper;
import com.dorraro.util.ActivityHelper;
import com.dorraro.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MessageEditor extends BaseActivity {
	private Button backButton;
	private Button clearButton;
	private TextView titleView;
	int messageType;
	ListView messageList;
	MessageAdapter messageAdapter;
	DataHelper messageDb = null;
	ImageView emptyImage;

	/**
	 * Passes the type and 10 as the second and third arguments of a query keyed by Msg.queryKey.
	 * The query runs inside a transaction that is committed before the handle is closed.
	 */
	final List loadMessages(int messagetype) {
		List messages = new ArrayList();

		messageDb = DataHelper.getInstance(this);
		messageDb.open();
		messageDb.beginTransaction();
		messages = (ArrayList) messageDb.query(Msg.queryKey, messagetype, 10);
		messageDb.commit();

		messageDb.close();
		return messages;

	}

	// Removes every stored message of the given type.
	static void clearMessages(MessageEditor editor, int messagetype) {
		editor.messageDb = DataHelper.getInstance(editor);
		editor.messageDb.open();
		editor.messageDb.beginTransaction();
		editor.messageDb.deleteByType(messagetype);
		editor.messageDb.commit();
		editor.messageDb.close();
	}

	// Removes the messages currently selected in the adapter.
	static void deleteSelectedMessages(MessageEditor editor) {
		// The selected ids are read before the database is opened. Each element is cast to Long as
		// the loop reaches it. An empty selection still opens, begins and commits a transaction
		// that deletes nothing.
		List selectedIds = editor.messageAdapter.getSelectedIds();
		editor.messageDb = DataHelper.getInstance(editor);
		editor.messageDb.open();
		editor.messageDb.beginTransaction();
		for (Long id : (List<Long>) selectedIds) {
			Logger.debug(editor.tag, "deleteMessageID>>" + id);
			editor.messageDb.deleteById(id.longValue());
		}
		editor.messageDb.commit();
		editor.messageDb.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messageeditor);

		Intent intent = getIntent();
		// Without the "message_type" bundle nothing is looked up or bound. Every view field,
		// messageType and every listener stay unset, and the screen shows only the bare layout.
		Bundle data = intent.getBundleExtra("message_type");
		if (data != null) {
			messageType = data.getInt("type");
			backButton = (Button) this.findViewById(R.id.back);
			clearButton = (Button) this.findViewById(R.id.message_clear);
			titleView = (TextView) this.findViewById(R.id.message_title);
			messageList = (ListView) this.findViewById(R.id.ListView01);
			emptyImage = (ImageView) this.findViewById(R.id.emptylayout);

			String title = ActivityHelper.getTitleByType(messageType);
			titleView.setText(title);
			List messages = loadMessages(messageType);
			// A null result and an empty result both take the toast branch. In that case no
			// adapter is created, so messageAdapter stays null and the list has nothing bound.
			if (messages == null || messages.isEmpty()) {
				Toast.makeText(this, getString(R.string.message_none), 3000)
						.show();
			} else {
				messageAdapter = new MessageAdapter(this, messages);
				messageList.setAdapter(messageAdapter);
			}
			// The listeners are attached in both branches, so the buttons respond even when there
			// are no messages. Each listener is built with this activity.
			backButton.setOnClickListener(new MessageEditorBackListener(this));
			clearButton.setOnClickListener(new MessageEditorClearListener(this));
			messageList
					.setOnItemClickListener(new MessageItemClickListener(this));

			emptyImage.setOnClickListener(new MessageEditorDeleteListener(this));

		}
	}
}
