/*
 * Shows the signed-in user's header and a fixed list of page rows, and keeps both in step with
 * shared user state. onViewCreated builds the rows first, then fills the header from AppHolder's
 * user info, then fetches the first page of fans to fill the fans count and the fans row. showUser
 * is the one redraw path: becoming visible again and each of the five bus events call it, so the
 * header reflects AppHolder at that moment. Taps go through onRowClicked for list rows and
 * onViewClicked for header views; nearly all of them open other screens.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.MeFollowList;
import com.tg.live.entity.MePageInfo;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventHeadEffect;
import com.tg.live.entity.event.EventHeadPoint;
import com.tg.live.entity.event.EventUpdateMeUI;
import com.tg.live.entity.event.EventUpdateProfile;
import com.tg.live.entity.socket.OneByOnePassMessage;
import com.tg.live.im.activity.MyEvaluateActivity;
import com.tg.live.im.activity.PayDetailActivity;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.UserManager;
import com.tg.live.ui.activity.EditProfileActivity;
import com.tg.live.ui.activity.MeFansActivity;
import com.tg.live.ui.activity.MeFollowActivity;
import com.tg.live.ui.activity.MyCardActivity;
import com.tg.live.ui.activity.MyCompanyActivity;
import com.tg.live.ui.activity.RechargeActivity;
import com.tg.live.ui.activity.SettingActivity;
import com.tg.live.ui.activity.TaskActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.MeAdapter;
import com.tg.live.ui.module.anchorVerificationInfo.activity.CertifiedActivity;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.WebUrlHelper;
import com.zalveren.kid.KidSdk;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "me" tab: the signed-in user's head, nick, levels and id, their follow count, and the way
 * to the profile, the settings and the dress mall. Youth mode hides the shop part (groupKid).
 * The list under it (MeAdapter) holds the wallet, the VIP and pretty-number row, the fans row and
 * the rows of the user's other pages; each row's layout type names the page it opens.
 */
