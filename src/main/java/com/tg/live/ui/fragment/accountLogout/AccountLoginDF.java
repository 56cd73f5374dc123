/*
 * Shows a centered, fixed-width dialog that reports the result of an account logout request.
 * newInstance packs the status code and message into the arguments. onViewCreated reads them back,
 * picks the success or failure title and shows the message, and the OK button dismisses the
 * dialog.
 */
package com.tg.live.ui.fragment.accountLogout;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.AccountLogoutBinding;
import com.tg.live.util.DensityUtil;

public class AccountLoginDF extends BaseDialogFragment {

    private AccountLogoutBinding binding;
    private String message;
    private int status;

    /**
     * Status 1 later selects the success title; any other value, such as 0, selects the failure
     * title.
     */
    public static AccountLoginDF newInstance(int status, String msg) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putString("msg", msg);
        AccountLoginDF fragment = new AccountLoginDF();
        fragment.setCancelableOutside(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 285dp converted to pixels for the screen density, and the height wraps the
        // content.
        showWithAnimation(Gravity.CENTER, DensityUtil.dp2px(285.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_account_logout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the layout keeps its default texts and the OK button gets no listener.
        if (args == null) {
            return;
        }
        status = args.getInt("status");
        message = args.getString("msg");
        binding.title.setText(status == 1 ? R.string.account_logout_success : R.string.account_logout_fail);
        binding.tvMsg.setText(message);
        binding.btnOk.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismissDialog();
    }

}
