/*
 * Dialog fragment for choosing gifts and sending them to a room user. The factories store the user
 * and options in the arguments; onCreate reads them and observes balance, gift-list and
 * first-recharge live data, and onViewCreated merges the tabs of two gift managers into the gift
 * grid. The grid's selection callback keeps shownGifts, the send button label and the current
 * target in step, and onClick acts on them through sendListener, which must be set or every button
 * does nothing. Balance increases appear as floating "+n" labels that alternate between two text
 * views.
 */
package com.tg.live.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.GiftPanelDfBinding;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftTab;
import com.tg.live.entity.RoomUser;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.GiftManager2;
import com.tg.live.manager.GiftManager3;
import com.tg.live.net.LiveApi;
import com.tg.live.ui.df.GiftDrawDF;
import com.tg.live.ui.df.GradleUpdateDF;
import com.tg.live.ui.df.RechargeBindDF;
import com.tg.live.ui.fragment.TopLayerFragment;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 礼物面板，显示礼物信息
 */
public class GiftPanelDF extends BaseDialogFragment implements View.OnClickListener {

    public static final String IS_1V1_KEY = "is1V1";
    /**
     * The user the panel was opened for; non-game gifts go to this user.
     */
    private RoomUser user;
    /**
     * Current recipient; switched to selfUser while a game package is selected and back to user
     * otherwise.
     */
    private RoomUser targetUser;
    private GiftDrawListener sendListener;
    public GiftPanelDfBinding binding;
    /**
     * Last balance shown, used to work out the increase when the balance changes.
     */
    private long cash;
    private AnimationSet[] animSets;
    /**
     * Which of the two "+n" labels shows the next increase; flips between 0 and 1.
     */
    private int animSlot;
    /**
     * Gifts selected in the grid as last reported by the selection callback; null until the first
     * report.
     */
    private List<Gift> shownGifts;
    private LinkedHashMap<GiftTab, List<Gift>> giftsByTabs = new LinkedHashMap<>();
    private List<GiftTab> tabs = new ArrayList<>();
    private int selectedGiftId;
    /**
     * A value of 1 together with a non-zero selectedGiftId marks that gift as the wish gift in the
     * grid.
     */
    private int showType;
    private RoomUser selfUser;
    /**
     * Recipients passed to onGiftSend; rebuilt from the current target on each send.
     */
    private List<RoomUser> sendToUsers;

    public static GiftPanelDF newInstanceWithCash(RoomUser user, long cash, boolean is1V1) {
        GiftPanelDF giftPanelDF = new GiftPanelDF();
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        args.putLong("cash", cash);
        args.putBoolean(IS_1V1_KEY, is1V1);
        giftPanelDF.setArguments(args);
        return giftPanelDF;
    }

    /**
     * Opens with is1V1 false and, when showType is 1, a wish gift to highlight.
     */
    public static GiftPanelDF newInstanceWithType(RoomUser user, int showType, int selectedGiftId) {
        GiftPanelDF giftPanelDF = new GiftPanelDF();
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        args.putBoolean(IS_1V1_KEY, false);
        args.putInt("selectId", selectedGiftId);
        args.putInt("showType", showType);
        giftPanelDF.setArguments(args);
        return giftPanelDF;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments no field is set and no live data is observed.
        if (getArguments() == null) {
            return;
        }

        Bundle args = getArguments();
        user = (RoomUser) args.getSerializable("user");
        targetUser = user;
        // Missing keys read as 0, so a panel from newInstanceWithCash has no wish gift.
        selectedGiftId = args.getInt("selectId");
        showType = args.getInt("showType");
        cash = AppHolder.getInstance().getCash();
        // Recipient used while a game package is selected, built from the current user's info.
        selfUser = new RoomUser(AppHolder.getInstance().userInfo);
        AppHolder.getInstance().getCashData().observe(this, this::onCashChanged);

        GiftManager3.getInstance().getGiftsData().observe(this, this::onGiftsChanged);

        GiftManager2.getInstance().getGiftCountLive().observe(this, this::onFirstRechargeChanged);
        sendToUsers = new ArrayList<>();
        sendToUsers.add(targetUser);
    }

    private void onCashChanged(Long cash) {
        if (cash == null) {
            return;
        }
        onCashUpdated(cash);
    }

    /**
     * The map itself is not read; tabs are rebuilt from the managers and the grid is told whether
     * the tab count changed, e.g. 5 tabs before and 6 after passes true.
     */
    private void onGiftsChanged(LinkedHashMap giftMap) {
        if (binding == null) {
            return;
        }
        int tabCountBefore = tabs.size();
        loadGiftTabs(false);
        int tabCountAfter = tabs.size();
        binding.giftView.updateGifts(tabs, giftsByTabs, tabCountBefore != tabCountAfter);
    }

