/*
 * Builds the code step in code, with a number field for the received code and a bind button. A tap
 * sends the account id, the number given in the arguments and the typed code with pType 3. On
 * success the hosting PhoneBindActivity finishes with a result. On error it shows the error's
 * message.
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
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.activity.PhoneBindActivity;
import com.tg.live.util.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/** The phone binding's last step: the code sent to the number ("number") binds it to the account (pType 3). */
public class PhoneVerifyFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only a PhoneBindActivity host works, because of this cast.
		final PhoneBindActivity activity = (PhoneBindActivity) getActivity();
		// The fragment must be created with arguments that hold "number". Without an arguments
		// bundle this line throws.
		final String number = getArguments().getString("number");
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Declared final because the click listener reads it when the button is tapped.
		final EditText code = new EditText(activity);
		code.setHint(R.string.verify_code_hint);
		code.setInputType(InputType.TYPE_CLASS_NUMBER);
		layout.addView(code);
		Button bind = new Button(activity);
		bind.setText(R.string.phone_bind);
		bind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user id is read at tap time from the application, which must be a UserStatus
				// with a session.
				long userIdx = ((UserStatus) activity.getApplication()).userSession.getId();
				// The code is sent exactly as typed, without trimming or a length check. The
				// server alone decides whether it matches.
				RxHttp.get(ApiUrls.verifyPhonePath).setDomainToMobileIfAbsent().add("userIdx", userIdx).add("number", number)
						.add("code", code.getText().toString()).add("pType", 3)
						.asResponse(String.class)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(bound -> activity.finishWithResult(), error -> activity.showToast(error.getMessage()));
			}
		});
		layout.addView(bind);
		return layout;
	}
}
