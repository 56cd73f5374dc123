package com.Zalveren.ChatRoom.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.MeFollowList;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.manager.FollowManager;
import com.Zalveren.ChatRoom.net.ApiClient;
import com.Zalveren.ChatRoom.net.ResponseCallback;
import com.Zalveren.ChatRoom.ui.adapter.FansAdapter;
import com.Zalveren.ChatRoom.ui.fragment.UserDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the logged-in user's fans and lets each row follow or unfollow that user.
 */
public class MeFansActivity extends BaseActivity implements FansAdapter.OnFansActionListener {

    private List<MeFollow> followList;
    private FansAdapter adapter;
    private RecyclerView fansRecyclerView;
    private LinearLayout noDataLayout;
    private TextView noDataTip;

    @Override public String getPageTitle() {
        return getString(R.string.me_fans);
    }

    @Override public void initView() {
        setContentView(R.layout.ac_me_fans);
        // The adapter holds this same list instance, so results are copied into it rather than
        // replacing the reference.
        followList = new ArrayList<>();
        adapter = new FansAdapter(followList);
        adapter.setListener(this);

        fansRecyclerView = (RecyclerView) findViewById(R.id.fans_recyclerView);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        noDataTip = (TextView) findViewById(R.id.no_data_tip);
        LinearLayoutManager myFollowLayoutManager = new LinearLayoutManager(this);
        fansRecyclerView.setLayoutManager(myFollowLayoutManager);
        fansRecyclerView.addItemDecoration(new DividerItemDecoration(this, myFollowLayoutManager.getOrientation()));
        fansRecyclerView.setAdapter(adapter);

        // Requires a logged-in user; userInfo is dereferenced without a null check.
        int loginIdx = UserStatus.getInstance().userInfo.getIdx();
        ApiClient.getInstance().getFansList(String.valueOf(loginIdx), new ResponseCallback<MeFollowList>() {
            @Override public void onSuccess(MeFollowList meFansList) {
                List<MeFollow> result = meFansList.getList();
                // Assumes getList never returns null. An empty list shows the no-fans tip.
                if (result.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    fansRecyclerView.setVisibility(View.GONE);
                    noDataTip.setText(R.string.no_fans_tip);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    fansRecyclerView.setVisibility(View.VISIBLE);
                    followList.clear();
                    followList.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override public void onFailure(String message) {
                // A request failure shows the same tip as having no fans.
                noDataLayout.setVisibility(View.VISIBLE);
                fansRecyclerView.setVisibility(View.GONE);
                noDataTip.setText(R.string.no_fans_tip);
            }
        });
    }

    @Override public void onFollowClick(final MeFollow follow, final int action) {
        if (follow != null) {
            int loginIdx = ((UserStatus) getApplication()).userInfo.getIdx();
            // The callback is raw, so the response arrives as Object and is cast to String.
            ApiClient.getInstance().changeFollow(loginIdx, follow.getUserIdx(), action, new ResponseCallback() {
                @Override public void onSuccess(Object o) {
                    onFollowResult((String) o);
                }

                @Override public void onFailure(String message) {

                }

                public void onFollowResult(String status) {
                    // "A00006" is the only status handled. Any other status, and onFailure, change
                    // nothing and show no message.
                    if ("A00006".equals(status)) {
                        // action 2 means unfollow
                        if (action == 2) {
                            Toast.makeText(getApplicationContext(), R.string.cancel_follow, Toast.LENGTH_SHORT).show();
                            // Only FollowManager's cached follow list changes; the fan rows are
                            // not redrawn here.
                            FollowManager.getInstance().removeFollow(follow.getUserIdx());
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.followed, Toast.LENGTH_SHORT).show();
                            FollowManager.getInstance().addFollow(follow);
                        }
                    }
                }
            });
        }
    }

    @Override public void showUserDialog(int userIdx) {
        UserDialogFragment fragment = new UserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_idx", userIdx);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "dialog_user_fragment");
        // Allows the commit after onSaveInstanceState without an exception, at the cost of the
        // dialog not being restored with saved state.
        transaction.commitAllowingStateLoss();
    }
}
