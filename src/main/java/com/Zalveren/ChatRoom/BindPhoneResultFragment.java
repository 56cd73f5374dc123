/*
 * Builds the second view of the phone binding, a code field and a bind button. The button sends a
 * pType=3 request with the number, user index and code, then tells the activity whether binding
 * worked.
 */
package com.Zalveren.ChatRoom;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Global.UserStatus;
import com.dorraro.model.UserInfo;

/** Step two of the binding: the code sent to the number (arguments "number", "user") binds it to the user. */
public class BindPhoneResultFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		final EditText codeInput = new EditText(getActivity());
		codeInput.setHint("验证码");
		Button bind = new Button(getActivity());
		bind.setText("绑定");
		bind.setOnClickListener(v -> {
			final PhoneBindActivity activity = (PhoneBindActivity) getActivity();
			// The fragment's arguments must be set before the tap; getArguments() returning null
			// would throw here.
			UserInfo user = (UserInfo) getArguments().getSerializable("user");
			// With no "user" argument, the logged-in account's idx from the app settings is used
			// instead.
			String idx = user != null ? String.valueOf(user.userIdx) : ((UserStatus) activity.getApplicationContext()).settings.idx;
			// The number comes from the arguments rather than from the first step's view, so both
			// fragments must agree on it.
			PhoneBindRequest.send(activity, "pType=3&number=" + Uri.encode(getArguments().getString("number")) + "&userIdx=" + idx
					+ "&code=" + Uri.encode(codeInput.getText().toString().trim()), (ok, msg) -> {
				if (ok) {
					activity.onBindSuccess();
				} else {
					activity.showBindToast();
				}
			});
		});
		root.addView(codeInput);
		root.addView(bind);
		return root;
	}
}
