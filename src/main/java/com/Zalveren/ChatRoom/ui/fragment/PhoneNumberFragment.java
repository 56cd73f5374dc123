/*
 * Builds the number step of the phone binding in code, with a phone-type field above a next
 * button. A tap checks the trimmed number locally, then sends it to the server with pType 2. The
 * reply comes back on the main thread to the hosting PhoneBindActivity, which shows a background
 * notification on success or the error's message as a toast.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.ui.activity.PhoneBindActivity;
import com.tg.live.util.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/** The phone binding's number step: the server sends a code to the number (pType 2), then the code step follows. */
public class PhoneNumberFragment extends Fragment {
	/**
	 * Public so that code outside this fragment can read the typed number. It stays null until the
	 * view is created.
	 */
	public EditText phoneInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only a PhoneBindActivity host works here, because any other activity fails this cast.
		final PhoneBindActivity activity = (PhoneBindActivity) getActivity();
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		phoneInput = new EditText(activity);
		phoneInput.setHint(R.string.phone_num);
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		layout.addView(phoneInput);
		Button next = new Button(activity);
		next.setText(R.string.next_step);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed so that spaces typed around the number do not fail the format check.
				String number = phoneInput.getText().toString().trim();
				// The number must be exactly eleven digits with a leading 1, such as a 1 followed
				// by ten digits. A number with a plus sign, a dash or twelve digits gets the
				// format toast and sends nothing.
				if (!number.matches("1\\d{10}")) {
					activity.showToast(getString(R.string.phone_format_error));
					return;
				}
				// The number is sent as the trimmed text. The mobile domain is used only when the
				// path carries no domain of its own.
				RxHttp.get(ApiUrls.verifyPhonePath).setDomainToMobileIfAbsent().add("number", number).add("pType", 2).asResponse(String.class)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(reply -> activity.showBackgroundNotification(),
								error -> activity.showToast(error.getMessage()));
			}
		});
		layout.addView(next);
		return layout;
	}
}
