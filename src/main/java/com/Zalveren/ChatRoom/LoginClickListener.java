package com.Zalveren.ChatRoom;

import android.view.View;

import com.dorraro.model.UserInfo;

/** Logs in with the picked account (the newest when none is picked); with none saved, asks for one. */
class LoginClickListener implements View.OnClickListener {
	final AccountManage manage;

	LoginClickListener(AccountManage manage) {
		this.manage = manage;
	}

	@Override
	public void onClick(View v) {
		if (manage.adapter.selected < 0) {
			if (manage.adapter.getCount() == 0) {
				AddAccountClickListener.askAccount(manage);
				return;
			}
			AccountManage.userInfo = (UserInfo) manage.adapter.getItem(0);
		}
		AccountManage.login(manage);
	}
}
