/*
 * A fragment with two buttons that share one click handler. The sure button finishes the host
 * activity. The auth button asks the host to start authentication again through
 * AuthActivity.startAuth(false), and only when the host is an AuthActivity.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.activity.AuthActivity;

public class AuthErrorFragment extends Fragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ac_auth_failed, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    private void bindViews(View view) {
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvAuth = view.findViewById(R.id.tv_auth);

        tvSure.setOnClickListener(this);
        tvAuth.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click can arrive after the fragment has detached, so a null activity ends handling.
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;

        switch (view.getId()) {
            case R.id.tv_sure:
                activity.finish();
                break;
            case R.id.tv_auth:
                // Other hosts are ignored, since startAuth is only reachable on AuthActivity.
                if (!(activity instanceof AuthActivity))
                    return;

                ((AuthActivity) activity).startAuth(false);

                break;
        }
    }
}
