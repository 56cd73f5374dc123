/*
 * Introduces anchor certification with a protocol text and an OK button. The protocol string
 * resource is rendered as HTML. OK opens EditAuthenticationDataActivity and finishes the current
 * activity. Taps on the protocol text reach the same handler, but no branch acts on them.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseFragment;
import com.tg.live.ui.module.anchorVerificationInfo.activity.EditAuthenticationDataActivity;

public class StartCertifiedFragment extends BaseFragment {

    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_certified_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Html.fromHtml turns the markup in the string resource into styled text for the TextView.
        mTvProtocol.setText(Html.fromHtml(getString(R.string.certified_protocol)));
    }

    @OnClick({R.id.btn_ok, R.id.tv_protocol})
    public void onViewClicked(View view) {
        // Requires an attached activity, because both starting the next screen and finishing the
        // current one use it.
        if (view.getId() == R.id.btn_ok && getActivity() != null) {
            startActivity(new Intent(getActivity(), EditAuthenticationDataActivity.class));
            // Finishing means back navigation from the edit screen skips this intro.
            getActivity().finish();
        }
    }
}
