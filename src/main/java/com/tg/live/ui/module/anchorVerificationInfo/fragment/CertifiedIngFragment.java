/*
 * Shows the under-review certification screen from fragment_certified_ing. A long press on the
 * tv_wechat text copies its shown text to the clipboard and toasts copy_ok; taps on btn_ok go
 * through onViewClicked to onConfirm.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseFragment;
import com.tg.live.util.ToastUtil;

/**
 * 主播认证
 * <p>
 * 审核中
 */
public class CertifiedIngFragment extends BaseFragment {
    @BindView(R.id.tv_wechat)
    TextView mTextView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_certified_ing, container, false);
        // Binding also attaches the long-press and click handlers below; the returned unbinder
        // goes into the field inherited from BaseFragment.
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @OnLongClick(R.id.tv_wechat)
    public boolean weChat() {
        // Nothing is copied once the fragment is detached or when the clipboard service is
        // unavailable; the clip carries no label.
        if (getActivity() != null) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData myClip = ClipData.newPlainText(null, mTextView.getText().toString());
                cm.setPrimaryClip(myClip);
                ToastUtil.show(R.string.copy_ok);
            }
        }
        // False reports the long press to the view as not consumed.
        return false;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String u = "";
        if (!TextUtils.isEmpty(u)) mTextView.setText(u);

    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        // The id check passes only btn_ok taps, the one view bound to this handler.
        if (view.getId() == R.id.btn_ok)
            onConfirm();
    }

    private void onConfirm() {
    }

}
