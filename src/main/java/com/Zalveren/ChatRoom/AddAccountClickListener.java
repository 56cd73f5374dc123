/*
 * Handles the add-account button by showing a dialog with a name field and a password field; its
 * login button builds an account from them and starts the login.
 */
package com.Zalveren.ChatRoom;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorraro.model.UserInfo;

/** Another account: asks for its name (or phone) and password, then logs in with it. */
class AddAccountClickListener implements View.OnClickListener {
	final AccountManage manage;

	AddAccountClickListener(AccountManage manage) {
		this.manage = manage;
	}

	@Override
	public void onClick(View v) {
		askAccount(manage);
	}

	/**
	 * This is static so the footer row and the login button (when no account is saved) open the
	 * same dialog.
	 */
	static void askAccount(final AccountManage manage) {
		LinearLayout form = new LinearLayout(manage);
		form.setOrientation(LinearLayout.VERTICAL);
		final EditText name = new EditText(manage);
		name.setHint("账号/手机号");
		final EditText password = new EditText(manage);
		password.setHint("密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		form.addView(name);
		form.addView(password);
		new AlertDialog.Builder(manage).setTitle("添加账号").setView(form)
				.setPositiveButton("登录", (d, w) -> {
					// If either field is empty the dialog just closes and nothing is logged in.
					if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(password.getText())) {
						return;
					}
					UserInfo account = new UserInfo();
					// The name is trimmed but the password is kept as typed, since spaces may be
					// part of it.
					account.userName = name.getText().toString().trim();
					account.password = password.getText().toString();
					// This must be set before the login, because DataHandler later reads this
					// object's password to save the login.
					AccountManage.userInfo = account;
					AccountManage.login(manage);
				})
				.setNegativeButton("取消", null).show();
	}
}