    private void onFirstRechargeChanged(Integer firstRecharge) {
        ImageView ivBack = binding.ivBack;
        // A value of 1 shows the ordinary recharge icon and clears the user's first-recharge flag;
        // any other value shows the first-recharge icon.
        if (firstRecharge == 1) { //没有首充标记
            ivBack.setImageResource(R.drawable.to_recharge);
            AppHolder.getInstance().getUserInfo().setFirstRecharge(false);
        } else {
            ivBack.setImageResource(R.drawable.icon_gift_first_recharge);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.gift_panel_df, container, false);
        binding.setClickListener(this);

        binding.billCount.setText(String.valueOf(cash));
        binding.giftTo.setText(user.getNickname());
        binding.giftPanelHead.setImage(user.getPhoto());
        binding.giftTo.setSelected(true);
        binding.voiceTopGroup.setVisibility(View.GONE);
        binding.topGroup.setVisibility(View.VISIBLE);
        if (AppHolder.getInstance().getUserInfo().isFirstRecharge()) {
            binding.ivBack.setImageResource(R.drawable.icon_gift_first_recharge);
        } else {
            binding.ivBack.setImageResource(R.drawable.to_recharge);
        }
        // On the user's own profile the follow slot shows a transparent shape; otherwise its icon
        // reflects whether the user is already followed.
        if (user.getIdx() == AppHolder.getInstance().getUserIdx()) {
            binding.ivTertiary.setImageResource(R.drawable.shape_transparent);
        } else {
            binding.ivTertiary.setImageResource(FollowManager.getInstance().isFollowing(user.getIdx())
                    ? R.drawable.gift_panel_unfollow : R.drawable.gift_panel_follow);
            binding.ivTertiary.setVisibility(View.VISIBLE);
        }
        updateModeText();
        return binding.getRoot();
    }

