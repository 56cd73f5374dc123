package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.ui.activity.AuthActivity;

/**
 * Shown by OptionPlayDF when going live needs real-name verification and the user has none yet: its button opens
 * the verification (AuthActivity).
 */
public class AuthOpenDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_auth, container, false);
        view.findViewById(R.id.tv_go).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(getActivity(), AuthActivity.class));
        dismissDialog();
    }
}
