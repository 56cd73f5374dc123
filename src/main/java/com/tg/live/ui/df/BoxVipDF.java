/*
 * A dialog that shows the current user's head picture with the VIP level and day count from an
 * ALInfo. The layout's clickable views call onClick through the data binding listener. Only the
 * action view opens a web page, and every click closes the dialog.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.BoxVipLayoutBinding;
import com.tg.live.entity.ALInfo;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.util.ApiUrls;

/**
 * The VIP notice shown once after login when the level info asks for it (nNeedPop): the user's
 * level and days; the action opens the VIP level page.
 */
public class BoxVipDF extends BaseDialogFragment implements View.OnClickListener {
    private ALInfo info;
    private BoxVipLayoutBinding binding;

    /**
     * The info is kept in a field, not in the arguments.
     */
    public static BoxVipDF newInstance(ALInfo info) {
        BoxVipDF dialog = new BoxVipDF();
        dialog.info = info;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BoxVipLayoutBinding.inflate(inflater, container, false);
        binding.setListener(this);
        binding.vipAvatar.setImage(AppHolder.getInstance().getUserInfo().getHeadUrl());
        // With no info, the title and day count keep what the layout gives them. A level of 3
        // shows "VIP 3".
        if (info != null) {
            binding.saleTitle.setText("VIP " + info.getCurLevel());
            binding.beautyNum.setText(String.valueOf(info.nDay));
        }
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.vipAction) {
            // The page URL comes from ApiUrls.buildPayUrl with the VIP level path and opens in
            // WebActivity.
            WebActivity.open(getContext(), ApiUrls.buildPayUrl(ApiUrls.vipLevelPath));
        }
        // Runs after any click, whether or not it was the action view.
        dismiss();
    }
}
