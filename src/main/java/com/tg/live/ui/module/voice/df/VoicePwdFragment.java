/*
 * Full-screen password prompt for entering a voice room. Confirm sends the typed password over the
 * socket. Cancel sends an empty, negative reply, hides the keyboard and leaves the room through
 * the hosting VoiceActivity. The password view reports its length so the hint is enabled at
 * exactly four characters, and a soft-keyboard listener raises the input area while the keyboard
 * is open.
 */
package com.tg.live.ui.module.voice.df;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.VoicePasswordVerifyBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.util.BitmapUtils;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.ScreenUtils;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.module.voice.activity.VoiceActivity;
import com.tg.live.ui.view.VoicePwView;

public class VoicePwdFragment extends BaseFragment implements View.OnClickListener, VoicePwView.PwEditStatusListener {

    private VoicePasswordVerifyBinding binding;
    private SoftKeyboardListener keyboardHelper;

    public static VoicePwdFragment newInstance() {

        Bundle args = new Bundle();

        VoicePwdFragment fragment = new VoicePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_password_verfy, container, false);
        binding.setClickHandler(this);
        Log.d("voice_pwd","密码1");
        binding.rootLayout.setBackground(BitmapUtils.getBackgroundDrawable(getActivity()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.passwordView.setEditStatusListener(this);
        // Created once the binding exists; clearKeyboardListener can later detach the callback
        // while keeping the helper.
        keyboardHelper = new SoftKeyboardListener(binding.passwordView);
        keyboardHelper.setListener(this::onSoftKeyChanged);
        Log.d("voice_pwd","密码2");
    }

    private void onSoftKeyChanged(boolean keyBoardOpen, int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.passwordLayout.getLayoutParams();
        // Example: keyboard open gives a 100dp bottom margin, which lifts the password block;
        // closed gives 0.
        params.setMargins(0, 0, 0, keyBoardOpen ? ScreenUtils.dp2px(100) : 0);
        binding.passwordLayout.setLayoutParams(params);
        // Reset to false on every keyboard change, whether it opens or closes.
        VoiceRoom.getInstance().setIfSoftKey(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden when the view is torn down so it does not stay open over the next
        // screen.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                BaseSocket.getInstance().voiceEnterPwd("", false);
                KeyboardUtils.hideKeyboard(getActivity());
                // Skipped when the fragment is detached; otherwise the host is assumed to be a
                // VoiceActivity.
                if (getActivity() != null)
                    ((VoiceActivity) getActivity()).exitRoom();
                break;
            case R.id.tv_sure:
                // Sent whatever the current length is; the four-character check below changes only
                // the hint's enabled state.
                BaseSocket.getInstance().voiceEnterPwd(binding.passwordView.getInputPw(), true);
                break;
        }
    }

    public void clearKeyboardListener() {
        if (keyboardHelper != null) keyboardHelper.setListener(null);
    }

    @Override
    public void onLengthChanged(int length) {
        // Example: length 3 disables the hint and length 4 enables it; any other length disables
        // it again.
        binding.hintText.setEnabled(length == 4);
    }
}
