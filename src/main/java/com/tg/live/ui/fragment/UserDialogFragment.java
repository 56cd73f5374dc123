/*
 * Shows a user profile card as a dialog. The card data is loaded from one of two server endpoints,
 * chosen by the user's platform, and bound into a data-binding layout. readArguments must run
 * before loadUserInfo because it fills user, dialogIdx and the mode flags that the request and the
 * binders read. bindCard then replaces the argument user with the loaded card's RoomUser, so later
 * taps act on the loaded data. Button and context-menu taps go to a UserActionListener or are
 * handled locally before the dialog dismisses, and the follow button is rebound whenever
 * FollowManager's followed-id list changes.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.RequestBuilder;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.crypto.Md5Utils;
import com.tg.live.databinding.FragmentUserDialogBinding;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.UserForCard;
import com.tg.live.entity.UserForCardMB;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.event.EventFansList;
import com.tg.live.entity.event.EventSeat;
import com.tg.live.util.BitmapUtils;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.RoomManager;
import com.tg.live.net.LiveApi;
import com.tg.live.net.UrlSalter;
import com.tg.live.third.codec.Base64Codec;
import com.tg.live.ui.activity.ChatActivity;
import com.tg.live.ui.activity.ReportActivity;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.LevelResources;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One instance shows one card, and all fields below are filled from the arguments bundle or the
 * network response, never from constructors.
 */
