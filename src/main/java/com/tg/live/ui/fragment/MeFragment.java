package com.tg.live.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventHeadEffect;
import com.tg.live.entity.event.EventHeadPoint;
import com.tg.live.entity.event.EventUpdateMeUI;
import com.tg.live.entity.event.EventUpdateProfile;
import com.tg.live.entity.socket.OneByOnePassMessage;
import com.tg.live.manager.FollowManager;
import com.tg.live.ui.activity.EditProfileActivity;
import com.tg.live.ui.activity.SettingActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ToastUtils;
import com.zalveren.kid.KidSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "me" tab: the signed-in user's head, nick, levels and id, their follow count, and the way
 * to the profile, the settings and the dress mall. Youth mode hides the shop part (groupKid).
 */
public class MeFragment extends BaseFragment {
    ImageView ivScan;
    ImageView ivSetting;
    HeadFrameView userHead;
    TextView userNick;
    ImageView userSex;
    AnchorLevelView userStarLevel;
    TextView userIdx;
    ImageView ivData;
    TextView tvAttention;
    TextView tvFans;
    RecyclerView itemRecyclerView;
    ConstraintLayout meLayout;
    GradeLevelView levelView;
    ImageView potential;
    PhotoView iv_ride_shop;
    Group groupKid;
    ImageView sign_beauty_num;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        UserInfo user = AppHolder.getInstance().getUserInfo();
        userHead.setHeadFrame(user.getHeadUrl());
        userNick.setText(user.getNick());
        userIdx.setText(String.valueOf(user.getIdx()));
        levelView.setLevelInfo(user.getLevel(), user.getGradeLevel(), user.getSex());
        userStarLevel.setLevel(user.getStarLevel(), false);
        tvAttention.setText(String.valueOf(FollowManager.getInstance().getFollowCount()));
        groupKid.setVisibility(KidSdk.INSTANCE.isYouthMode() ? View.GONE : View.VISIBLE);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_setting) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (id == R.id.user_head || id == R.id.view_profile || id == R.id.iv_data) {
            startActivity(new Intent(getContext(), EditProfileActivity.class));
        } else if (id == R.id.iv_ride_shop) {
            WebActivity.start(getContext(), ApiUrls.dressMallV2Url);
        } else if (id == R.id.iv_copy) {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("idx", userIdx.getText()));
            ToastUtils.showResToast(R.string.copy_ok);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUpdateMeUI event) {
        showUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUpdateProfile event) {
        showUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OneByOnePassMessage message) {
        showUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHeadPoint event) {
        showUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHeadEffect event) {
        showUser();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
