package com.Zalveren.ChatRoom.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.MeFollow;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.manager.FollowManager;
import com.Zalveren.ChatRoom.net.ApiClient;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.ui.adapter.FollowAdapter;
import com.Zalveren.ChatRoom.ui.fragment.UserDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the users the logged-in user follows, read from FollowManager's cache with no network
 * request.
 */
public class MeFollowActivity extends BaseActivity implements FollowAdapter.OnFollowActionListener {

    private List<MeFollow> followList;
    private FollowAdapter adapter;

    @Override public String getPageTitle() {
        return getString(R.string.me_follow);
    }

    @Override public void initView() {
        setContentView(R.layout.ac_me_follow);
        followList = new ArrayList<>();
        adapter = new FollowAdapter(followList);
        adapter.setListener(this);
        RecyclerView followRecyclerView = (RecyclerView) findViewById(R.id.follow_collect_recyclerView);
        LinearLayout noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        TextView noDataTip = (TextView) findViewById(R.id.no_data_tip);
        LinearLayoutManager myFollowLayoutManager = new LinearLayoutManager(this);
        followRecyclerView.setLayoutManager(myFollowLayoutManager);
        followRecyclerView.addItemDecoration(new DividerItemDecoration(this, myFollowLayoutManager.getOrientation()));
        followRecyclerView.setAdapter(adapter);

        // Entries are copied into the adapter's list when the screen is built. Later changes to
        // the manager's list are not reflected until the screen is rebuilt.
        List<MeFollow> result = FollowManager.getInstance().getFollowList();
        if (result.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            followRecyclerView.setVisibility(View.GONE);
            noDataTip.setText(R.string.no_me_follow_tip);
        } else {
            noDataLayout.setVisibility(View.GONE);
            followRecyclerView.setVisibility(View.VISIBLE);
            followList.clear();
            followList.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * status 1 means currently followed, so action 2 (unfollow) is sent; any other status sends 1.
     * The row stays in the list with its status flipped.
     */
    @Override public void onFollowChanged(final int status, final MeFollow follow, final int position) {
        int loginIdx = UserStatus.getInstance().userInfo.getIdx();
        ApiClient.getInstance().changeFollow(loginIdx, follow.getUserIdx(), status == 1 ? 2 : 1, new ResponseCallback() {
            @Override public void onSuccess(Object o) {
                if ("A00006".equals(o)) {
                    // position stays valid because followList is only filled in initView and never
                    // shrinks.
                    followList.get(position).setStatus(status == 1 ? 2 : 1);
                    if (status == 1) {
                        FollowManager.getInstance().removeFollow(follow.getUserIdx());
                    } else {
                        FollowManager.getInstance().addFollow(follow);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override public void onFailure(String message) {

            }
        });
    }

    @Override public void showUserDialog(int userIdx) {
        UserDialogFragment fragment = new UserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_idx", userIdx);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "dialog_user_fragment");
        transaction.commitAllowingStateLoss();
    }
}
