/*
 * Shows an anchor's detail page: a header with a banner, avatars and stats, a recycler list of
 * profile rows followed by paged user comments, and a bottom bar for following and calling. Data
 * arrives from AnchorDetailsViewModel LiveData into applyAnchorData and appendComments, which
 * rebuild or extend the items list that backs the adapter. EventBus events drive the call-over,
 * no-coin, chat-card and guest-binding dialogs, so the fragment registers in onCreateView and
 * unregisters in onDestroyView. Clicks go through onClick, where call, follow and share actions
 * check network, guest and star status before reaching the view model, a permission request or the
 * chat launcher.
 */
package com.tg.live.ui.fragment;

import android.app.Activity;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tencent.tauth.Tencent;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.im.c.TimeUtils;
import com.tg.live.databinding.AnchorDetailFragmentBinding;
import com.tg.live.databinding.AnchorHeaderBinding;
import com.tg.live.databinding.AnchorInfoBinding;
import com.tg.live.entity.Anchor1V1Info;
import com.tg.live.entity.Anchor1V1ShareInfo;
import com.tg.live.entity.Anchor1V1Tags;
import com.tg.live.entity.AnchorMultipleInfo;
import com.tg.live.entity.FeatureTag;
import com.tg.live.entity.User1V1Comments;
import com.tg.live.entity.UserForCard;
import com.tg.live.entity.event.EventChatCard;
import com.tg.live.entity.event.EventChatNoCoin;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventRoom;
import com.tg.live.entity.phone.PhoneResponse;
import com.tg.live.holder.banner.BannerPageHolder;
import com.tg.live.manager.CallSessionManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.LoginHelper;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.text.TextFilter;
import com.tg.live.ui.activity.AnchorDetailActivity;
import com.tg.live.ui.activity.RechargeActivity;
import com.tg.live.ui.adapter.AnchorDetailAdapter;
import com.tg.live.ui.df.GetChatCardDF;
import com.tg.live.ui.df.ShareChatCardDF;
import com.tg.live.ui.module.home.viewmodel.AnchorDetailsViewModel;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.DividerDecoration;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.ShareDialog;
import com.tg.live.ui.view.StickyRecyclerView;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ChatLauncher;
import com.tg.live.util.DialogManager;
import com.tg.live.util.NetworkUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the bound views and as the discount callback for
 * QuickRechargeView; handlers rely on onViewCreated having set viewModel, adapter and anchorIdx
 * first.
 */
public class AnchorDetailFragment extends BaseFragment implements View.OnClickListener, QuickRechargeView.RechargeListener {

    /**
     * Set in onCreateView and read by most methods, so no handler may run before the view is
     * inflated.
     */
    AnchorDetailFragmentBinding binding;
    private AnchorDetailsViewModel viewModel;
    private AnchorDetailAdapter adapter;
    private CircleImageView[] avatarViews;
    /**
     * Handed to the adapter by reference: applyAnchorData clears and refills it and appendComments
     * adds to it, each followed by notifyDataSetChanged.
     */
    private List<AnchorMultipleInfo> items = new ArrayList<>();
    /**
     * Reused buffer for buildTagList; every call clears and refills this same list and returns it,
     * so anyone still holding an earlier result sees the new contents.
     */
    private List<FeatureTag> featureTags = new ArrayList<>();
    /**
     * The profile arrives in two separate results; bindAnchorInfo waits until this and anchorTags
     * are both non-null.
     */
    private Anchor1V1Info anchorInfo;
    private Anchor1V1Tags anchorTags;