public class MeFragment extends BaseFragment {
    /**
     * Layout types carried by the rows built in setupRows; onRowClicked switches on these values,
     * so each must stay distinct and match the type its row was built with.
     */
    private static final int ROW_WALLET = 18;
    private static final int ROW_RECHARGE = 19;
    private static final int ROW_FANS = 20;
    private static final int ROW_TASK = 21;
    private static final int ROW_COMPANY = 22;
    private static final int ROW_CARD = 23;
    private static final int ROW_PAY_DETAIL = 24;
    private static final int ROW_EVALUATE = 25;
    private static final int ROW_CERTIFIED = 26;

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
    /**
     * Backing list shared with the adapter; setupRows fixes its order, and showUser and showFans
     * reach the wallet row and the fans row by their positions, 0 and 2.
     */
    private final List<MePageInfo> rows = new ArrayList<>();
    /**
     * Created in setupRows; showUser and showFans both notify it, so they need setupRows to have
     * run first.
     */
    private MeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binds the view fields above to the inflated layout; unbinder is an inherited field.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the bus handlers below are live
        // only while this view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: showUser and showFans write into rows 0 and 2 and notify the adapter,
        // and both exist only after setupRows.
        setupRows();
        showUser();
        // The fans request is asynchronous; until it answers, tvFans and the fans row keep
        // whatever the layout and adapter show.
        loadFans();
    }

    private void setupRows() {
        // Clearing first keeps the list at exactly nine rows if this runs again on a recreated
        // view, instead of appending a second set.
        rows.clear();
        rows.add(new MePageInfo(0, ROW_WALLET, getString(R.string.ac_recharge), R.drawable.placeholder));
        // The VIP and pretty-number row has no title or icon; its taps are split by which view was
        // reported.
        rows.add(new MePageInfo(39, ROW_RECHARGE, null, 0));
        rows.add(new MePageInfo(17, ROW_FANS, getString(R.string.me_fans), R.drawable.placeholder));
        rows.add(new MePageInfo(1, ROW_TASK, getString(R.string.task), R.drawable.placeholder));
        rows.add(new MePageInfo(1, ROW_COMPANY, getString(R.string.me_guard), R.drawable.placeholder));
        rows.add(new MePageInfo(1, ROW_CARD, getString(R.string.me_card), R.drawable.placeholder));
        rows.add(new MePageInfo(1, ROW_PAY_DETAIL, getString(R.string.pay_detail_title), R.drawable.placeholder));
        rows.add(new MePageInfo(1, ROW_EVALUATE, getString(R.string.my_evaluate_title), R.drawable.placeholder));
        rows.add(new MePageInfo(1, ROW_CERTIFIED, getString(R.string.title_certified), R.drawable.placeholder));
        adapter = new MeAdapter(rows);
        adapter.setOnItemClickListener(this::onRowClicked);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecyclerView.setAdapter(adapter);
    }

    private void onRowClicked(BaseQuickAdapter adapter, View view, int position) {
        // The row's layout type, not its position, picks the page, so this switch does not depend
        // on row order; positions 0 and 2 are still relied on elsewhere.
        switch (rows.get(position).getLayoutType()) {
            case ROW_WALLET:
                startActivity(new Intent(getContext(), RechargeActivity.class));
                break;
            case ROW_RECHARGE:
                // Only the VIP and pretty-number view ids lead anywhere from this row; a tap
                // reported with any other view id does nothing.
                if (view.getId() == R.id.item_me_vip) {
                    WebActivity.start(getContext(), WebUrlHelper.buildRoomUrl(ApiUrls.vipLevelPath), getString(R.string.vip_pay_center));
                } else if (view.getId() == R.id.item_me_good) {
                    // The pretty-number purchase page is built with the room URL helper, with
                    // darkmode=0 appended to its result, and titled with the pretty-number tip
                    // string.
                    WebActivity.start(getContext(), WebUrlHelper.buildRoomUrl("/V/9158H5Pay/buyNumber/liang.aspx") + "&darkmode=0",
                            getString(R.string.me_nobgoodid_tip1));
                }
                break;
            case ROW_FANS:
                startActivity(new Intent(getContext(), MeFansActivity.class));
                break;
            case ROW_TASK:
                startActivity(new Intent(getContext(), TaskActivity.class));
                break;
            case ROW_COMPANY:
                startActivity(new Intent(getContext(), MyCompanyActivity.class));
                break;
            case ROW_CARD:
                startActivity(new Intent(getContext(), MyCardActivity.class));
                break;
            case ROW_PAY_DETAIL:
                startActivity(new Intent(getContext(), PayDetailActivity.class));
                break;
            case ROW_EVALUATE:
                startActivity(new Intent(getContext(), MyEvaluateActivity.class));
                break;
            // Any certified status other than 0 opens TYPE_START, so unknown values fall back to
            // the start screen.
            case ROW_CERTIFIED:
                // 0: the application under review (isCer)
                CertifiedActivity.start(requireActivity(), AppHolder.getInstance().getUserInfo().getCertifiedStatus() == 0
                        ? CertifiedActivity.TYPE_ING : CertifiedActivity.TYPE_START);
                break;
        }
    }

    /** The user's fans (follow info type 2): their count, and the first three's photos on the fans row. */
    private void loadFans() {
        // Asks for page 1 of follow info type 2 for the current user; the answer comes on the main
        // thread and is dropped once this fragment's lifecycle ends, and errors are swallowed, so
        // a failed load leaves the count and row unchanged.
        RxHttp.postForm(ApiUrls.userFollowInfoTypePath)
                .setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .add("type", 2)
                .add("page", 1)
                .asResponse(MeFollowList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.rxjava.rxlife.RxLife.as(this))
                .subscribe(this::showFans, error -> { });
    }

    private void showFans(MeFollowList list) {
        List<MeFollow> fans = list.getList();
        // The count is the size of the returned page, not a server total: a page of 5 fans shows
        // 5.
        tvFans.setText(String.valueOf(fans.size()));
        String[] photos = new String[3];
        // Fills up to three photo slots: with 2 fans, slots 0 and 1 get photos and slot 2 stays
        // null; with 0 fans all three stay null.
        for (int i = 0; i < photos.length && i < fans.size(); i++) {
            photos[i] = fans.get(i).getHeadImg();
        }
        // Position 2 is the fans row in setupRows' order, and only that row is redrawn.
        rows.get(2).setRankHeadPhotos(new MePageInfo.RankHeadPhotos(photos[0], photos[1], photos[2]));
        adapter.notifyItemChanged(2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws on becoming visible, so changes made on other screens while this was hidden show
        // up; hiding does nothing.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        // Every value comes from the shared AppHolder and FollowManager state, not from a request,
        // so this can run on each event.
        UserInfo user = AppHolder.getInstance().getUserInfo();
        userHead.setHeadFrame(user.getHeadUrl());
        userNick.setText(user.getNick());
        userIdx.setText(String.valueOf(user.getIdx()));
        levelView.setLevelInfo(user.getLevel(), user.getGradeLevel(), user.getSex());
        userStarLevel.setLevel(user.getStarLevel(), false);
        tvAttention.setText(String.valueOf(FollowManager.getInstance().getFollowCount()));
        // Youth mode hides the whole shop group; otherwise the group is shown, so leaving youth
        // mode restores it on the next call.
        groupKid.setVisibility(KidSdk.INSTANCE.isYouthMode() ? View.GONE : View.VISIBLE);
        // The balance goes into the wallet row as a string, and only row 0 is redrawn.
        rows.get(0).setObject(String.valueOf(AppHolder.getInstance().getCash()));
        adapter.notifyItemChanged(0);
    }

    /** The profile editor's copy of the signed-in user: the whole user, as the server holds it. */
    private void openProfile() {
        // Fetches the user again rather than passing AppHolder's copy, so the editor starts from
        // the server's data; a failed request is ignored and the tap does nothing.
        UserManager.getInstance().requestUserInfo()
                .as(com.rxjava.rxlife.RxLife.as(this))
                .subscribe(user -> {
                    Intent intent = new Intent(getContext(), EditProfileActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("auth_type", 0);
                    startActivity(intent);
                }, error -> { });
    }

    /**
     * Dispatches header taps by view id; unlisted ids are ignored. Three ids open the profile and
     * two each open the follow and fans lists, so a label and its number lead to the same page.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_setting) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (id == R.id.user_head || id == R.id.view_profile || id == R.id.iv_data) {
            openProfile();
        } else if (id == R.id.tv_attention || id == R.id.tv_attention_1) {
            startActivity(new Intent(getContext(), MeFollowActivity.class));
        } else if (id == R.id.tv_fans || id == R.id.tv_fans_1) {
            startActivity(new Intent(getContext(), MeFansActivity.class));
        } else if (id == R.id.iv_ride_shop) {
            WebActivity.start(getContext(), ApiUrls.dressMallV2Url);
        } else if (id == R.id.iv_copy) {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the id text as shown on screen, which is whatever showUser last wrote into
            // userIdx.
            clipboard.setPrimaryClip(ClipData.newPlainText("idx", userIdx.getText()));
            ToastUtils.showResToast(R.string.copy_ok);
        }
    }

    /**
     * The event carries nothing used here; the redraw reads AppHolder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUpdateMeUI event) {
        showUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUpdateProfile event) {
        // Writes the new nick and gender into the shared user info before redrawing, so the header
        // and any other reader of AppHolder see the edit.
        AppHolder.getInstance().getUserInfo().setNick(event.getNick());
        AppHolder.getInstance().getUserInfo().setSex(event.getGender());
        showUser();
    }

    /**
     * Sticky: if such a message was posted before registration, the bus delivers it as soon as
     * this fragment registers.
     */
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
        // Unregistering before super.onDestroyView keeps bus events from reaching views that are
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
