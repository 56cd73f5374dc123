/*
 * Test screen with four buttons, each handing this activity to a listener that enters a test room.
 * Creating it starts a background thread that downloads an item config XML. The back key asks for
 * confirmation before exiting instead of closing the screen.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.view.AlertDialogBuilder;

public class TestRoomActivity extends BaseActivity {

	Button testButtonOne = null;
	Button testButtonTwo = null;
	Button testButtonThree = null;
	Button testButtonFour = null;
	private Handler handler4 = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pressbutton);

		// The notification manager is fetched here and only stored in the field.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		testButtonOne = (Button) findViewById(R.id.testButtonOne);
		testButtonTwo = (Button) findViewById(R.id.testButtonTwo);
		testButtonThree = (Button) findViewById(R.id.testButtonThree);
		testButtonFour = (Button) findViewById(R.id.testButtonFour);

		testButtonOne.setOnClickListener(new EnterLocalTestRoomListener(this));

		testButtonTwo.setOnClickListener(new EnterTestRoom14Listener(this));

		testButtonThree.setOnClickListener(new EnterTestRoom6Listener(this));

		testButtonFour.setOnClickListener(new EnterRemoteTestRoomListener(this));

		loadRoomConfig("http://room.chathall.example/item/item_config.xml");

	}

	void loadRoomConfig(String url) {
		// The download runs on its own thread, so onCreate returns without waiting for it.
		ItemConfigDownloadThread t = new ItemConfigDownloadThread(this, url);
		t.start();
	}

	NotificationManager notificationManager;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so this activity never closes on back by itself. Other keys go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showNotification();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	void showNotification() {

		// Exit runs ExitAppDialogListener, and the neutral cancel button uses EmptyDialogListener.
		new AlertDialogBuilder(this).setTitle("退出程序").setMessage("是否退出程序！")
				.setPositiveButton("退出", new ExitAppDialogListener(this))
				.setNeutralButton(getString(R.string.cancel),new EmptyDialogListener(this))

				.create().show();
	}

}