    private void updateModeText() {
        // The mode flag is static on GiftView, so every panel shares it and it persists between
        // openings.
        if (GiftView.multiSelect) {
            binding.firstButton.setText(R.string.cancel);
        } else {
            binding.firstButton.setText(R.string.gift_mutil);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (tabs == null || giftsByTabs == null) {
            GiftManager2.getInstance().loadAll(); //设置礼物列表
            return;
        }
        loadGiftTabs(true);
        setupGiftPanel();
    }

    /**
     * Rebuilds both collections from scratch: GiftManager2's tabs (useTemp picks its temporary
     * data), then, only if there are any, GiftManager3's tabs, then the newbie tab for low-grade
     * users, and finally removes tabs with id 999 from the list while their gift lists stay in the
     * map.
     */
    private void loadGiftTabs(boolean useTemp) {
        giftsByTabs.clear();
        tabs.clear();
        giftsByTabs.putAll(GiftManager2.getInstance().getGiftTabMap(useTemp));
        tabs.addAll(GiftManager2.getInstance().getGiftTabs());
        if (giftsByTabs == null || CheckUtils.isListEmpty(tabs)) {
            return;
        }

        LinkedHashMap<GiftTab, List<Gift>> giftsByTab = GiftManager3.getInstance().getGiftsByTab();
        // This local shadows the tabs field, so the field is written as this.tabs below.
        List<GiftTab> tabs = GiftManager3.getInstance().getTabs();

        this.tabs.addAll(tabs);
        giftsByTabs.putAll(giftsByTab);

        //新手礼包
        if (AppHolder.getInstance().getUserInfo().getGradeLevel() < GiftManager2.maxGiftCount && GiftManager2.getInstance().hasGiftList()) {
            GiftTab newbieTab = GiftManager2.getInstance().getNewbieTab();
            // The newbie tab goes right after the activity ads, e.g. with two ads it becomes the
            // third tab; it is added only while the grade level is below
            // GiftManager2.maxGiftCount.
            int position = GiftManager2.getInstance().getActivityAds().size();
            giftsByTabs.put(newbieTab, GiftManager2.getInstance().getGiftList());
            this.tabs.add(position, newbieTab);
        }
        // Iterator removal is used because removing from the list inside a for-each loop can throw
        // ConcurrentModificationException.
        for (Iterator<GiftTab> iter = this.tabs.iterator(); iter.hasNext(); ) {
            GiftTab tab = iter.next();
            if (tab.getId() == 999) {
                iter.remove();
            }
        }

    }

    private void setupGiftPanel() {
        binding.giftView.setGiftItemClickListener(new GiftView.GiftSelectListener() {
            @Override
            public void onSelectionChanged(List<Gift> giftList) {
                shownGifts = giftList;
                if (CheckUtils.isListEmpty(giftList)) {
                    return;
                }
                String label = "赠送";
                for (int i = 0; i < shownGifts.size(); i++) {
                    Gift selectedGift = shownGifts.get(i);
                    // A gift from tab 6 opens the draw dialog with the same send listener and
                    // closes this panel.
                    if (selectedGift.getTabId() == 6) {
                        GiftDrawDF giftDrawDF = GiftDrawDF.newInstance(selectedGift, user);
                        giftDrawDF.setListener(sendListener);
                        giftDrawDF.show(getActivity().getSupportFragmentManager(), GiftDrawDF.class.toString());
                        dismiss();
                    }
                    // Any selected gift usable only once changes the send button label from "赠送"
                    // to "使用".
                    if (selectedGift.onlyUseOne()) {
                        label = "使用";
                    }

                    // Game packages go to the current user; showUser is only called when the
                    // recipient actually changes.
                    if (selectedGift.isGamePackage()) {
                        if (targetUser.getIdx() != AppHolder.getInstance().getUserIdx()) {
                            targetUser = selfUser;
                            showUser(targetUser);
                        }
                    } else {
                        if (targetUser.getIdx() != user.getIdx()) {
                            targetUser = user;
                            showUser(targetUser);
                        }
                    }
                }
                binding.secondButton.setText(label);
            }

            @Override
            public void onGiftClicked(Gift gift) {
                // The egg gift opens the upgrade dialog with its price and level.
                if (gift.getGiftId() == Gift.GIFT_EGG) {
                    GradleUpdateDF.Companion.newInstance(gift.getPrice(), gift.getLevel()).showSafely(getChildFragmentManager());
                }
            }
        });

        if (showType == 1 && selectedGiftId != 0) {
            binding.giftView.setWishGiftId(selectedGiftId);
        }
        binding.giftView.setGifts(tabs, giftsByTabs, 1, GiftView.multiSelect);
    }

    /**
     * 清除面板的礼物选择
     */
    private void clearGiftSelection(LinkedHashMap<GiftTab, List<Gift>> giftsByTab, List<GiftTab> tabs) {
        // Pairs the i-th tab with its gift list; tabs with id 999 and empty lists are skipped, and
        // every other gift loses both its auto and manual selection.
        for (int i = 0; i < giftsByTab.size(); i++) {
            if (tabs.size() > i && tabs.get(i).getId() != 999) {
                List<Gift> list = giftsByTab.get(tabs.get(i));
                if (list == null || list.size() == 0) {
                    continue;
                }
                for (int j = 0; j < list.size(); j++) {
                    Gift gift = list.get(j);
                    gift.setAutoSelect(false);
                    gift.setSelect(false);
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A dim amount of 0 leaves the room behind the panel undarkened.
            window.setDimAmount(0);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        showAtBottom();
    }

    @Override
    public void onClick(View v) {
        // Without a send listener every click is ignored, including buttons that do not send.
        if (sendListener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.gift_mode: // 多选
                // Flips the shared static flag, then refreshes the button text and the grid.
                GiftView.multiSelect = !GiftView.multiSelect;
                updateModeText();
                binding.giftView.setMultiSelect(GiftView.multiSelect);
                break;
            case R.id.gift_send:// 发送
                if (CheckUtils.isListEmpty(shownGifts)) {
                    ToastUtils.showText("请选择礼物");
                    return;
                }
                // Rebuilt here so a recipient changed by a game package selection is used.
                sendToUsers.clear();
                sendToUsers.add(targetUser);
                for (int i = 0; i < shownGifts.size(); i++) {
                    Gift gift = shownGifts.get(i);
                    // Barrage cards press the parent's action button, set the barrage mode (gift
                    // 209 gives 1, 210 gives 2, 211 gives 3, any other 0) and close the panel; the
                    // parent must be a TopLayerFragment.
                    if (gift.getIsBarrageCard()) {
                        assert getParentFragment() != null;
                        ((TopLayerFragment) getParentFragment()).actionButton.performClick();
                        int mode = 0;
                        if (gift.getGiftId() == 209) {
                            mode = 1;
                        } else if (gift.getGiftId() == 210) {
                            mode = 2;
                        } else if (gift.getGiftId() == 211) {
                            mode = 3;
                        }
                        ((TopLayerFragment) getParentFragment()).setBarrageMode(mode);
                        dismiss();
                    } else if (gift.isRechargeGift()) {//点击充值礼物入账户激活充值
                        // The recharge gift's room command is not in the tree: only the panel closes.
                        dismiss();
                    } else {
                        // Each other gift is tracked and sent on its own, one onGiftSend call per
                        // selected gift.
                        EventTracker.getInstance().track(new ClickParam("give_gift_click"));
                        if (shownGifts != null) {
                            sendListener.onGiftSend(gift, sendToUsers);
                        }
                    }
                }
                break;
            case R.id.top_button_1:
                if (getParentFragment() != null) {
                    ((TopLayerFragment) getParentFragment()).showUserDialog(targetUser.getUserIdx(), targetUser);
                }
                break;
            case R.id.top_button_2:
                // Guests get the login dialog instead of a follow.
                if (AppHolder.getInstance().isGuestUser()) {
                    LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), null);
                    return;
                }
                if (!FollowManager.getInstance().isFollowing(user.getIdx())) {
                    // Only follows; an already followed user gets no change. The icon shows the
                    // followed state before the request finishes and reverts if it fails.
                    LiveApi.followUser2(user.getIdx(), 1)
                            .subscribe((Consumer<String>) GiftPanelDF::onFollowSuccess,
                                    throwable -> binding.ivTertiary.setImageResource(R.drawable.gift_panel_follow));
                    binding.ivTertiary.setImageResource(R.drawable.gift_panel_unfollow);
                }
                break;

            case R.id.tv_recharge:
                // With the bind-phone switch at 1 and an unverified phone, the bind dialog comes
                // first and the panel closes only when its listener calls onRechargeBound.
                if (AppHolder.getInstance().getBindPhoneSwitch() == 1
                        && !AppHolder.getInstance().userInfo.isPhoneVerification()) {
                    RechargeBindDF rechargeBindDF = RechargeBindDF.newInstance();
                    rechargeBindDF.showDialog(getActivity().getSupportFragmentManager());
                    rechargeBindDF.setListener(this::onRechargeBound);
                } else {
                    sendListener.onPanelClosed(false);
                }
                break;
        }

    }

    private void onRechargeBound() {
        sendListener.onPanelClosed(false);
    }

    private static void onFollowSuccess(String result) throws Exception {
        ToastUtils.showResToast(R.string.followed);
    }

    public void setSendListener(GiftDrawListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Gift observers are detached and the listener gets the final recipient and selection only
        // when a send listener is set.
        if (sendListener != null) {
            GiftManager3.getInstance().getGiftsData().removeObservers(this);
            List<RoomUser> users = new ArrayList<>();
            users.add(targetUser);
            sendListener.onPanelDismissed(users, shownGifts);
        }
    }

    /**
     * Changes the default recipient but not targetUser, which keeps its value until the next
     * selection change.
     */
    public void setUser(RoomUser user) {
        this.user = user;
        binding.giftTo.setText(user.getNickname());
        binding.giftPanelHead.setImage(user.getPhoto());
        clearAmountText();
    }

    /**
     * Updates only the header; targetUser is left unchanged.
     */
    public void showUser(RoomUser targetUser) {
        binding.giftTo.setText(targetUser.getNickname());
        binding.giftPanelHead.setImage(targetUser.getPhoto());
        clearAmountText();
    }

    private void clearAmountText() {
        binding.addCurrency1.setText("");
        binding.addCurrency2.setText("");
    }

    /**
     * 余额更新，更新数据，并添加动画
     *
     * @param userCash 更新余额
     */
    private void onCashUpdated(long userCash) {
        binding.billCount.setText(String.valueOf(userCash));
        // Only increases animate: going from 100 to 150 shows "+50" in the label picked by
        // animSlot and flips the slot; a decrease just updates the text.
        if (userCash > cash) {
            StringBuffer sb = new StringBuffer();
            if (animSlot == 0) {
                binding.addCurrency1.setText(sb.append("+").append(userCash - cash));
                binding.addCurrency1.startAnimation(createFloatAnimation());
            } else {
                binding.addCurrency2.setText(sb.append("+").append(userCash - cash));
                binding.addCurrency2.startAnimation(createFloatAnimation());
            }
            animSlot = (animSlot + 1) % 2;
        }
        cash = userCash;
    }

    private AnimationSet createFloatAnimation() {
        if (animSets == null) {
            // Both sets are built once and are identical: fade from opaque to clear while rising
            // 1.5 times the label's height over 1500 ms with a decelerate factor of 2, and
            // fill-after keeps the label faded at the end.
            animSets = new AnimationSet[2];
            for (int i = 0; i < 2; i++) {
                animSets[i] = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(1500);

                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.5f);
                translateAnimation.setDuration(1500);

                DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2f);

                animSets[i].addAnimation(alphaAnimation);
                animSets[i].addAnimation(translateAnimation);
                animSets[i].setInterpolator(decelerateInterpolator);
                animSets[i].setFillAfter(true);
            }
        }
        // Read before animSlot flips, so the set matches the label being animated.
        return animSets[animSlot];
    }

    public void clearGiftData() {
        // Resets per-panel data on each selected gift; does nothing when none is selected.
        if (CheckUtils.isListEmpty(shownGifts))
            return;
        for (Gift gift : shownGifts) {
            gift.resetGiftPanelData();
        }
    }

}
