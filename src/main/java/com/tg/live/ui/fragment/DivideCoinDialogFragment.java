/*
 * Shows the static notice from df_divide_coin in a centred, full-width popup with the custom popup
 * animation; its OK button closes it.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;

/**
 * The voice-room coin bonus entrance (config entry 21): tells how the day's coin bonus is shared.
 */
public class DivideCoinDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_divide_coin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styled in onStart, when the dialog window exists; the wrap_content height leaves the
        // popup's height to the layout.
        applyWindowStyle(Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.Animation_CustomPopup);
    }
}
