/*
 * Builds the first view of the phone binding, a number field and a send button. The button sends a
 * pType=2 request through PhoneBindRequest; on success the activity moves to the code step.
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
import android.widget.Toast;

/** Step one of the binding: the phone number, which gets a code. */
public class BindPhoneFragment extends Fragment {
	public EditText numberInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		numberInput = new EditText(getActivity());
		numberInput.setHint("手机号");
		Button send = new Button(getActivity());
		send.setText("获取验证码");
		// The activity is looked up at tap time, so the callback works with the activity that
		// holds the fragment then.
		send.setOnClickListener(v -> {
			final PhoneBindActivity activity = (PhoneBindActivity) getActivity();
			String number = numberInput.getText().toString().trim();
			// Uri.encode keeps characters such as spaces or plus signs from breaking the query
			// string.
			PhoneBindRequest.send(activity, "pType=2&number=" + Uri.encode(number), (ok, msg) -> {
				if (ok) {
					activity.showBindFragment();
				} else {
					// On failure the request's own message is shown and the user stays on this
					// step.
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			});
		});
		root.addView(numberInput);
		root.addView(send);
		return root;
	}
}
