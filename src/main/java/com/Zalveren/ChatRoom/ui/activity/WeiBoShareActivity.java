/*
 * Shares the room through WeiboShareTarget and finishes straight away, showing no layout of its
 * own. The share body is built from the share_body string with the intent's roomTitle extra,
 * followed by a fixed sentence.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.social.share.WeiboShareTarget;

public class WeiBoShareActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (null != getIntent()) {
			String roomTitle =getIntent().getStringExtra("roomTitle");
			String body = getString(R.string.share_body, roomTitle);
			WeiboShareTarget wbs = new WeiboShareTarget();
			wbs.share(this, "ChatHall美女视频聊天", body
					+ "下载最新app，美女陪聊、视频互动、礼物助阵，大家一起嗨起来吧！",
					"http://mobile.chathall.example", "http://mobile.chathall.example/Download/icon@2x.png");
		}

		finish();

	}

}
