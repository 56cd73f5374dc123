/*
 * Shows a web page in a dialog. onCreateView loads the address from the "room_discount" argument
 * into a web view with JavaScript on, and onStart sizes the panel. onDestroyView tears the web
 * view down. The arguments must be set before the dialog is shown, because requireArguments throws
 * when there are none.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.FragmentRoomDiscountBinding;
import com.tg.live.util.DensityUtil;

/**
 * The room's discount offer that the pay page reported: the offer's page ("room_discount") shown
 * in a centred panel; "discount_info" is the amount offered.
 */
public class RoomDiscountFragment extends BaseDialogFragment {
    private FragmentRoomDiscountBinding binding;

    public void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart applies the centred 300 by 400 dp size again, converted to pixels for the
        // screen's density.
        showWithAnimation(Gravity.CENTER, DensityUtil.dp2px(300.0F), DensityUtil.dp2px(400.0F));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRoomDiscountBinding.inflate(inflater, container, false);
        binding.webDiscount.getSettings().setJavaScriptEnabled(true);
        binding.webDiscount.loadUrl(requireArguments().getString("room_discount"));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.webDiscount.stopLoading();
        // Loading is stopped and the web view destroyed before super runs, while the binding still
        // refers to it.
        binding.webDiscount.destroy();
        super.onDestroyView();
    }
}
