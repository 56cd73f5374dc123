/*
 * Asks the server to log out the current user's account when the next button is tapped. On a
 * successful reply it swaps this screen for the checking screen in the parent's container. The
 * request runs through RxHttp and its result is observed on the main thread, so the fragment
 * transaction and the toasts both run there.
 */
package com.tg.live.ui.fragment.accountLogout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.ResultCallback;
import com.tg.live.databinding.FragmentAccountLogoutBinding;
import com.tg.live.entity.LogoutInfo;
import com.tg.live.entity.UserInfo;
import com.tg.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountLogoutFragment extends BaseFragment {

    private FragmentAccountLogoutBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_logout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnNext.setOnClickListener(this::onLogoutClick);
    }

    private void onLogoutClick(View v) {
        requestLogout();
    }

    private void requestLogout() {
        UserInfo info = AppHolder.getInstance().getUserInfo();
        // Sends pType 2 with only the user index; the code-entry screen sends the same pType with
        // a code and phone number as well.
        RxHttp.get("Api/User/UserLogOut.aspx")
                .setDomainToMobileIfAbsent()
                .add("pType", 2)
                .add("userIdx", info.getIdx())
                .asClass(LogoutInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<LogoutInfo>() {
                    @Override
                    public void onResult(LogoutInfo logoutInfo) {
                        LogoutInfo.DataBean.StateBean state = logoutInfo.getData().getState();
                        // The swap needs both a successful state and isActive() returning true; a
                        // success reply that arrives while isActive() is false also falls through
                        // to the toast below.
                        if (state.isSuccess() && isActive()) {
                            LogoutCheckingFragment loginChecking = new LogoutCheckingFragment();
                            // replace removes the current fragment in R.id.frame and tags the new
                            // one with its simple class name.
                            getParentFragmentManager().beginTransaction()
                                    .replace(R.id.frame, loginChecking, LogoutCheckingFragment.class.getSimpleName())
                                    .commit();
                        } else {
                            ToastUtils.showText(String.valueOf(state.getMsg()));
                        }
                    }
                });
    }

}
