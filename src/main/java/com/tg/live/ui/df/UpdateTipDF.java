/*
 * A centred 300 dp popup showing the fixed message from df_update_tip; its confirm button closes
 * it.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.ScreenUtils;

/**
 * Tells the user that the new version downloads over Wi-Fi and installs when done.
 */
public class UpdateTipDF extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_update_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, once the dialog window exists, at the same 300 dp width UpdateDF uses.
        showWithAnimation(Gravity.CENTER, ScreenUtils.dpToPx(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
