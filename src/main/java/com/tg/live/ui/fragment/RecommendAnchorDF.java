/*
 * Shows the recommended anchors in a two-column grid and follows those still marked when the
 * button is tapped. setAnchors must be called before the view is created, because the adapter and
 * followChosen both read that list.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.RecommendAnchor;
import com.tg.live.net.LiveApi;
import com.tg.live.ui.adapter.RecommendAnchorAdapter;
import com.tg.live.util.DensityUtil;

import java.util.List;

/**
 * Anchors recommended after login, all ticked: the button follows the ones still ticked.
 */
public class RecommendAnchorDF extends BaseDialogFragment {

    private List<RecommendAnchor> anchors;

    /**
     * Marks every anchor as to be followed; the same list is handed to the adapter, and
     * followChosen later reads the need-follow flags from it.
     */
    public void setAnchors(List<RecommendAnchor> anchors) {
        this.anchors = anchors;
        for (RecommendAnchor anchor : anchors) {
            anchor.setNeedFollow(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_recommend_anchor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.recommend_anchor_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(new RecommendAnchorAdapter(getContext(), anchors));
        view.findViewById(R.id.recommend_anchor_follow).setOnClickListener(v -> followChosen());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centered, 320 dp wide, with height fitting the content.
        showWithAnimation(Gravity.CENTER, DensityUtil.dp2px(320), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void followChosen() {
        // One follow request per marked anchor, with 1 as the second argument; results and errors
        // are ignored, and the dialog is dismissed right after the requests start, without waiting
        // for them.
        for (RecommendAnchor anchor : anchors) {
            if (anchor.isNeedFollow()) {
                addDisposable(LiveApi.followUser2(anchor.getUseridx(), 1).subscribe(s -> { }, e -> { }));
            }
        }
        dismissDialog();
    }
}
