/*
 * Shows a centered 240 by 174 dp dialog built from the network_tip_dialog layout. It closes when
 * the user taps iv_ok or touches outside it. The binding's callback is this fragment, so clicks
 * from the layout arrive in onClick.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.NetworkTipDialogBinding;
import com.tg.live.util.ScreenUtils;

import java.util.Objects;

public class NetworkTipDF extends BaseDialogFragment implements View.OnClickListener {

    private NetworkTipDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // For a shown DialogFragment the dialog already exists when onCreateView runs;
        // requireNonNull makes a missing dialog fail here instead of at the later getDialog call.
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.network_tip_dialog, container, false);
        binding.setCallback(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both sizes are converted from dp in onStart, when the dialog window is ready to be
        // sized.
        showWithAnimation(Gravity.CENTER, ScreenUtils.dp2px(240), ScreenUtils.dp2px(174));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ok) {
            dismiss();
        }
    }
}
