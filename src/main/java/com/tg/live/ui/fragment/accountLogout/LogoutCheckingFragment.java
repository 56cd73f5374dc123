/*
 * Shows a static screen from the logout-checking layout after a logout request succeeds. It holds
 * no state and adds no listeners, and the binding is kept only long enough to return its root
 * view.
 */
package com.tg.live.ui.fragment.accountLogout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseFragment;
import com.tg.live.databinding.FragmentLogoutCheckingBinding;

public class LogoutCheckingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLogoutCheckingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_logout_checking, container, false);
        return binding.getRoot();
    }
}
