/*
 * Hosts a single RankFragment inside the flRank frame: the activity sets its layout, binds views
 * and sets the title, then adds a new fragment to that container.
 */
package com.tg.live.ui.module.home.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.activity.BaseActivity;
import com.tg.live.ui.fragment.RankFragment;

/**
 * 排行榜
 */

public class RankActivity extends BaseActivity {
    @BindView(R.id.flRank)
    FrameLayout flRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // The layout must be set before binding, because ButterKnife looks up flRank in the
        // inflated view tree.
        ButterKnife.bind(this);
        initTitle(R.string.activity_rank_title);

        RankFragment rankFragment = new RankFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.flRank, rankFragment).commit();
    }
}
