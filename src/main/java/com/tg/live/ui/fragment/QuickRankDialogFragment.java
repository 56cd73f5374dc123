/*
 * Hosts RankFragment in a bottom panel dialog. The dialog's view is a bare FrameLayout with a
 * generated id that serves as the child fragment's container, and onStart sizes and shows the
 * panel.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.DensityUtil;

/** The rankings from the live room's quick-ranking button: the rank page in a bottom panel. */
public class QuickRankDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // A generated id is needed because the child transaction adds RankFragment into a
        // container looked up by id.
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: after a restore the child fragment manager brings back its
        // RankFragment itself, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(view.getId(), new RankFragment()).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchored at the bottom, full width and 440 dp tall, converted to pixels for the window.
        showWithAnimation(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(440));
    }
}
