package com.tg.live.util;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.Zalveren.ChatRoom.R;

/**
 * The part of the room overlay that the video room and the voice room share: the red dot on the
 * "more" button (iv_more_dot in both layouts) shows while the lucky-win list has entries.
 */
public class RoomCommonUi {
    private final View root;
    private final LifecycleOwner owner;

    public RoomCommonUi(FragmentActivity activity, View root, LifecycleOwner owner) {
        this.root = root;
        this.owner = owner;
    }

    public void init() {
        observeLiveData();
    }

    public void observeLiveData() {
        View moreDot = root.findViewById(R.id.iv_more_dot);
        if (moreDot != null) {
            LuckyWinHolder.getInstance().getEmptyState()
                    .observe(owner, empty -> moreDot.setVisibility(empty ? View.GONE : View.VISIBLE));
        }
    }
}
