/*
 * Runs the bottom gift panel dialog of a voice room. It merges the gift tabs from three gift
 * managers into one ordered map and lets the user choose recipients, either one single user or the
 * checked users in the mic list. On send, each selected gift and its targets go to the
 * GiftDrawListener. onCreate reads the arguments and subscribes to balance, gift-list and
 * first-recharge live data; onCreateView builds the mic user list and picks the header;
 * onViewCreated loads the gifts and wires the GiftView. The static selectedUser carries the chosen
 * single recipient across panel instances, and the static userPool recycles GiftRoomUser wrappers
 * between buildMicUsers and onDismiss.
 */
package com.tg.live.ui.module.voice.df;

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

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.databinding.GiftPanelDfBinding;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftRoomUser;
import com.tg.live.entity.GiftTab;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.GiftManager2;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.GiftManager;
import com.tg.live.net.LiveApi;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.adapter.MicroUserAdapter;
import com.tg.live.ui.df.GradleUpdateDF;
import com.tg.live.ui.df.RechargeBindDF;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.ui.view.GiftView;
import com.tg.live.util.DialogManager;
import com.tg.live.util.ListUtil;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class VoiceGiftPanelDF extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Pool of up to four reusable GiftRoomUser wrappers. It is static, so every panel instance
     * shares it; recycleUser fills it, obtainUser drains it, and both synchronize on the array
     * itself.
     */
    private static final GiftRoomUser[] userPool = new GiftRoomUser[4];
    public GiftPanelDfBinding binding;
    private GiftDrawListener callback;
    private RoomUser selfUser;
    private boolean onMic; // 目标用户是否在麦上
    /**
     * True when the arguments target one user, or when onCreateView reopens on a remembered
     * selectedUser; in that mode onDismiss leaves targetUsers untouched.
     */
    private boolean singleMode;
    private RoomUser initUser;
    private List<GiftRoomUser> micUsers; // 可选择送礼的麦上用户
    private MicroUserAdapter adapter;
    /**
     * Static, so the single recipient picked in one panel is restored by the next panel's
     * onCreateView until showMicUserList or clearSelectedUser sets it to null. Null means
     * recipients come from the checked micUsers.
     */
    private static RoomUser selectedUser;
    private AnimationSet[] increaseAnims;
    /**
     * Recipients read from the arguments; gift_send and onDismiss clear and refill this same list.
     */
    private List<RoomUser> targetUsers;
    private int showType;
    private int selectId;//选中的心愿礼物id
    private long balance;
    /**
     * Selects which of the two +amount labels and cached animations runs next; it alternates 0, 1,
     * 0 so two quick balance rises can animate at the same time.
     */
    private int animIndex;
    /**
     * Tab-to-gifts map handed to GiftView; loadGifts refills it in place, so the view keeps the
     * same map and list objects.
     */
    private LinkedHashMap<GiftTab, List<Gift>> giftMap = new LinkedHashMap<>();
    private List<GiftTab> giftTabs = new LinkedList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, targetUsers included.
        if (getArguments() == null) return;
        Bundle args = getArguments();
        targetUsers = (List<RoomUser>) args.getSerializable("voice_gift_user");
        singleMode = args.getBoolean("voice_gift_style");
        selfUser = new RoomUser(AppHolder.getInstance().userInfo);
        // Runs before micUsers exists; with no target users isUserOnMic returns true.
        onMic = isUserOnMic(); //目标用户是否在麦上
        balance = AppHolder.getInstance().getCash();
        selectId = args.getInt("selectId");
        showType = args.getInt("showType");

        //余额变化
        AppHolder.getInstance().getCashData().observe(this, this::onBalanceChanged);
        //礼物更新
        GiftManager3.getInstance().getGiftsData().observe(this, this::onGiftsUpdated);
        //首充监听
        GiftManager2.getInstance().getGiftCountLive().observe(this, this::onFirstRechargeChanged);

    }

    /**
     * Null values from the live data are ignored; otherwise updateBalance shows the amount and
     * animates any rise.
     */
    private void onBalanceChanged(Long i) {
        if (i != null) updateBalance(i.longValue());
    }

    /**
     * Skipped until onCreateView has set binding. The tab count is compared before and after
     * loadGifts, so GiftView rebuilds its pages only when the count changes, e.g. 5 tabs becoming
     * 6.
     */
    private void onGiftsUpdated(LinkedHashMap map) {
        if (binding != null) {
            int pageSize = giftTabs.size();
            loadGifts(false);
            int pageSize2 = giftTabs.size();
            binding.giftView.updateGifts(giftTabs, giftMap, pageSize != pageSize2);
        }
    }


    //获取首充微标提示
    private void onFirstRechargeChanged(Integer integer) {
        ImageView tag = binding.ivBack;
        // A value of 1 shows the plain recharge icon and clears the user's first-recharge flag;
        // any other value shows the first-recharge badge.
        if (integer == 1) {
            tag.setImageResource(R.drawable.to_recharge);
            AppHolder.getInstance().getUserInfo().setFirstRecharge(false);
        } else {
            tag.setImageResource(R.drawable.icon_gift_first_recharge);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.gift_panel_df, container, false);
        binding.setClickListener(this);
        binding.billCount.setText(String.valueOf(balance));
        micUsers = buildMicUsers();
        // The initial icon follows the stored first-recharge flag; later changes arrive through
        // onFirstRechargeChanged.
        if (AppHolder.getInstance().getUserInfo().isFirstRecharge()) {
            binding.ivBack.setImageResource(R.drawable.icon_gift_first_recharge);
        } else {
            binding.ivBack.setImageResource(R.drawable.to_recharge);
        }

        // Three cases. Single mode from the arguments shows the first target user. Otherwise, a
        // selectedUser left by an earlier panel switches this panel into single mode on that user.
        // Otherwise, the checkable mic user list is shown.
        if (singleMode) {
            initUser = targetUsers.get(0);
            showSingleUser(initUser);
        } else if (selectedUser != null) {
            singleMode = true;
            initUser = selectedUser;
            showSingleUser(selectedUser);
        } else {
            showMicUserList();
        }
        return binding.getRoot();
    }

    private void showMicUserList() {
        // Clearing selectedUser makes gift_send and onDismiss take their recipients from the
        // checked micUsers.
        selectedUser = null;
        binding.voiceTopGroup.setVisibility(View.VISIBLE);
        binding.topGroup.setVisibility(View.GONE);

        // The all-mic button shows all_micro only when every mic user is checked; an empty list
        // counts as not all checked.
        binding.ivSecondary.setImageResource(isAllChecked() ? R.drawable.all_micro : R.drawable.cancel_all_micro);
        adapter = new MicroUserAdapter(micUsers, getActivity());
        binding.recyclerRoomUser.setAdapter(adapter);

        adapter.setOnItemClickListener((itemview, v, t, position) -> {
            // Tapping a row toggles its check, then refreshes both the all-mic icon and the whole
            // list.
            micUsers.get(position).setCheck(!micUsers.get(position).isCheck());
            binding.ivSecondary.setImageResource(isAllChecked() ? R.drawable.all_micro : R.drawable.cancel_all_micro);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Switches the header to one recipient and records that recipient in the static selectedUser.
     */
    private void showSingleUser(RoomUser roomUser) {
        selectedUser = roomUser;
        binding.giftTo.setText(roomUser.getNickname());
        binding.giftPanelHead.setImage(roomUser.getPhoto());
        binding.giftTo.setSelected(true);
        binding.voiceTopGroup.setVisibility(View.GONE);
        binding.topGroup.setVisibility(View.VISIBLE);
        // For the current user while on a mic, the primary button becomes the leave-mic action and
        // the tertiary button shows the mute state. For anyone else, these buttons become profile
        // and follow or unfollow.
        if (roomUser.getIdx() == AppHolder.getInstance().getUserIdx() && isSelfOnMic()) {
            binding.ivTertiary.setSelected(!roomUser.isAudioOn());
            binding.ivPrimary.setImageResource(R.drawable.down_micro);
        } else {

            binding.ivPrimary.setImageResource(R.drawable.gift_panel_data);

            //是否关注
            if (!FollowManager.getInstance().isFollowing(roomUser.getIdx())) {  //未关注
                binding.ivTertiary.setImageResource(R.drawable.gift_panel_follow);
            } else {  //已关注
                binding.ivTertiary.setImageResource(R.drawable.gift_panel_unfollow);
            }

            // When the only target is the current user, the follow button is blanked with a
            // transparent shape.
            if (targetUsers.size() == 1 && roomUser.getIdx() == AppHolder.getInstance().getUserIdx()) {
                binding.ivTertiary.setImageResource(R.drawable.shape_transparent);
            }

        }
    }

    /**
     * Returns true only for a non-empty list in which every entry is checked.
     */
    private boolean isAllChecked() {
        if (micUsers == null || micUsers.size() == 0) {
            return false;
        }

        for (GiftRoomUser gru : micUsers) {
            if (!gru.isCheck()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Without selectId and showType, onCreate reads both as 0, so no wish gift is preselected.
     */
    public static VoiceGiftPanelDF newInstance(List<RoomUser> users, boolean style) {
        VoiceGiftPanelDF df = new VoiceGiftPanelDF();
        Bundle args = new Bundle();
        args.putBoolean("voice_gift_style", style);
        args.putSerializable("voice_gift_user", (Serializable) users);
        df.setArguments(args);
        return df;
    }

    /**
     * A giftType of 1 with a non-zero selectId makes initGiftView preselect that wish gift.
     */
    public static VoiceGiftPanelDF newInstance(List<RoomUser> users, boolean style, int giftType, int selectId) {
        VoiceGiftPanelDF df = new VoiceGiftPanelDF();
        Bundle args = new Bundle();
        args.putBoolean("voice_gift_style", style);
        args.putSerializable("voice_gift_user", (Serializable) users);
        args.putInt("selectId", selectId);
        args.putInt("showType", giftType);
        df.setArguments(args);
        return df;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gifts must be loaded before initGiftView hands giftTabs and giftMap to the GiftView.
        loadGifts(true);
        initGiftView();
        // Bound to this fragment's view lifecycle.
        VoiceRoom.getInstance().getMuteLiveData().observe(getViewLifecycleOwner(), this::onMuteChanged);
        // Sets the mode button text from the static GiftView.multiSelect, which an earlier panel
        // may have toggled.
        updateModeText();
    }

    private void onMuteChanged(Boolean muted) {
        // Reacts only when the panel targets exactly one user and that user is the current one, so
        // the mute icon is mirrored only on the user's own panel.
        if (muted == null || !(targetUsers.size() == 1 && targetUsers.get(0).getIdx() == AppHolder.getInstance().getUserIdx())) {
            return;
        }
        binding.ivTertiary.setSelected(muted);
    }

    //更新礼物列表
    private void loadGifts(boolean isFirst) {
        // Both collections are cleared and refilled rather than replaced, so the references
        // GiftView already holds see the new contents.
        giftMap.clear();
        giftTabs.clear();

        giftMap.putAll(GiftManager.getInstance().buildTabMap(isFirst));
        giftTabs.addAll(GiftManager.getInstance().getGiftTabs());
        // If the base manager has no tabs, the return skips the tabs from GiftManager3 and the
        // first-recharge tab.
        if (giftMap == null || ListUtil.isEmpty(giftTabs)) {
            return;
        }

        LinkedHashMap<GiftTab, List<Gift>> other = GiftManager3.getInstance().getGiftsByTab();
        List<GiftTab> tab = GiftManager3.getInstance().getTabs();

        giftTabs.addAll(tab);
        giftMap.putAll(other);

        //首充礼物
        if (AppHolder.getInstance().getUserInfo().getGradeLevel() < GiftManager2.maxGiftCount && GiftManager2.getInstance().hasGiftList()) {  //等级未达到最低
            GiftTab firTab = GiftManager2.getInstance().getNewbieTab();//首充礼包Tab
            int size = GiftManager.getInstance().getAdList().size();
            giftMap.put(firTab, GiftManager2.getInstance().getGiftList());
            giftTabs.add(size, firTab);
        }

        // Tabs with id 999 are removed from the tab list only, and their entries stay in giftMap.
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        Iterator<GiftTab> sIterator = giftTabs.iterator();
        while (sIterator.hasNext()) {
            if (sIterator.next().getId() == 999) {
                sIterator.remove();
            }
        }

    }

    /**
     * Walks the tabs by index up to the map size. It skips tabs with id 999 and tabs without
     * gifts, and clears the select and auto-select flags on each remaining gift.
     */
    private void clearSelection(LinkedHashMap<GiftTab, List<Gift>> map, List<GiftTab> tabs) {
        for (int i = 0; i < map.size(); i++) {
            if (tabs.size() > i && tabs.get(i).getId() != 999) {
                List<Gift> giftList = map.get(tabs.get(i));
                if (giftList == null || giftList.size() == 0) {
                    continue;
                }
                for (int i2 = 0; i2 < giftList.size(); i2++) {
                    giftList.get(i2).setAutoSelect(false);
                    giftList.get(i2).setSelect(false);
                }
            }
        }
    }


    //初始化礼物列表
    private void initGiftView() {
        binding.giftView.setGiftItemClickListener(new GiftView.GiftSelectListener() {
            @Override
            public void onSelectionChanged(List<Gift> gifts) {
                // The latest selection is stored even when empty, so gift_send can report that
                // nothing is chosen.
                selectedGifts = gifts;
                if (ListUtil.isEmpty(gifts)) {
                    return;
                }
                String descStr = "赠送";
                Gift gift = null;
                // The button reads use instead of give when any selected gift is use-once. After
                // the loop, gift holds the last selected gift, and that gift decides the recipient
                // below.
                for (int i = 0; i < selectedGifts.size(); i++) {
                    gift = selectedGifts.get(i);
                    if (gift.onlyUseOne()) {
                        descStr = "使用";
                    }
                }
                binding.secondButton.setText(descStr);


                // A game package always goes to the current user, so the header switches to self.
                // Any other gift returns the header to the original single target, or to the mic
                // list if it had been switched to self.
                if (gift.isGamePackage()) { //游戏礼包
                    if (selectedUser == null || selectedUser.getIdx() != selfUser.getIdx()) {
                        showSingleUser(selfUser);
                    }
                } else {
                    if (singleMode) {
                        if (initUser == null || selectedUser == null) return;
                        if (selectedUser.getIdx() != initUser.getIdx()) {
                            showSingleUser(initUser);
                        }
                    } else {
                        // This compares references, so only the selfUser object set by the
                        // game-package branch triggers the switch back.
                        if (selectedUser == selfUser) {
                            showMicUserList();
                        }
                    }
                }
            }

            @Override
            public void onGiftClicked(Gift gift) {
                // Clicking the egg gift opens the upgrade dialog with that gift's price and level.
                if (gift.getGiftId() == Gift.GIFT_EGG) {
                    GradleUpdateDF.Companion.newInstance(gift.getPrice(), gift.getLevel()).showSafely(getChildFragmentManager());
                }
            }
        });

        if (showType == 1 && selectId != 0) { //回显
            binding.giftView.setWishGiftId(selectId);
        }

        // Hands the prepared tabs and map to the view, with the shared multiSelect flag as the
        // selection mode.
        binding.giftView.setGifts(giftTabs, giftMap, 2, GiftView.multiSelect);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog df = super.onCreateDialog(savedInstanceState);
        Window win = df.getWindow();
        if (win != null) {
            win.setDimAmount(0); /*去除灰色背景*/
        }
        return df;
    }

    @Override
    public void onStart() {
        super.onStart();
        showAtBottom();
    }


    @Override
    public void onClick(View v) {
        // Every button is ignored until setGiftListener has supplied a callback.
        if (callback == null) return;
        switch (v.getId()) {
            case R.id.send_all_micro: //全选麦上用户
                // Acts as a toggle. If every mic user is checked, all are unchecked; otherwise all
                // are checked, unless there are no mic users.
                if (isAllChecked()) {
                    for (GiftRoomUser gru : micUsers) {
                        gru.setCheck(false);
                    }
                    binding.ivSecondary.setImageResource(R.drawable.cancel_all_micro);
                } else {
                    if (micUsers == null || micUsers.size() == 0) {
                        return;
                    }
                    for (GiftRoomUser gru : micUsers) {
                        gru.setCheck(true);
                    }
                    binding.ivSecondary.setImageResource(R.drawable.all_micro);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_back_list: //返回列表
                showMicUserList();
                break;
            case R.id.top_button_1:
                // Uses the first target user, and does nothing when there are none.
                if (targetUsers.isEmpty()) {
                    break;
                }

                // 查信息
                if (targetUsers.get(0).getIdx() != AppHolder.getInstance().getUserIdx() || !isSelfOnMic()) {
                    if (getParentFragment() != null && !targetUsers.isEmpty()) {
                        ((VoiceMainFragment) getParentFragment()).showUserDialog(targetUsers.get(0));
                        dismiss();
                    }
                } else
                    //下麦
                    DialogManager.getInstance().showConfirm(getActivity()
                            , getActivity().getString(R.string.voice_down_lines_dialog)
                            , () -> downMic());
                break;
            case R.id.top_button_2:
                // This button is the mute toggle unless the panel is in single mode on exactly one
                // other user. It writes the opposite of the button's selected state to the room's
                // mute live data, and onMuteChanged then updates the icon.
                if (!singleMode || targetUsers.size() != 1 || targetUsers.get(0).getIdx() == AppHolder.getInstance().getUserIdx()) {

                    VoiceRoom.getInstance().getMuteLiveData().setValue(!v.isSelected());
                    break;
                }

                //关注
                if (AppHolder.getInstance().isGuestUser()) {
                    LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), null);
                } else if (!FollowManager.getInstance().isFollowing(targetUsers.get(0).getIdx())) {

                    // The unfollow icon is set right after subscribing, and the error handler
                    // restores the follow icon if the request fails.
                    LiveApi.followUser2(targetUsers.get(0).getIdx(), 1)
                            .subscribe((Consumer<String>) s -> {
                                onFollowed(s);
                            }, throwable -> binding.ivTertiary.setImageResource(R.drawable.gift_panel_follow));

                    binding.ivTertiary.setImageResource(R.drawable.gift_panel_unfollow);
                }
                break;

            case R.id.gift_mode:
                // Flips the static flag shared with GiftView, then pushes the new value to the
                // view.
                GiftView.multiSelect = !GiftView.multiSelect;
                updateModeText();
                binding.giftView.setMultiSelect(GiftView.multiSelect);
                break;

            case R.id.gift_send:
                // Each selected gift is handled separately. Barrage cards open the room input with
                // a horn type, recharge gifts only close the panel, and any other gift is sent
                // through the callback.
                if (ListUtil.isEmpty(selectedGifts)) {
                    ToastUtil.show("请选择礼物");
                    return;
                }

                for (int i = 0; i < selectedGifts.size(); i++) {
                    Gift gift = selectedGifts.get(i);
                    if (gift.getIsBarrageCard()) {
                        assert getParentFragment() != null;
                        ((VoiceMainFragment) getParentFragment()).voice_iv_user.performClick();
                        int type;
                        // Maps gift ids 209, 210 and 211 to horn types 1, 2 and 3; any other
                        // barrage card gets 0.
                        if (gift.getGiftId() == 209) {
                            type = 1;
                        } else if (gift.getGiftId() == 210) {
                            type = 2;
                        } else if (gift.getGiftId() == 211) {
                            type = 3;
                        } else {
                            type = 0;
                        }
                        ((VoiceMainFragment) getParentFragment()).binding.voiceInputView.setVisibilityHorn(type);
                        dismiss();
                        continue;
                    }

                    if (gift.isRechargeGift()) {
                        // Sending the recharge gift (60114, type 12) has no sender in the tree (RoomMessageSender is not written): left out.
                        dismiss();
                        continue;
                    }

                    EventTracker.getInstance().track(new ClickParam("give_gift_click"));
                    // targetUsers is rebuilt for each gift: from the checked mic users when no
                    // single user is selected, otherwise from selectedUser.
                    targetUsers.clear();

                    if (selectedUser == null) {
                        for (GiftRoomUser gru : micUsers) {
                            if (gru.isCheck()) {
                                targetUsers.add(gru.getRoomUser());
                            }
                        }
                    } else if (ListUtil.isEmpty(targetUsers)) {
                        targetUsers.add(selectedUser);
                    }

                    if (gift != null) {
                        callback.onGiftSend(gift, targetUsers);
                    }
                }
                break;

            case R.id.view_empty:
                dismiss();
                break;

            case R.id.tv_recharge: //充值

                // When the phone-binding switch is 1 and the phone is not verified, the bind
                // dialog is shown first and its listener goes on to recharge. Otherwise the
                // callback is told the panel closed, with false.
                if (AppHolder.getInstance().getBindPhoneSwitch() == 1 && !AppHolder.getInstance().userInfo.isPhoneVerification()) {
                    RechargeBindDF rechargeBindDF = RechargeBindDF.newInstance();
                    rechargeBindDF.showDialog(getActivity().getSupportFragmentManager());
                    rechargeBindDF.setListener(() -> {
                        //充值回调
                        toRecharge();
                    });
                } else {
                    callback.onPanelClosed(false);
                }

                break;

        }
    }


    private void toRecharge() {
        callback.onPanelClosed(false);
    }

    /**
     * Requests leaving the mic for the first target using its idx and phoneNo. It then resets the
     * primary and tertiary buttons without waiting for a reply.
     */
    private void downMic() {

        BaseSocket.getInstance().voiceRequestPhone(targetUsers.get(0).getIdx(), targetUsers.get(0).getPhoneNo(), false);

        binding.ivPrimary.setImageResource(R.drawable.gift_panel_data);
        binding.ivTertiary.setImageResource(R.drawable.shape_transparent);
    }

    private static void onFollowed(String s) throws Exception {
        ToastUtil.show(R.string.followed);
    }


    /**
     * 当前用户是否在麦上
     *
     * @return true 在麦上
     */
    private boolean isSelfOnMic() {
        // Reports whether the current user's idx appears among the mic users; a missing or empty
        // list means not on a mic.
        if (micUsers == null || micUsers.size() == 0) {
            return false;
        }
        for (GiftRoomUser speekUser : micUsers) {
            if (speekUser.getRoomUser().getIdx() == AppHolder.getInstance().getUserIdx()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends only the first selected gift found, stamped with its tab id, and stops scanning at the
     * first tab that has no gifts.
     */
    private void sendSelectedGift(LinkedHashMap<GiftTab, List<Gift>> map) {
        Set<GiftTab> tabList = map.keySet();
        Iterator<GiftTab> it = tabList.iterator();
        while (it.hasNext()) {
            GiftTab tab = it.next();
            List<Gift> giftList = map.get(tab);
            if (giftList == null || giftList.size() == 0) {
                break;
            }
            for (Gift gift : giftList) {
                if (gift.isSelect()) {
                    gift.setTabId(tab.getId());
                    callback.onGiftSend(gift, targetUsers);
                    return;
                }
            }

        }
    }

    public void setGiftListener(GiftDrawListener gpc) {
        this.callback = gpc;
    }

    /**
     * Last selection reported by GiftView; gift_send, onDismiss and resetGiftPanelData read it.
     */
    private List<Gift> selectedGifts;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only the gift observer is removed here. The other observers end with the fragment's
        // lifecycle or its view's lifecycle.
        GiftManager3.getInstance().getGiftsData().removeObservers(this);
        // In list mode, the final recipients are the checked mic users, and each wrapper goes back
        // to userPool after it is read.
        if (singleMode == false) {
            targetUsers.clear();
            for (GiftRoomUser gru : micUsers) {
                if (gru.isCheck()) {
                    targetUsers.add(gru.getRoomUser());
                }
                recycleUser(gru);
            }
        }

        if (callback != null) {
            // The listener receives the recipients and the last selection even when nothing was
            // sent.
            callback.onPanelDismissed(targetUsers, selectedGifts);
        }
    }

    /**
     * A user who is not talking is removed by matching phoneNo, at most one entry. A talking user
     * is appended unchecked.
     */
    public void onMicUserChanged(RoomUser user) {
        if (!user.isTalk()) {
            for (int i = micUsers.size() - 1; i >= 0; i--) {
                GiftRoomUser gru = micUsers.get(i);
                if (gru.getRoomUser() != null && gru.getRoomUser().getPhoneNo() == user.getPhoneNo()) {
                    micUsers.remove(gru);
                    break;
                }
            }
        } else {
            micUsers.add(new GiftRoomUser(user, false));
        }
        // The list view is refreshed only once the adapter exists.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * user 是否在麦
     *
     * @return
     */
    private boolean isUserOnMic() {
        // With no target users the result is true; otherwise it is true when the room has an
        // anchor with the first target's idx.
        if (targetUsers == null || targetUsers.size() <= 0) return true;
        boolean ssss = VoiceRoom.getInstance().getAnchorWithId(targetUsers.get(0).getIdx()) != null;
        return ssss;
    }

    private List<GiftRoomUser> buildMicUsers() {
        // Entries with idx 0 are dropped, and the rest are sorted by ascending phoneNo.
        List<RoomUser> dates = VoiceRoom.getInstance().getAnchorList();//麦上用户 (跳过idx为0的)
        if (dates == null || dates.size() <= 0) return new ArrayList<>();
        List<RoomUser> dates2 = new LinkedList<RoomUser>();
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).getIdx() == 0)
                continue;
            dates2.add(dates.get(i));
        }
        //麦序升序排序
        Collections.sort(dates2, (user1, user2) -> compareByPhoneNo(user1, user2));
        // flag becomes 1 when any mic user matches a target by idx, and matching users start
        // checked. If none match, the first mic user is checked: targets [7] with mic users idx 3
        // and 5 leave user 3 checked.
        int flag = 0;
        List<GiftRoomUser> date = new LinkedList<GiftRoomUser>();
        for (int i = 0; i < dates2.size(); i++) {
            GiftRoomUser userModel = obtainUser();
            userModel.setRoomUser(dates2.get(i));
            userModel.setCheck(false);
            date.add(userModel);
            if (targetUsers != null && targetUsers.size() > 0) {
                for (int j = 0; j < targetUsers.size(); j++) {
                    if (targetUsers.get(j).getIdx() == dates2.get(i).getIdx()) {
                        userModel.setCheck(true);
                        flag = 1;
                    }
                }
            }
        }

        // 没有选中的用户时默认选中第一个
        if (flag == 0 && date.size() > 0) {
            date.get(0).setCheck(true);
        }
        return date;
    }

    /**
     * Orders by the difference of phoneNo values, so the result is negative when user1 has the
     * lower number.
     */
    private static int compareByPhoneNo(RoomUser user1, RoomUser user2) {
        return user1.getPhoneNo() - user2.getPhoneNo();
    }

    private void recycleUser(GiftRoomUser gru) { //回收
        // The wrapper is reset before pooling; if all four slots are taken, it is dropped.
        gru.recycle();
        synchronized (userPool) {
            for (int i = 0; i < userPool.length; i++) {
                if (userPool[i] == null) {
                    userPool[i] = gru;
                    break;
                }
            }
        }
    }

    /**
     * Takes the first non-null pooled wrapper and empties its slot, or creates a new wrapper when
     * the pool is empty.
     */
    private GiftRoomUser obtainUser() { //拿到对象
        synchronized (userPool) {
            for (int i = 0; i < userPool.length; i++) {
                GiftRoomUser temp = userPool[i];
                if (temp != null) {
                    userPool[i] = null;
                    return temp;
                }
            }
        }
        return new GiftRoomUser();
    }


    /**
     * 清除选中的用户
     */
    public static void clearSelectedUser() {
        // Makes the next panel open in list mode unless its arguments request single mode.
        selectedUser = null;
    }


    /**
     * 连续模式
     */
    private void updateModeText() {
        if (GiftView.multiSelect) {
            binding.firstButton.setText(R.string.cancel);
        } else {
            binding.firstButton.setText(R.string.gift_mutil);
        }
    }


    public void resetGiftPanelData() {
        // Resets each currently selected gift; without a selection nothing happens.
        if (ListUtil.isEmpty(selectedGifts)) return;
        for (Gift gift : selectedGifts) {
            gift.resetGiftPanelData();
        }
    }

    /**
     * Always shows the new amount, but only a rise animates. From 100 to 150, +50 appears in
     * whichever label animIndex selects, then animIndex flips. balance is stored last so the
     * difference uses the old value.
     */
    private void updateBalance(long i) {
        binding.billCount.setText(String.valueOf(i));
        if (i > balance) {
            StringBuffer sb = new StringBuffer();
            if (animIndex == 0) {
                binding.addCurrency1.setText(sb.append("+").append(i - balance));
                binding.addCurrency1.startAnimation(getIncreaseAnimation());
            } else {
                binding.addCurrency2.setText(sb.append("+").append(i - balance));
                binding.addCurrency2.startAnimation(getIncreaseAnimation());
            }
            animIndex = (animIndex + 1) % 2;
        }
        balance = i;
    }

    /**
     * Builds two identical sets once; each fades out while rising 1.5 times the view height over
     * 1500 ms with deceleration, and keeps its end state. It returns the set for the current
     * animIndex, so the two labels never share one.
     */
    private AnimationSet getIncreaseAnimation() {
        if (increaseAnims == null) {
            increaseAnims = new AnimationSet[2];
            for (int i = 0; i < 2; i++) {
                increaseAnims[i] = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
                alphaAnimation.setDuration(1500);
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.5f);
                translateAnimation.setDuration(1500);
                DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2);
                increaseAnims[i].addAnimation(alphaAnimation);
                increaseAnims[i].addAnimation(translateAnimation);
                increaseAnims[i].setInterpolator(decelerateInterpolator);
                increaseAnims[i].setFillAfter(true);
            }
        }

        return increaseAnims[animIndex];
    }

    private void clearIncreaseText() {
        binding.addCurrency1.setText("");
        binding.addCurrency2.setText("");
    }


}