public class UserDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    int maxLength = 40;
    private UserActionListener listener;
    private boolean isRoom;
    /**
     * True when the idx is not positive or either request fails, and reset to false in bindCard;
     * it stops follow-list rebinding and follow taps from touching the default state.
     */
    private boolean loadFailed;
    /**
     * Stays null until a request succeeds, so handlers that read it check for null first.
     */
    private UserForCard userCard;//用户信息
    private boolean isCurrentAnchor, isAnchor, showMenu, isPc, isVoice;
    /**
     * Starts as the optional "dialog_user" argument and is replaced in bindCard by
     * userCard.toRoomUser(), so after loading it carries the card's idx and fields.
     */
    private RoomUser user;
    /**
     * me is read only when the dialog is in a room and stays 0 otherwise; chatCard selects the
     * action-button layout in bindActionButtons and is forced to 8 when the user is missing from
     * the room list.
     */
    private int me, dialogIdx, chatCard, updateFans;
    private boolean selectChat;
    private FragmentUserDialogBinding binding;
    private MobileRoom userList;//用户列表
    /**
     * Kept so the guard tap can rewrite the same bundle and reopen a dialog with it.
     */
    private Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_dialog, container, false);
        binding.setClickListener(this);
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed;
        // each change to the followed ids re-runs onUserListChanged.
        FollowManager.getInstance().getFollowIdsLiveData().observe(getViewLifecycleOwner(), this::onUserListChanged);
        return binding.getRoot();
    }

    private void onUserListChanged(List<Integer> ids) {
        // Rebinding is skipped after a failed load, so the default state's button is left alone,
        // and for platform-1 cards, whose follow button bindCardInfo always disables.
        if (loadFailed || (userCard != null && userCard.nPlatForm == 1)) {
            return;
        }
        // Before a card loads without a user argument, only dialogIdx identifies the target; after
        // bindCard, user holds the card's idx.
        bindFollowButton(user != null ? user.getIdx() : dialogIdx);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the layout's own background show; applyLevelTheme later
            // sets a level-specific one.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing is loaded when the fragment has no activity.
        if (getActivity() == null || getActivity().getApplication() == null) {
            return;
        }
        readArguments();
        // Platform-1 users use the Miaobo endpoint; a bare dialogIdx always uses the standard
        // endpoint.
        if (user != null) {
            loadUserInfo(user.getIdx(), user.nPlatForm == 1);
        } else {
            loadUserInfo(dialogIdx, false);
        }
    }

    private void readArguments() {
        arguments = getArguments();
        // getInt yields 0 when the key is missing, which loadUserInfo treats as a failed load.
        dialogIdx = arguments.getInt("dialog_idx");
        user = (RoomUser) arguments.getSerializable("dialog_user");
        isRoom = arguments.getBoolean("dialog_is_room");
        updateFans = arguments.getInt("update_fans");
        isAnchor = arguments.getBoolean("dialog_anchor", false);
        isPc = arguments.getBoolean("dialog_is_pc", false);
        chatCard = arguments.getInt("chat_card");
        isCurrentAnchor = arguments.getBoolean("dialog_is_current_anchor", false);
        showMenu = arguments.getBoolean("dialog_menu", false);
        isVoice = arguments.getBoolean("voice_isvoice", false);
        selectChat = arguments.getBoolean("voice_selectchat", false);
        // Room-only extras: the caller's rank value and the room's user list.
        if (isRoom) {
            me = arguments.getInt("dialog_me", 0);
            userList = (MobileRoom) arguments.getSerializable("dialog_user_list");
            // This check calls user.getIdx(), so a room caller that passes a user list is expected
            // to pass "dialog_user" as well.
            if (userList != null && userList.getRoomUserWithId(user.getIdx()) == null) {
                // 8 marks a user not in the room list; bindActionButtons then shows only the
                // private-chat button.
                chatCard = 8;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_copy:
                if (user == null) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The good id is copied when it is non-zero, otherwise the idx; for example,
                // goodId 0 and idx 12345 copies "12345".
                ClipData clip = ClipData.newPlainText("Label", String.valueOf(user.getGoodId() == 0 ? user.getIdx() : user.getGoodId()));
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast("已复制IDX");
                break;
            case R.id.iv_left:
                // The guard idx arrives as a string, and null, "-1" or empty all mean the user has
                // no guard.
                if (userCard == null || userCard.getGuardIdx1() == null || "-1".equals(userCard.getGuardIdx1()) || "".equals(userCard.getGuardIdx1())) {
                    return;
                }
                EventTracker.getInstance().track(new ClickParam("personal_myGuard_click"));
                int guardIdx = Integer.parseInt(userCard.getGuardIdx1());
                // The same user object and bundle are retargeted to the guard, and either the
                // listener or openDialog shows a card for it before this one dismisses.
                user.setIdx(guardIdx);
                arguments.putSerializable("dialog_user", user);
                arguments.putSerializable("dialog_user_list", userList);
                if (listener != null) {
                    listener.onDialogArgs(arguments);
                } else {
                    openDialog(arguments);
                }
                dismiss();
                // Clearing the avatar listener stops a second tap from opening another guard card.
                clearGuardClick();
                loadUserInfo(guardIdx, false);
                break;
            case R.id.iv_more:
                // With showMenu, the more button reports the user's idx through the same callback
                // the kick-out menu item uses; without it, a context menu is opened on the badge
                // view.
                if (showMenu) {
                    if (listener != null && user != null) {
                        listener.onIdxChanged(user.getIdx());
                        dismiss();
                    }
                } else {
                    registerForContextMenu(binding.ivVipBadge);
                    binding.ivVipBadge.showContextMenu();
                }
                break;
            case R.id.iv_police:
                getActivity().startActivity(new Intent(getActivity(), ReportActivity.class));
                dismiss();
                break;
            case R.id.iv_back_or_1v1:
                dismiss();
                break;
            case R.id.tv_follow:
                // Guests cannot follow: the dialog closes, and either the room listener handles it
                // (a room dialog while inside a room) or the login dialog is shown.
                if (AppHolder.getInstance().isGuestUser()) {
                    dismiss();
                    if (AppHolder.getInstance().isInRoom()) {
                        if (isRoom) {
                            if (listener != null) {
                                listener.onShown();
                            }
                        } else {
                            showFollowSheet();
                        }
                    } else {
                        showFollowSheet();
                    }
                    return;
                }
                if (!loadFailed) {
                    // update_fans 1, which DefaultDialogCallback sets, also posts an EventFansList
                    // for dialogIdx so a fans list can update.
                    if (updateFans == 1) {
                        EventFansList down = new EventFansList();
                        down.setIdx(dialogIdx);
                        EventBus.getDefault().post(down);
                    }
                    // Both the result and the error of followUser are dropped; the button changes
                    // state only through the follow-id observer.
                    followUser();
                }
                break;
            case R.id.tv_private_chat:
                if (AppHolder.getInstance().isGuestUser() && listener != null) {
                    listener.onShown();
                    dismiss();
                    return;
                }
                // chatCard 6 opens ChatActivity directly with the user; other layouts ask the
                // listener to start the chat with type 0.
                if (chatCard == 6) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("chat_user", user);
                    startActivity(intent);
                } else if (listener != null && user != null) {
                    listener.startChat(user, 0);
                }
                // Chat, gift and @ taps each post an EventSeat before dismissing.
                EventBus.getDefault().post(new EventSeat());
                dismiss();
                break;
            case R.id.tv_send_gift:
                if (listener != null && user != null) {
                    listener.onUserSelected(user);
                }
                EventBus.getDefault().post(new EventSeat());
                dismiss();
                break;
            case R.id.tv_at:
                if (listener != null && user != null) {
                    listener.onUserUpdated(user);
                }
                EventBus.getDefault().post(new EventSeat());
                dismiss();
                break;
        }
    }

    private void showFollowSheet() {
        LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), null);
    }

    private void clearGuardClick() {
        binding.avatar.setOnClickListener(null);
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    private void loadUserInfo(int idx, boolean mb) {
        // Zero or negative ids skip the network and fall back to the default, non-followable
        // state.
        if (idx <= 0) {
            loadFailed = true;
            showDefaultState();
            return;
        }
        if (mb) {
            // The Miaobo request sends room type 0, the target idx and the signed-in user's idx.
            // Results arrive on the main thread, and the subscription is bound to this fragment's
            // lifecycle.
            RxHttp.postForm("/index/GetMiaoboUserInfo").setDomainToMainIfAbsent()
                    .add("roomtype", 0)
                    .add("touseridx", idx)
                    .add("useridx", RoomManager.getUserInfo().getIdx())
                    .asResponse(UserForCardMB.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(this::showMiaoboCard, this::onMiaoboError);
        } else {
            String password = "null";
            // The query string carries the target idx, a hashed password passed through UrlSalter,
            // pType 1 and a random integer from 0 to 99998, since intValue truncates Math.random()
            // * 99999.
            String param = "userId=null&userIdx=" + idx + "&password=" +
                    UrlSalter.obfuscate(Md5Utils.md5(password)) +
                    "&pType=1&random=" + Double.valueOf(Math.random() * 99999).intValue();
            // Voice-room dialogs add the current voice room id to the parameters.
            if (isVoice) {
                param += "&roomId=" + VoiceRoom.getInstance().getRoomId();
            }
            // The whole parameter string is encoded and sent as a single "param" form field.
            RxHttp.postForm("/live/getuserinfo_v3.aspx").setDomainToRoomIfAbsent()
                    .add("param", UrlSalter.encodeAndObfuscate(param))
                    .asResponse(UserForCard.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(this::onCardLoaded, this::onCardError);
        }
    }

    /**
     * Miaobo responses wrap the card, which is unwrapped and bound like a standard card.
     */
    private void showMiaoboCard(UserForCardMB mb) {
        UserForCard user = mb.getUserCardInfo();
        bindCard(user);
    }

    /**
     * Both error handlers take the same path: placeholders, loadFailed set, then defaults drawn
     * from the argument user if there is one.
     */
    private void onMiaoboError(Throwable throwable) {
        showCardPlaceholder();
        loadFailed = true;
        showDefaultState();
    }

    private void onCardLoaded(UserForCard user) {
        // Cards from the standard endpoint are tagged platform 3, so bindCard and bindCardInfo
        // never treat them as platform 1.
        user.nPlatForm = 3;
        bindCard(user);
    }

    private void onCardError(Throwable throwable) {
        showCardPlaceholder();
        loadFailed = true;
        showDefaultState();
    }

    private void bindCard(UserForCard user) {
        // The family text and level icon are reset first, and bindCardInfo and applyLevelTheme
        // then set them again from the new card.
        showCardPlaceholder();
        this.userCard = user;
        if (this.user != null) {
            // The argument user's headID is copied onto the card before conversion so the avatar
            // frame still gets it.
            this.userCard.headID = this.user.headID;
        }
        this.user = user.toRoomUser();
        loadFailed = false;
        // Platform-1 cards keep the default dialog background and get no level theme.
        if (this.user.nPlatForm != 1) {
            applyLevelTheme(userCard.getLevel());
        }
        bindCardInfo();
        if (isVoice) {
            // In a voice room, the cached room user for dialogIdx gets the card's forbid flag,
            // where 1 means forbidden; if that user is not in the room, nothing changes.
            RoomUser roomUser = VoiceRoom.getInstance().getRoomUserWithId(dialogIdx);
            if (roomUser == null) {
                return;
            }
            roomUser.setIsforbid(userCard.getIsforbid() == 1);
        }
    }

    private void showCardPlaceholder() {
        binding.familyText.setVisibility(View.GONE);
        binding.levelLeftIcon.setImageResource(R.drawable.level_no_data);
    }

    /**
     * The follow button shows the add-follow text but is disabled by setFollowButtonState, and its
     * click listener only shows the is_robot toast.
     */
    private void showDefaultState() {
        bindUserBasics();
        resetButtons();
        binding.primaryAction.setText(getActivity().getString(R.string.add_follow));
        binding.primaryAction.setOnClickListener(UserDialogFragment::onRobotClick);
        setFollowButtonState(binding.primaryAction, false);
    }

    private static void onRobotClick(View view) {
        ToastUtils.showResToast(R.string.is_robot);
    }

    private void bindUserBasics() {
        // Without an argument user (a dialogIdx-only call), the basic fields stay as the layout
        // defines them.
        if (user == null) {
            return;
        }
        // The follower count gets a "人" suffix, so 12 becomes "12人".
        String fansNum = user.getFollowNum() + "人";
        binding.fansText.setText(fansNum);
        loadPhoto(binding.coverHead, user.getPhoto());
        binding.nameText.setText(user.getNickname());
        if (user.getSex() == 1) {
            binding.ivSex.setImageResource(R.drawable.icon_boy);
        } else {
            binding.ivSex.setImageResource(R.drawable.icon_girl);
        }
        // This uses the same good-id rule as the copy button.
        binding.index.setText(getString(R.string.idx, (user.getGoodId() == 0) ? user.getIdx() : user.getGoodId()));
        binding.intimacyText.setText("0");
    }

    /**
     * Glide loads the URL as a bitmap, scaled centerInside, with the activity as its lifecycle.
     */
    private void loadPhoto(ImageView imageView, String url) {
        FragmentActivity activity = requireActivity();
        DensityUtil.getScreenWidth(activity);
        DensityUtil.getScreenHeight(activity);
        ((RequestBuilder) com.bumptech.glide.Glide.with(activity)
                .asBitmap()
                .load(url)
                .centerInside())
                .into(imageView);
    }

    /**
     * No scheduler is applied, so the scaling, the blur and setBlurredBitmap all run synchronously
     * on the calling thread. The bitmap is scaled within a 100dp bound before blurring.
     */
    private void loadBlurredBackground(ImageView imageView, Bitmap bitmap) {
        Observable.just(bitmap)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return blurBitmap((Bitmap) o);
                    }

                    public Bitmap blurBitmap(Bitmap bitmap) throws Exception {
                        double maxSize = DensityUtil.dp2px(100.0F);
                        bitmap = BitmapUtils.scale(bitmap, maxSize, maxSize);
                        return net.qiujuer.genius.blur.StackBlur.a(bitmap, 3, true);
                    }
                })
                .subscribe((Consumer<Bitmap>) bitmap2 -> setBlurredBitmap(imageView, bitmap2));
    }

    private void setBlurredBitmap(ImageView view, Bitmap bitmap) throws Exception {
        Drawable drawable = new BitmapDrawable(requireActivity().getResources(), bitmap);
        view.setImageDrawable(drawable);
    }

    /**
     * This follows the current user's idx, with the remaining arguments fixed at 1 and true.
     */
    private void followUser() {
        if (user == null) {
            return;
        }
        LiveApi.followUserAndNotify(user.getIdx(), 1, true).subscribe(s -> { }, e -> { });
    }

    /**
     * This relies on bindCard having set both userCard and the converted user. Some fields come
     * from the card and some from user. The sub-binders at the end run in a fixed order:
     * bindAnchorLevel overwrites the intimacy and fans text, bindMoreButton can re-show the badge
     * that bindActionButtons hid, and bindSelfState runs last so it overrides both for the
     * signed-in user's own card.
     */
    private void bindCardInfo() {
        // A platform-1 card can never be followed from here, whatever the follow list holds.
        if (userCard.nPlatForm == 1) {
            binding.primaryAction.setText(getActivity().getString(R.string.add_follow));
            binding.primaryAction.setEnabled(false);
            setFollowButtonState(binding.primaryAction, false);
        } else {
            bindFollowButton(userCard.getIdx());
        }
        binding.levelView.bindCard(userCard);
        binding.ivSpecial.setVisibility(userCard.getShortidx() > 0 ? View.VISIBLE : View.GONE);
        if (userCard.getAnchorLevel() == 0) {
            binding.starLevel.setVisibility(View.GONE);
        } else {
            binding.starLevel.setVisibility(View.VISIBLE);
            binding.starLevel.setLevel(userCard.getAnchorLevel(), userCard.isVoiceAnchor());
        }
        if (TextUtils.isEmpty(userCard.getRoomname())) {
            binding.familyText.setVisibility(View.GONE);
        } else {
            binding.familyText.setVisibility(View.VISIBLE);
            binding.familyText.setText(userCard.getRoomname());
        }
        if (userCard.getIsonetooneanchor() == 1) {
            binding.ivBackground.setImageResource(R.drawable.iv_onetoone);
        } else {
            binding.ivBackground.setImageResource(R.drawable.close_dialog);
        }
        if (userCard.getSex() == 1) {
            binding.ivSex.setImageResource(R.drawable.icon_boy);
        } else {
            binding.ivSex.setImageResource(R.drawable.icon_girl);
        }

        binding.headFrame.setAvatarFrameForVip(user.getnShortLevel(), user.getGuardType() == 2, user.getPhoto(), user.headID);

        // The short idx is shown when it is non-zero, otherwise the idx.
        binding.index.setText(getString(R.string.idx, userCard.getShortidx() == 0 ? userCard.getIdx() : userCard.getShortidx()));
        String fansNum = userCard.getFollowNum() + "人";
        binding.fansText.setText(fansNum);
        if (userCard.nPlatForm != 1) {
            // For non-platform-1 cards, intimacy starts as the formatted consume total; anchors
            // replace it in bindAnchorLevel.
            String intimacy = TextFormatUtils.formatCount(getActivity(), Long.valueOf(userCard.getConsume()).longValue());
            binding.intimacyText.setText(intimacy);
        }
        String myTitleBase64 = userCard.getMytitle();
        // The title is stored Base64-encoded, and an empty title falls back to the default
        // introduction string.
        if (TextUtils.isEmpty(myTitleBase64)) {
            binding.cardIntroduction.setText(R.string.introduction);
        } else {
            binding.cardIntroduction.setText(new String(Base64Codec.decode(myTitleBase64)));
        }
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(LevelResources.getLevelIcon(user.getLevel(), user.getSex()))).getBitmap();
        double maxSize = DensityUtil.dp2px(20.0F);
        bitmap = BitmapUtils.scale(bitmap, maxSize, maxSize);
        Drawable drawable = new BitmapDrawable(requireActivity().getResources(), bitmap);
        loadPhoto(binding.coverHead, user.getPhoto());
        binding.nameText.setText(userCard.getScreenName());
        bindGuard();
        bindCity();
        bindAnchorLevel();
        bindVideoEntry();
        bindActionButtons();
        bindMoreButton();
        bindSelfState();
    }

    private void bindGuard() {
        // A valid guard idx (not null, "-1" or empty) shows the champion icon and loads the
        // guard's photo into the avatar.
        if (userCard.getGuardIdx1() != null && !"-1".equals(userCard.getGuardIdx1()) && !"".equals(userCard.getGuardIdx1())) {
            binding.levelLeftIcon.setImageResource(R.drawable.live_champion);
            com.bumptech.glide.Glide.with(getActivity()).load(userCard.getGuardPhoto1()).into(binding.avatar);
        } else {
            binding.levelLeftIcon.setImageResource(R.drawable.level_no_data);
        }
    }

    private void bindAnchorLevel() {
        // Anchors (level 1 or more) show the weekly cash total as intimacy, make the guard avatar
        // and level icon visible, and show the fans number instead of the follow number.
        int anchorLevel = userCard.getAnchorLevel();
        Typeface iconfont = Typeface.createFromAsset(requireContext().getAssets(), "anchor_level.ttf");
        if (anchorLevel >= 1) {
            binding.intimacyIcon.setVisibility(View.GONE);
            binding.avatar.setVisibility(View.VISIBLE);
            binding.levelLeftIcon.setVisibility(View.VISIBLE);
            binding.intimacyLabel.setText("亲密度");
            String intimacy = TextFormatUtils.formatCount(getActivity(), Long.valueOf(userCard.getWeekCashAll()).longValue());
            binding.intimacyText.setText(intimacy);
            binding.fansText.setText(user.getFansNum() + "人");
        }
    }

    private void bindCity() {
        if (userCard.getCity() != null && !"".equals(userCard.getCity())) {
            binding.userLocation.setVisibility(View.VISIBLE);
            binding.userLocation.setText(userCard.getCity());
        } else {
            binding.userLocation.setVisibility(View.GONE);
        }
    }

    private void bindMoreButton() {
        // The badge needs rank 50 or more outside voice rooms, and in voice rooms rank 60 or more
        // or a signed-in user of level 130; it stays hidden while selectChat is set.
        if ((!isVoice && me >= 50) || (isVoice && (me >= 60 || AppHolder.getInstance().getUserInfo().getLevel() == 130))) {
            binding.ivVipBadge.setVisibility(selectChat ? View.GONE : View.VISIBLE);
            binding.ivVipBadge.setImageResource(R.drawable.cardmore);
        } else {
            binding.ivVipBadge.setVisibility(View.GONE);
        }
    }

    private void bindActionButtons() {
        // Outside rooms, chatCard picks which of the three actions are enabled. Inside rooms, only
        // 8 changes them, and other values leave the buttons as the layout defines them.
        if (!isRoom) {
            if (chatCard == 1) {//全部显示
                setFollowButtonState(binding.secondaryAction, true);
                setFollowButtonState(binding.tertiaryAction, true);
                setFollowButtonState(binding.quaternaryAction, true);
                binding.ivVipBadge.setVisibility(View.GONE);
            } else if (chatCard == 2) {//隐藏私聊
                setFollowButtonState(binding.secondaryAction, true);
                setFollowButtonState(binding.tertiaryAction, false);
                setFollowButtonState(binding.quaternaryAction, false);
                binding.ivVipBadge.setVisibility(View.GONE);
            } else if (chatCard == 6) {//只显示私聊
                setFollowButtonState(binding.secondaryAction, false);
                setFollowButtonState(binding.tertiaryAction, true);
                setFollowButtonState(binding.quaternaryAction, false);
                binding.ivVipBadge.setVisibility(View.GONE);
            } else {//全部隐藏
                setFollowButtonState(binding.secondaryAction, false);
                setFollowButtonState(binding.tertiaryAction, false);
                setFollowButtonState(binding.quaternaryAction, false);
                binding.ivVipBadge.setVisibility(View.GONE);
            }
        } else if (chatCard == 8) {//不在userlist中
            setFollowButtonState(binding.secondaryAction, false);
            setFollowButtonState(binding.tertiaryAction, true);
            setFollowButtonState(binding.quaternaryAction, false);
            binding.ivVipBadge.setVisibility(View.GONE);
        }
        // The head-left view is always shown here, and bindSelfState hides it again on the user's
        // own card.
        binding.ivHeadLeft.setVisibility(View.VISIBLE);
    }

    private void bindSelfState() {
        // On the user's own card, chat, gift, the head-left view and the badge are hidden; the
        // follow button is already disabled by bindFollowButton's self check.
        if (userCard.getIdx() == AppHolder.getInstance().getUserIdx()) {
            binding.ivHeadLeft.setVisibility(View.GONE);
            setFollowButtonState(binding.tertiaryAction, false);
            setFollowButtonState(binding.quaternaryAction, false);
            binding.ivVipBadge.setVisibility(View.GONE);
            // The secondary action is turned off for the user's own card only in the chatCard 2
            // layout.
            if (chatCard == 2) {
                setFollowButtonState(binding.secondaryAction, false);
            }
        }
    }

    private void bindVideoEntry() {
        // Video types 1 and 2 always show the live entry; type 4 shows it only when the
        // voice-anchor flag is "1".
        if ("1".equals(userCard.getVideoType())
                || "2".equals(userCard.getVideoType())
                || ("4".equals(userCard.getVideoType()) && userCard.getIsonetvoiceanchor().equals("1"))) {
            binding.liveLayout.setVisibility(View.VISIBLE);
            binding.webpLiving.setwebpAnim(R.drawable.living);
            binding.liveLayout.setOnClickListener(this::enterRoom);
        }
    }

    /**
     * Inside a voice-room dialog, entering another room is always refused. A voice anchor's room
     * opens only when the user is not already in a voice room. Other rooms open only when the
     * dialog is not in a room and the user is in no room or voice room; in every refused case a
     * toast explains why.
     */
    private void enterRoom(View view) {
        if (isVoice) {//语音房
            ToastUtils.showResToast(R.string.no_leave1);
            return;
        }
        boolean canStream = AppHolder.getInstance().isInRoom() || AppHolder.getInstance().isInVoiceRoom();
        if (userCard.getVideoType().equals("4") && userCard.getIsonetvoiceanchor().equals("1")) {
            if (AppHolder.getInstance().isInVoiceRoom()) {
                ToastUtils.showResToast(R.string.no_leave1);
                return;
            } else {
                VoiceOnline online = new VoiceOnline();
                // The voice room and server ids arrive as strings and are parsed here, and the
                // cached online list is cleared before navigating.
                online.setRoomid(Integer.parseInt(userCard.getVoiceroomid()));
                online.setServerid(Integer.parseInt(userCard.getVoiceserverid()));
                online.setRoomphoto("");
                AppHolder.voiceOnlineList = null;
                RoomNavigator.enterVoiceRoom(getContext(), online);
                dismiss();
            }
        } else if (isRoom || canStream) {
            // The current anchor gets the same toast as voice rooms, and other users get no_leave.
            if (isCurrentAnchor) {
                ToastUtils.showResToast(R.string.no_leave1);
            } else {
                ToastUtils.showResToast(R.string.no_leave);
            }
        } else {
            // The cached anchor list is cleared before the card's room opens.
            AppHolder.anchorList = null;
            RoomNavigator.openRoom(getContext(), userCard.toRoom());
            dismiss();
        }
    }

    /**
     * There are three states: the user's own card (add-follow text, disabled), already followed
     * (followed text, disabled) and not followed (enabled). When no signed-in user info exists,
     * the button keeps its current state.
     */
    private void bindFollowButton(int targetIdx) {
        UserInfo info = AppHolder.getInstance().userInfo;
        if (info == null) {
            return;
        }
        boolean isSelf = info.getIdx() == targetIdx;
        if (isSelf) {
            binding.primaryAction.setText(getActivity().getString(R.string.add_follow));
            binding.primaryAction.setEnabled(false);
            setFollowButtonState(binding.primaryAction, false);
        } else {
            if (FollowManager.getInstance().isFollowing(targetIdx)) {
                binding.primaryAction.setText(getActivity().getString(R.string.followed));
                binding.primaryAction.setEnabled(false);
                setFollowButtonState(binding.primaryAction, false);
            } else {
                binding.primaryAction.setText(getActivity().getString(R.string.add_follow));
                binding.primaryAction.setEnabled(true);
                setFollowButtonState(binding.primaryAction, true);
            }
        }
    }

    /**
     * Hides every action except the follow button, for the default state.
     */
    private void resetButtons() {
        binding.ivHeadLeft.setVisibility(View.GONE);
        setFollowButtonState(binding.secondaryAction, false);
        setFollowButtonState(binding.tertiaryAction, false);
        setFollowButtonState(binding.quaternaryAction, false);
        binding.ivVipBadge.setVisibility(View.GONE);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.please_select_option);
        // The action_more items and the extra items are added only for a view with the iv_more id.
        // Set main mic needs a non-PC anchor and rank 60 or more, and it logs an analytics event
        // each time the menu is built. Off live needs an anchor and a signed-in level above 50,
        // and the super manager box needs level 130.
        if (v.getId() == R.id.iv_more) {
            getActivity().getMenuInflater().inflate(R.menu.action_more, menu);
            UserInfo userInfo = AppHolder.getInstance().userInfo;
            if (!isPc && isAnchor && me >= 60) {//提升主麦
                MobclickAgent.onEvent(getContext(), "voice_embrace_wheat_manage_click");
                menu.add(0, R.id.menu_set_main_mic, 1, R.string.set_main_mic);
            }
            if (isAnchor && userInfo.getLevel() > 50) {
                menu.add(0, R.id.menu_off_live, 0, R.string.off_live);
            }
            if (userInfo.getLevel() == 130) {
                menu.add(0, R.id.menu_super_manager_box, 0, R.string.super_manage_box);
            }
        }
        MenuItem.OnMenuItemClickListener menuItemClickListener = this::onMenuItemSelected;
        // Every item, including inflated ones, gets this listener, so a click runs
        // onContextItemSelected directly from here.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(menuItemClickListener);
        }
    }

    private boolean onMenuItemSelected(MenuItem item) {
        onContextItemSelected(item);
        // Always returns true, so the click counts as handled.
        return true;
    }

    /**
     * Each item forwards to one listener callback. Block passes dialogIdx rather than the loaded
     * idx, and the super manager box needs userCard instead of user. The dialog dismisses after
     * every item, handled or not.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        //选择菜单后dismiss
        switch (item.getItemId()) {
            case R.id.block:
                if (listener != null && user != null) {
                    listener.onLevelChanged(dialogIdx);
                }
                break;
            case R.id.invite_live:
                if (listener != null && user != null) {
                    listener.onUserChecked(user);
                }
                break;
            case R.id.invite_to_be_admin:
                if (listener != null && user != null) {
                    listener.onUserFollowed(user);
                }
                break;
            case R.id.kick_out:
                if (listener != null && user != null) {
                    listener.onIdxChanged(user.getIdx());
                }
                break;
            case R.id.menu_off_live:
                if (listener != null && user != null) {
                    listener.onFansUpdated(user.getIdx());
                }
                break;
            case R.id.menu_set_main_mic:
                if (listener != null && user != null) {
                    listener.onUserPromoted(user);
                }
                break;
            case R.id.menu_super_manager_box:
                if (listener != null && userCard != null) {
                    listener.onGuardUpdated(userCard.getIdx());
                }
                break;
        }

        dismiss();
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears about the dismissal before the base class handles it.
        if (listener != null) {
            listener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start the dialog is shown centred, 320dp wide and wrapping its content, through
        // the base class.
        showWithAnimation(Gravity.CENTER, DensityUtil.dp2px(320.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The icon is chosen by view id, one active and one inactive drawable for each of the three
     * known ids. Any other id gets a null drawable, which clears the left icon. The flag also sets
     * whether the view is enabled, so a false flag makes it ignore taps.
     */
    private void setFollowButtonState(TextView textView, boolean follow) {
        Drawable drawable = null;
        switch (textView.getId()) {
            case R.id.tv_follow:
                if (follow) {
                    drawable = getResources().getDrawable(R.drawable.follow_dialog);
                } else {
                    drawable = getResources().getDrawable(R.drawable.follow_hui);
                }
                break;
            case R.id.tv_private_chat:
                if (follow) {
                    drawable = getResources().getDrawable(R.drawable.private_message);
                } else {
                    drawable = getResources().getDrawable(R.drawable.private_message_hui);
                }
                break;
            case R.id.tv_send_gift:
                if (follow) {
                    drawable = getResources().getDrawable(R.drawable.gift_dialog);
                } else {
                    drawable = getResources().getDrawable(R.drawable.gift_hui);
                }
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables needs explicit bounds, here set to the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setEnabled(follow);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * A fresh dialog is added with the given bundle; commitAllowingStateLoss lets this run even
     * after the activity's state is saved.
     */
    public void openDialog(Bundle bundle) {
        UserDialogFragment dialogFragment = new UserDialogFragment();
        dialogFragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment, "dialog_user_fragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * This uses userCard, so it must run after bindCard assigns it. The window background is
     * replaced and the inner layout gets the level background. The top image shows only when
     * LevelResources returns a non-zero id.
     */
    private void applyLevelTheme(int level) {
        Window window = getDialog().getWindow();
        if (window != null) {
            int bgResId = LevelResources.getBgIcon(level);
            window.setBackgroundDrawableResource(R.drawable.app_user_dialog_bg);
            binding.innerLayout.setBackground(getResources().getDrawable(bgResId));
        }
        binding.ivTopImage.setVisibility(View.GONE);
        if (LevelResources.getTopIcon(level) != 0) {
            binding.ivTopImage.setVisibility(View.VISIBLE);
            binding.ivTopImage.setImageResource(LevelResources.getTopIcon(level));
        }
        binding.topView.setVisibility(View.GONE);
        // A level head icon takes priority for the family text; without one, a room name gets the
        // yellow background and the top view is shown.
        if (LevelResources.getTopHeadIcon(level) != 0) {
            binding.familyText.setBackground(getResources().getDrawable(LevelResources.getTopHeadIcon(level)));
        } else if (!TextUtils.isEmpty(userCard.getRoomname())) {
            binding.familyText.setBackground(getResources().getDrawable(R.drawable.family_yellowbacground));
            binding.topView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A listener that only opens ChatActivity, while every other callback does nothing, used to
     * show a card from plain screens.
     */
    public static class DefaultDialogCallback implements UserActionListener {
        private Context context;

        public DefaultDialogCallback(Context context) {
            this.context = context;
        }

        /**
         * Sets update_fans 1 so following posts a fans-list event, and chat_card 6 so private chat
         * opens ChatActivity directly. The listener is assigned after showSafely, and the fragment
         * reads it only from click, menu and dismiss handlers.
         */
        public void showUserDialog(int idx, FragmentManager fragmentManager) {
            UserDialogFragment dialog = new UserDialogFragment();
            Bundle args = new Bundle();
            args.putInt("dialog_idx", idx);
            args.putInt("update_fans", 1);
            args.putInt("chat_card", 6);
            dialog.setArguments(args);
            dialog.showSafely(fragmentManager);
            dialog.setListener(this);
        }

        @Override
        public void startChat(RoomUser user, int type) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chat_user", user);
            context.startActivity(intent);
        }

        @Override
        public void onDialogArgs(Bundle arguments) {
        }

        @Override
        public void onUserSelected(RoomUser user) {
        }

        @Override
        public void onDismissed() {
        }

        @Override
        public void onIdxChanged(int idx) {
        }

        @Override
        public void onUserUpdated(RoomUser user) {
        }

        @Override
        public void onShown() {
        }

        @Override
        public void onLevelChanged(int idx) {

        }

        @Override
        public void onUserChecked(RoomUser user) {

        }

        @Override
        public void onFansUpdated(int type) {

        }

        @Override
        public void onUserFollowed(RoomUser user) {

        }

        @Override
        public void onGuardUpdated(int idx) {

        }

        @Override
        public void onUserPromoted(RoomUser user) {

        }
    }
}
