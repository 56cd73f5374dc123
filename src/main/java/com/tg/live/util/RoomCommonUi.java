package com.tg.live.util;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.Zalveren.ChatRoom.R;
import com.tg.live.manager.GiftManager2;

/**
 * What the live room's layer and the voice room's main screen show alike: the first-recharge icon,
 * shown while the user still has the first-recharge offer (the gift list's flag is not 1).
 */
public class RoomCommonUi {
    private final FragmentActivity activity;
    private final View root;
    private final LifecycleOwner owner;

    public RoomCommonUi(FragmentActivity activity, View root, LifecycleOwner owner) {
        this.activity = activity;
        this.root = root;
        this.owner = owner;
    }

    public void init() {
        observeLiveData();
    }

    public void observeLiveData() {
        View firstRechargeIcon = root.findViewById(R.id.iv_first_recharge);
        if (firstRechargeIcon == null || activity.isFinishing()) return;
        GiftManager2.getInstance().getGiftCountLive().observe(owner, flag ->
                firstRechargeIcon.setVisibility(flag != null && flag != 1 ? View.VISIBLE : View.GONE));
    }
}
