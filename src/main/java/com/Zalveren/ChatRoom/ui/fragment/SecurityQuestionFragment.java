package com.Zalveren.ChatRoom.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.activity.PhoneBindActivity;

/** The phone binding's first step: the account's password confirms that the owner binds the phone. */
public class SecurityQuestionFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final PhoneBindActivity activity = (PhoneBindActivity) getActivity();
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText password = new EditText(activity);
		password.setHint(R.string.password_hint);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(password);
		Button next = new Button(activity);
		next.setText(R.string.next_step);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String expected = ((UserStatus) activity.getApplication()).userSession.getPassword();
				if (password.getText().toString().equals(expected)) {
					activity.showCodeStep();
				} else {
					activity.showToast(getString(R.string.password_wrong));
				}
			}
		});
		layout.addView(next);
		return layout;
	}
}