    /**
     * Read from the intent; when true, back, call and call-over handling close the activity
     * instead of navigating.
     */
    private boolean fromVideo;
    private int anchorIdx;
    /**
     * Displayed fan count, reset from the server in bindAnchorInfo and moved by one in
     * onFollowChanged.
     */
    private int fansCount;
    /**
     * Null until the first follow emission, so that emission only sets a baseline and leaves
     * fansCount alone.
     */
    private Boolean lastFollowed;
    /**
     * Kept so a second no-coin event does not stack another dialog while one is still showing.
     */
    private AlertDialog noCoinDialog;
    private AppHolder appHolder;
    /**
     * Created lazily on a guest WeChat login request and kept so onActivityResult can forward
     * results to it.
     */
    private LoginHelper guestLoginHelper;
    /**
     * Set from the view model's share result or a received card event; decides which share icon
     * shows, whether card event 0 sends tgChatUser, and the share-dialog tip.
     */
    private boolean oneChatMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.anchor_detail_fragment_layout, container, false);
        binding.setClickListener(this);
        appHolder = AppHolder.getInstance();
        // Pairs with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so a recreated view depends on that pairing.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneResponse phoneResponse) {
        // Only action 3 is handled; star users skip it entirely, everyone else ends the call
        // session before any dialog.
        if (phoneResponse.getAction() == 3) {
            if (isStarUser()) return;
            CallSessionManager.getInstance().endCall();

            // Opened from a video call, the page just closes instead of showing the call-over and
            // rating dialogs.
            if (fromVideo) {
                getActivity().finish();
                return;
            }

            // Runs the view model's chat-share check, then shows the call-over dialog; when that
            // dialog calls back, the comments dialog opens with the current oneChatMode as its
            // fromOneChat argument.
            viewModel.checkChatShare();
            CallOverDialogFragment fragment = CallOverDialogFragment.newInstance(phoneResponse, appHolder.getUserIdx(), anchorIdx);
            fragment.show(getChildFragmentManager());
            fragment.setCallback(() -> {
                CommentsOverDialogFragment fragment1 = CommentsOverDialogFragment.newInstance();
                Bundle args = new Bundle();
                args.putBoolean("fromOneChat", oneChatMode);
                fragment1.setArguments(args);
                fragment1.show(getChildFragmentManager());
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChatNoCoin event) {
        // Only event type 2 opens the dialog, and only while attached and with no earlier no-coin
        // dialog showing; the negative button just dismisses.
        if (getContext() == null) return;
        if (noCoinDialog != null && noCoinDialog.isShowing()) return;
        if (event.getType() == 2) {
            noCoinDialog = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.live_no_enough_currency))
                    .setNegativeButton(R.string.live_no_money, null)
                    .setPositiveButton(R.string.live_go_charge, (dialog, which) -> goToRecharge()).show();
        }
    }

    private void goToRecharge() {
        if (getContext() == null) return;
        // Guests are sent to account binding instead of the recharge screen.
        if (AppHolder.getInstance().isGuestUser()) {
            showGuestBind();
        } else {
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            startActivity(intent);
        }
    }

    private void setOneChatMode(boolean oneChat) {
        this.oneChatMode = oneChat;
        // Both icons lead to the same share case in onClick; exactly one is visible, with the
        // animated label used in one-chat mode.
        binding.titleBar.ivShareLabel.setVisibility(oneChat ? View.VISIBLE : View.GONE);
        binding.titleBar.ivShare.setVisibility(oneChat ? View.GONE : View.VISIBLE);
        if (oneChat) {
            binding.titleBar.ivShareLabel.setwebpAnim(R.drawable.changliao);
        } else {
            binding.titleBar.ivShare.setImageResource(R.drawable.ic_xqy_icon_share);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChatCard event) {
        switch (event.getMsgType()) {
            case 0:
                // Type 0 sends tgChatUser over the socket only in one-chat mode; other states
                // ignore it.
                if (oneChatMode) BaseSocket.getInstance().tgChatUser();
                break;
            case 1:
                Anchor1V1ShareInfo shareInfo = viewModel.getShareInfo();
                // Without share info the event is dropped silently.
                if (shareInfo == null) return;
                // Query carries the anchor id, the current user id and type=0, matching the link
                // the share button builds in onClick.
                String shareUrl = ApiUrls.buildWebUrl("/Share/Index")
                        + "?anchoridx=" + shareInfo.getUseridx()
                        + "&myidx=" + appHolder.getUserIdx()
                        + "&type=0";
                ShareChatCardDF.newInstance(shareInfo.getName(), shareUrl, shareInfo.getMyphoto(), shareInfo.getContent())
                        .show(getChildFragmentManager());
                break;
            case 2:
                // Records in preferences that a new chat card arrived, then shows the card with
                // the duration and validity range taken from the event.
                SpUtil.putBoolean("has_new_chatcard", true);
                GetChatCardDF chatCardDF = GetChatCardDF.newInstance();
                Bundle args = new Bundle();
                args.putInt("time", event.getCardtime());
                args.putString("startTime", event.getValidBeginTime());
                args.putString("endTime", event.getValidEndTime());
                chatCardDF.setArguments(args);
                chatCardDF.show(getChildFragmentManager());
                // Receiving a card leaves one-chat mode, swapping the animated label back to the
                // plain share icon.
                setOneChatMode(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        // Type 1 shows the binding tip, 2 the binding dialog and 3 starts WeChat login; any other
        // type is ignored.
        switch (event.getType()) {
            case 1:
                GuestBindTipDF.newInstance().show(getChildFragmentManager());
                break;
            case 2:
                GuestBindDF.newInstance(false).show(getChildFragmentManager());
                break;
            case 3:
                if (guestLoginHelper == null) {
                    guestLoginHelper = new LoginHelper(getActivity());
                }
                guestLoginHelper.loginByWechat();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("anchorIdx", anchorIdx);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the guest login helper only if a WeChat login was started, and always
        // reach the Tencent SDK so share callbacks arrive at ShareUiListener.
        if (guestLoginHelper != null) guestLoginHelper.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener(this));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) return;

        AnchorHeaderBinding anchorHeaderBinding = binding.header;
        AnchorInfoBinding anchorInfoBinding = binding.bottomBar;

        // The three avatar slots that refreshPhotos fills in order.
        avatarViews = new CircleImageView[]{anchorHeaderBinding.ivPhoto1, anchorHeaderBinding.ivPhoto2, anchorHeaderBinding.ivPhoto3};

        fromVideo = activity.getIntent().getBooleanExtra("fromVideo", false);
        // A missing extra gives 0, which passes the check; only a negative id closes the page.
        anchorIdx = activity.getIntent().getIntExtra("anchorIdx", 0);
        if (anchorIdx < 0) {
            activity.finish();
            return;
        }
        // A star user on their own page gets the video-call view; on another anchor's page the
        // bottom bar is hidden and the content margins zeroed so the list fills the space;
        // non-star users get the user-call view.
        if (isStarUser()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) (binding.contentLayout.getLayoutParams());
            if (anchorIdx == appHolder.getUserIdx()) {
                anchorInfoBinding.viewUserCall.setVisibility(View.GONE);
                anchorInfoBinding.viewVideoCall.setVisibility(View.VISIBLE);
            } else {
                anchorInfoBinding.bottomLayout.setVisibility(View.GONE);
                lp.setMargins(0, 0, 0, 0);
            }
        } else {
            anchorInfoBinding.viewUserCall.setVisibility(View.VISIBLE);
            anchorInfoBinding.viewVideoCall.setVisibility(View.GONE);
        }

        // Both loads start here; initRecycler comes before the observers because applyAnchorData
        // and appendComments use the adapter.
        viewModel = ViewModelProviders.of(this).get(AnchorDetailsViewModel.class);
        viewModel.loadAnchor(anchorIdx);
        viewModel.loadAnchorInfo();
        initRecycler();
        // Any change to the follow list re-evaluates only this anchor's state through isFollowing.
        FollowManager.getInstance().getFollowIdsLiveData().observe(this, o -> onFollowChanged(FollowManager.getInstance().isFollowing(anchorIdx)));

        // Fires for both Anchor1V1Info and Anchor1V1Tags results; applyAnchorData tells them
        // apart.
        viewModel.getResultLiveData().observe(this, o -> applyAnchorData(o));
        viewModel.getCommentsLiveData().observe(this, comments -> appendComments(comments));
        viewModel.getUserCardLiveData().observe(this, this::enterRoomFromCard);
        // A failed request only stops the refresh and load-more spinners.
        viewModel.getFailedLiveData().observe(this, requestFailed -> finishLoading());
        viewModel.getShareLiveData().observe(this, this::setOneChatMode);
    }

    private void onFollowChanged(boolean isFollowed) {
        updateFollowButton(isFollowed);
        // Runs on every follow-list emission but moves the count by one only when this anchor's
        // follow state changes. bindAnchorInfo resets it from the server value.
        if (lastFollowed != null && lastFollowed != isFollowed) {
            // Example: after a baseline of false with fansCount 10, an emission of true shows 11
            // and a later false shows 10 again.
            fansCount = isFollowed ? fansCount + 1 : fansCount - 1;
        }
        lastFollowed = isFollowed;
        binding.header.tvFans.setText(getString(R.string.anchor_fans_num, fansCount));
    }

    private void enterRoomFromCard(UserForCard userCard) {
        // Clears the shared anchor list before switching rooms.
        AppHolder.anchorList = null;
        // Inside a room, the room screen is told to switch through EventRoom and this page closes;
        // otherwise the room opens directly.
        if (AppHolder.getInstance().isInRoom()) {
            EventBus.getDefault().post(new EventRoom(userCard.toRoom()));
            getActivity().finish();
        } else {
            RoomNavigator.openRoom(getContext(), userCard.toRoom());
        }
    }

    public void showGuestBind() {
        GuestBindDF.newInstance(false).show(getChildFragmentManager());
    }

    @Override
    public void showDiscountInfo(String id, double content) {
        // QuickRechargeView callback that passes the discount id and value to RoomDiscountFragment
        // as arguments.
        RoomDiscountFragment roomDiscountFragment = new RoomDiscountFragment();
        Bundle arguments = new Bundle();
        arguments.putString("room_discount", id);
        arguments.putDouble("discount_info", content);
        roomDiscountFragment.setArguments(arguments);
        roomDiscountFragment.show(getChildFragmentManager());
    }

    private void applyAnchorData(Object data) {
        // Each result fills one half of the profile; the other half keeps its last value.
        if (data instanceof Anchor1V1Info) {
            anchorInfo = (Anchor1V1Info) data;
        } else if (data instanceof Anchor1V1Tags) {
            anchorTags = (Anchor1V1Tags) data;
        }

        // The whole list is rebuilt on every result, so comments appended earlier are dropped and
        // load-more starts over. While one half is still missing, bindAnchorInfo adds nothing and
        // the list stays empty until the other arrives.
        items.clear();
        bindAnchorInfo();
        refreshPhotos();
        adapter.resetLoadMore();
        adapter.notifyDataSetChanged();
        finishLoading();
    }

    private void initRecycler() {
        StickyRecyclerView recyclerView = binding.recyclerView;

        adapter = new AnchorDetailAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);

        // Pull-to-refresh reloads the profile; the spinner stops in applyAnchorData or, on
        // failure, through finishLoading.
        binding.refreshLayout.setOnRefreshListener(() -> viewModel.refreshAnchorInfo());

        // Reaching the end requests the next comments page, which appendComments adds after the
        // profile rows.
        recyclerView.setOnLoadMoreListener(() -> viewModel.loadMoreComments());

        binding.contentLayout.addOnScrollListener(new AnchorScrollListener(this));

        // Opens the full impression list from anchorTags, so it expects the tags to have loaded;
        // it receives the shared featureTags list from buildTagList.
        adapter.setOnImpressionMoreListener(() -> {
            if (getActivity() == null) return;
            // The cast expects the host to be AnchorDetailActivity, which supplies showFragment.
            AnchorDetailActivity activity = (AnchorDetailActivity) getActivity();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            AnchorImpressionFragment f = new AnchorImpressionFragment();
            f.setTags(buildTagList(anchorTags.getTaglist()));
            activity.showFragment(transaction, f, false);
        });
    }

    private void appendComments(User1V1Comments comments) {
        if (getActivity() == null) return;
        List<User1V1Comments.ListBean> commentList = comments.getList();
        // A page without a list is ignored and leaves the load-more spinner as it was.
        if (commentList == null) return;

        for (User1V1Comments.ListBean comment : commentList) {
            // Each comment becomes a row with the poster's photo, name and tags resolved through
            // ConfigManager.
            ArrayList<FeatureTag> featureTags = ConfigManager.getInstance().getFeatureTags(comment.getTags());
            AnchorMultipleInfo info = new AnchorMultipleInfo(comment.getMyphoto(), comment.getMyname(), featureTags);
            items.add(info);
        }
        adapter.notifyDataSetChanged();
        binding.recyclerView.setLoading(false);

        // The no-more footer appears only once the page number exceeds the page count: page 4 of 3
        // shows it, page 3 of 3 does not.
        if (comments.getPage() > comments.getPagenum()) {
            resetFooter();
        }
    }

    private void resetFooter() {
        // Removes any existing footer first so only one no-more footer is present.
        clearFooter();
        adapter.addNoMoreFooter();
    }

    private void clearFooter() {
        // Does nothing while the adapter has not been created yet.
        if (adapter != null) adapter.removeAllFooterView();
    }

    private void finishLoading() {
        binding.refreshLayout.setRefreshing(false);
        binding.recyclerView.setLoading(false);
    }

    private void refreshPhotos() {
        // Needs only anchorInfo, so avatars can show before the tags arrive.
        if (anchorInfo == null) return;
        AnchorHeaderBinding headerBinding = binding.header;
        List<Anchor1V1Info.MyphotolistBean> photos = anchorInfo.getMyphotolist();
        headerBinding.viewCharmBox.setEnabled(true);
        // Only three avatar slots exist, and photos are indexed into them directly, so only the
        // first three photos are shown.
        for (CircleImageView avatarView : avatarViews) {
            // Hiding every slot first stops a shorter list from leaving old avatars: with two
            // photos, slots 0 and 1 show and slot 2 stays hidden.
            avatarView.setVisibility(View.GONE);
        }
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size() && i < avatarViews.length; i++) {
                avatarViews[i].setVisibility(View.VISIBLE);
                avatarViews[i].setImage(photos.get(i).getMyphoto());
            }
        } else {
            // With no photos the row becomes INVISIBLE, so it keeps its space in the layout.
            headerBinding.photoLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void bindAnchorInfo() {
        // Needs both halves; until then the header, call button and list stay as they were.
        if (anchorInfo == null || anchorTags == null) return;
        AnchorInfoBinding infoBinding = binding.bottomBar;
        // Online state 5 shows the live label and icon; otherwise a page opened from a video call
        // offers to return to it, and any other page offers a video call.
        if (anchorInfo.getOnlinestate() == 5) {
            infoBinding.tvCall.setText(R.string.anchor_live);
            infoBinding.ivCall.setImageResource(R.drawable.ic_xqy_icon_live);
        } else if (fromVideo) {
            binding.bottomBar.tvCall.setText(R.string.return_call);
            infoBinding.ivCall.setImageResource(R.drawable.ic_xqy_icon_video);
        } else {
            infoBinding.tvCall.setText(R.string.anchor_video);
            infoBinding.ivCall.setImageResource(R.drawable.ic_xqy_icon_video);
        }

        AnchorHeaderBinding headerBinding = binding.header;
        // Banner pages come from the tag result's image list and rotate every 5000 ms.
        headerBinding.banner.setPages(BannerPageHolder::new, anchorTags.getImglist())
                .setPageIndicator(new int[]{R.drawable.banner_icon_dot, R.drawable.banner_icon_dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        headerBinding.banner.startTurning(5000);

        // Resets the count to the server value, discarding the local follow adjustments made in
        // onFollowChanged.
        fansCount = anchorInfo.getFanscount();

        binding.titleBar.tvTitle.setText(anchorInfo.getMyname());
        headerBinding.tvName.setText(anchorInfo.getMyname());
        headerBinding.starBar.setNumStars(anchorInfo.getStarlevel());
        headerBinding.tvFans.setText(getString(R.string.anchor_fans_num, fansCount));
        // Introduction and signature both pass through TextFilter before display.
        headerBinding.tvIntroduce.setText(TextFilter.filter(anchorInfo.getIntroduce()));
        headerBinding.statusView.setStatus(anchorInfo.getOnlinestate());
        headerBinding.tvFees.setText(getString(R.string.anchor_call_info_fees, anchorInfo.getVideocallprice()));
        headerBinding.tvConnectRate.setText(getString(R.string.anchor_connect, anchorInfo.getConnectrate()));

        buildItems();
    }

    /**
     * 添加item
     * {@link AnchorDetailAdapter } 根据item的不同类型区别显示
     */
    private void buildItems() {
        // Drops any no-more footer because comment rows follow these again. Rows are added in
        // display order: signature, a 6 row, impressions, a 6 row, profile fields, a 6 row, then
        // the evaluation counts.
        clearFooter();

        ArrayList<FeatureTag> fromMe = ConfigManager.getInstance().getFeatureTags(anchorInfo.getTopic());

        /*
          签名是单独显示的
          1. 单行：显示成横向两个item，左侧显示签名两个字，右侧显示签名正文
          2. 多行：竖向显示：一个显示签名，另一个是签名正文
        */
        String sign = TextFilter.filter(anchorInfo.getSignatures());
        // A signature too wide for one line becomes two rows, heading then text; otherwise heading
        // and text share one row.
        if (needsTwoLines(sign, getString(R.string.anchor_sign))) {
            items.add(new AnchorMultipleInfo(5, getString(R.string.anchor_sign), new String[]{null}));
            items.add(new AnchorMultipleInfo(5, sign, new String[]{null}));
        } else {
            items.add(new AnchorMultipleInfo(5, getString(R.string.anchor_sign), sign));
        }

        items.add(new AnchorMultipleInfo(6));

        items.add(new AnchorMultipleInfo(5, getString(R.string.anchor_tags), new String[]{null}));
        items.add(new AnchorMultipleInfo(getString(R.string.from_me_impression), fromMe));

        // User impressions come from buildTagList sorted by count and share its reused list with
        // the impression page.
        List<FeatureTag> fromUser = buildTagList(anchorTags.getTaglist());
        items.add(new AnchorMultipleInfo(getString(R.string.from_user_impression), fromUser));

        items.add(new AnchorMultipleInfo(6));

        items.add(new AnchorMultipleInfo(5, getString(R.string.anchor_info), new String[]{null}));
        items.add(new AnchorMultipleInfo(2, getString(R.string.IDX), String.valueOf(anchorInfo.getUseridx())));

        // Last-login text is formatted from the update time together with the online state.
        String loginTime = TimeUtils.formatRelativeTime(anchorInfo.getUpdatetime(), anchorInfo.getOnlinestate());
        items.add(new AnchorMultipleInfo(2, getString(R.string.anchor_login_time), loginTime));

        items.add(new AnchorMultipleInfo(2, getString(R.string.anchor_height), anchorInfo.getHeight() + "cm"));
        items.add(new AnchorMultipleInfo(2, getString(R.string.anchor_weigh), anchorInfo.getWeight() + "kg"));
        items.add(new AnchorMultipleInfo(2, getString(R.string.anchor_constellation), anchorInfo.getConstellation()));
        items.add(new AnchorMultipleInfo(2, getString(R.string.anchor_city), anchorInfo.getCity()));

        items.add(new AnchorMultipleInfo(6));

        // The dislike count is passed before the like count.
        items.add(new AnchorMultipleInfo(3, getString(R.string.anchor_evaluation),
                String.valueOf(anchorInfo.getDislike()),
                String.valueOf(anchorInfo.getLike())));
    }

    /**
     * 获取FeatureTag列表，用于显示印象tag
     *
     * @param list 主播的tag列表
     */
    private List<FeatureTag> buildTagList(List<Anchor1V1Tags.TaglistBean> list) {
        // Clears the shared list in place instead of allocating a new one, so a list returned to
        // an earlier caller is emptied and refilled as well.
        if (featureTags.size() > 0) {
            featureTags.clear();
        }
        for (Anchor1V1Tags.TaglistBean b : list) {
            // Tag ids ConfigManager does not know are skipped; known ones take their count from
            // this anchor's tag list.
            FeatureTag tag = getFeatureTag(b.getTagid());
            if (tag != null) {
                tag.setNum(b.getTotalcount());
                featureTags.add(tag);
            }
        }
        //按照总数由大到小排序
        Collections.sort(featureTags, (o1, o2) -> o2.getNum() - o1.getNum());
        return featureTags;
    }

    private FeatureTag getFeatureTag(int id) {
        return ConfigManager.getInstance().getFeatureTag(id);
    }

    private void updateFollowButton(boolean userFollow) {
        // Both states use the same grey text; only the label and the left drawable change.
        TextView view = binding.bottomBar.tvFollow;
        if (userFollow) {
            view.setText(R.string.followed);
            view.setTextColor(getResources().getColor(R.color.grey_66));
            view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xqy_icon_guanzhu), null, null, null);
        } else {
            view.setText(R.string.follow_ta);
            view.setTextColor(getResources().getColor(R.color.grey_66));
            view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xqy_icon_unguanzhu), null, null, null);
        }
    }

    /**
     * 文字加标题的宽度是否超出屏幕宽度
     */
    private boolean needsTwoLines(String text, String prefix) {
        // Measures text plus heading with a default Paint, adds 30, treats the sum as dp and
        // compares its pixel size with the screen width; a size equal to the width already counts
        // as two lines. Example: a measured 300 becomes 330, and if dp2px gives 990 on a
        // 1080-pixel screen the result is false.
        String concat = text + prefix;
        int textWidth = (int) new Paint().measureText(concat, 0, concat.length());
        textWidth += 30;
        return ScreenUtil.getScreenWidth(getActivity()) <= ScreenUtil.dp2px(textWidth);
    }

    @Override
    public void onClick(View v) {
        // The cast to AnchorDetailActivity supplies popBack and showFragment for the cases below.
        if (getActivity() == null) return;
        AnchorDetailActivity activity = (AnchorDetailActivity) getActivity();
        switch (v.getId()) {
            case R.id.iv_back:
                // Opened from a video call, back closes the activity; otherwise it calls the
                // activity's popBack.
                if (fromVideo) {
                    activity.finish();
                } else {
                    activity.popBack();
                }
                break;
            case R.id.iv_share:
            case R.id.iv_share_label:
                // Both share icons end here; without loaded share info the click does nothing.
                Anchor1V1ShareInfo info = viewModel.getShareInfo();
                if (info == null) return;
                String shareUrl = ApiUrls.buildWebUrl("/Share/Index")
                        + "?anchoridx=" + info.getUseridx()
                        + "&myidx=" + appHolder.getUserIdx()
                        + "&type=0";
                ShareDialog dialog = new ShareDialog(activity, null, 2,
                        info.getName(), shareUrl, info.getMyphoto(), info.getContent(), 0);
                // In one-chat mode the dialog also shows a tip about getting a chat card by
                // sharing.
                if (oneChatMode) {
                    dialog.setTip(getResources().getString(R.string.share_get_chat_card));
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                dialog.show();
                break;
            case R.id.tv_follow:
                // Following needs the profile for the confirm text; guests are sent to binding
                // first.
                if (anchorInfo == null) return;
                if (AppHolder.getInstance().isGuestUser()) {
                    GuestBindDF.newInstance(false).show(getChildFragmentManager());
                    return;
                }
                // Unfollowing asks for confirmation and then sends 2, following sends 1 at once;
                // this handler changes no view itself, the button and count change in
                // onFollowChanged.
                if (FollowManager.getInstance().isFollowing(anchorIdx)) {
                    DialogManager.getInstance().showConfirm(getActivity(), getString(R.string.cancel_follow_tip, anchorInfo.getMyname()),
                            getString(R.string.ok), getString(R.string.cancel), () -> viewModel.requestAttention(2));
                } else {
                    viewModel.requestAttention(1);
                }
                break;
            case R.id.view_charm_box:
                if (anchorInfo == null) return;
                // Opens the anchor's fans list inside the same activity.
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                AnchorFansListFragment fragment = new AnchorFansListFragment();
                fragment.setUserInfo(anchorIdx, anchorInfo.getMyname());
                activity.showFragment(transaction, fragment, false);
                break;
            case R.id.view_user_call:
                // Checks run in order: profile loaded, network, opened from video, live anchor,
                // guest, star; only a non-star, non-guest user facing an anchor not in state 5
                // reaches the permission request.
                if (anchorInfo == null) return;
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.show(R.string.no_network_connect);
                    return;
                }
                if (fromVideo) {
                    activity.finish();
                    return;
                }
                // For state 5 the call button leads to the anchor's room instead of a call.
                if (anchorInfo.getOnlinestate() == 5) {
                    exitIfInRoom();
                    return;
                }
                if (AppHolder.getInstance().isGuestUser()) {
                    showGuestBind();
                    return;
                }
                if (isStarUser()) {
                    ExChangeDialogFragment dfs = ExChangeDialogFragment.newInstance();
                    dfs.show(getChildFragmentManager());
                    return;
                }
                requestCallPermissions();
                break;
            case R.id.view_video_call:
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.show(R.string.no_network_connect);
                    return;
                }
                // This view is only made visible for a star user on their own page; it needs only
                // a network connection before opening the exchange dialog.
                ExChangeDialogFragment dfs = ExChangeDialogFragment.newInstance();
                dfs.show(getChildFragmentManager());
                break;
            default:
        }
    }

    private void exitIfInRoom() {
        // Already in this anchor's room, closing the page returns there; otherwise the user card
        // is loaded and its result opens the room through enterRoomFromCard.
        if (AppHolder.getInstance().isInRoom() && AppHolder.currentRoom.getAnchorIdx() == anchorIdx) {
            getActivity().finish();
        } else {
            viewModel.loadUserCard();
        }
    }

    /**
     * 判断当前用户是不是star用户
     *
     * @return 是star用户返回true
     */
    protected boolean isStarUser() {
        // Reads the cached user info held by AppHolder, so that userInfo must be set before this
        // page is used.
        return AppHolder.getInstance().userInfo.isStar();
    }

    /*
     *  以下是权限相关的操作
     * */
    private void requestCallPermissions() {
        // Request code 106 with camera and microphone; granting starts the chat, refusing shows a
        // settings dialog.
        PermissionRequest request = PermissionRequest.with(getContext());
        request.requestCode(106);
        request.permission("android.permission.CAMERA");
        request.permission("android.permission.RECORD_AUDIO");
        request.onGranted(permissions1 -> startChat());
        request.onDenied(permissions1 -> requestCameraAudio());
        request.request();
    }

    private void startChat() {
        // Needs both profile halves and at least one banner image, whose first URL becomes the
        // call cover; otherwise a granted permission leads to nothing.
        if (anchorInfo != null && anchorTags != null && anchorTags.getImglist().size() > 0) {
            String coverUrl = anchorTags.getImglist().get(0).getImgurl();
            ChatLauncher.launch(this, anchorInfo.getUseridx(), anchorInfo.getMyname(), coverUrl);
        }
    }

    private void requestCameraAudio() {
        // Cancelling the settings dialog only shows a no-permission toast.
        PermissionRequest.showSettingDialog(this, R.string.camera_audio_permission, R.string.setting, R.string.cancel,
                (dialog, which) -> ToastUtil.show(R.string.no_permission));
    }

}
