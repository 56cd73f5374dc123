package com.tg.live.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.RoomCallback;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.UserConfigManager;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.FanOverdueMapWrapper;
import com.tg.live.entity.FansOverDueEvent;
import com.tg.live.entity.Gift;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.StickerEvent;
import com.tg.live.entity.WishData;
import com.tg.live.entity.event.EventLiveAction;
import com.tg.live.entity.event.EventRoomUI;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.screenshot.ScreenshotListener;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.DeviceUtil;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.RoomCommonUi;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtils;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.ChatItemCallback;
import com.tg.live.ui.adapter.DrawerAdapter;
import com.tg.live.ui.adapter.MessageListAdapter;
import com.tg.live.ui.df.BeautyFragment;
import com.tg.live.ui.df.BeautyStickerDF;
import com.tg.live.ui.df.BoxDF;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.df.FontAdjustPopup;
import com.tg.live.ui.df.NewHandGiftBagDf;
import com.tg.live.ui.df.StickerTemplateDF;
import com.tg.live.ui.df.WebBottomDF;
import com.tg.live.ui.df.WishDF;
import com.tg.live.ui.view.AnchorDialog;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.FasterLayout;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.GiftPanelDF;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.MiaoGameWebView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.ShareDialog;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.StickerConstrainLayout;
import com.tg.live.ui.view.StickerEditConstrainLayout;
import com.tg.live.ui.view.UserInfoDialog;
import com.tg.live.ui.view.WishBanner;

import io.a.ab;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overlay layer of the room screen, hosted by a MainDialogFragment. It coordinates bottom panels,
 * the gift control height, stickers, quick messages and banners as dialogs open and close, and as
 * bus and barrage events arrive.
 */
public class TopLayerFragment extends BaseFragment implements DismissListener, InterceptGiftListener, GiftDrawListener, RoomCallback, UserActionListener, ScreenshotListener, SoftKeyboardListener.OnSoftKeyboardListener, BarrageLayoutFactory.BarrageListener, DrawerAdapter.OnUserClickListener, ChatItemCallback.ChatItemListener, FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener, QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, UserInfoDialog.UserInfoListener, PrivateChatDialog.PrivateChatListener {
    public static final int REQUEST_CODE_32 = 32;
    public static final int REQUEST_CODE = 33;
    public static final int MAX_BARRAGE_ROWS = 38;
    public static final int REQUEST_CODE_45 = 45;
    public static final int ACTION_KICK_OUT = 1;
    public static final int ACTION_REQUEST_PHONE = 2;
    public static final int ACTION_ADD_ADMIN = 3;
    public static final int ACTION_FORBID_TALK = 4;
    public static final int ACTION_SET_MAIN_MIC = 5;
    public static final int ACTION_OFF_LIVE = 6;
    public static final int ACTION_CODE_8 = 8;
    public static final int REQUEST_CODE_24 = 24;
    public static final int REQUEST_CODE_25 = 25;
    public static final int REQUEST_CODE_26 = 26;

    public TopLayerListener topLayerListener;
    public boolean expressionShowing;
    public ImageView actionButton;
    protected StickerConstrainLayout stickerConstrainLayout;
    protected StickerEditConstrainLayout stickerEditLayout;
    protected EditText inputEdit;
    protected View contentView;
    private MessageListAdapter adapterRef;
    private GiftControlLayout giftControl;
    private PrivateChatDialog dropdownMenu;
    private UserInfoDialog chatDialog;
    private RoomUser currentUser;
    private WeakReference<Activity> activityRef;
    private ConstraintLayout bottomPanel;
    private HeadFrameView headFrame;
    private RecyclerView recyclerView;
    private PhotoView photoView;
    private ImageView giftView;
    private ImageView extraButton;
    private ImageView bottomIcon;
    private ImageView menuIcon;
    private AtEditText inputEdit2;
    private View rootView;
    private MobileRoom mobileRoom;
    private ListView listView;
    private PhotoView bannerPhoto;
    private FrameLayout bottomContainer;
    private AnchorDialog anchorDialog;
    private boolean keyboardFlag;
    private RoomStickerInfo stickerInfo;
    private FasterLayout fasterLayout;
    private FasterMsgDF fasterMsgDialog;
    private SoftKeyboardListener barrageController;
    private FontAdjustPopup dialogHolder;
    private WishBanner wishBanner;
    private ViewStub gameStub;
    private MiaoGameWebView gameWebView;
    private RoomCommonUi lifecycleHelper;
    private BeautyStickerDF beautyStickerDf;
    private boolean guideShown = false;

    @Override
    public void onDismiss(String tag) {
        // The UserInfoDialog and PrivateChatDialog can be open together. Bottom panels and the
        // 10dp gift height come back only once neither is left, so each branch checks the other
        // dialog's field.
        if (UserInfoDialog.class.getSimpleName().equals(tag)) {
            chatDialog.release();
            if (dropdownMenu == null) {
                refreshUnreadBadge();
                showBottomPanels();
            }
            if (dropdownMenu == null) {
                giftControl.setGiftControlLayoutHeight(DensityUtil.dp2px(10));
            }
            // Cleared so that a later PrivateChatDialog dismissal sees no user info dialog and
            // restores the panels.
            chatDialog = null;

            // The keyboard is hidden 100 ms after the dismissal rather than at once.
            new Handler().postDelayed(this::hideInputKeyboard, 100);

        } else if (PrivateChatDialog.class.getSimpleName().equals(tag)) {
            if (dropdownMenu != null) {
                dropdownMenu.release();
            }
            if (chatDialog == null) {
                showBottomPanels();
                giftControl.setGiftControlLayoutHeight(DensityUtil.dp2px(10));
            }
        } else if (GiftPanelDF.class.getSimpleName().equals(tag)) {
            giftControl.setGiftControlLayoutHeight(DensityUtil.dp2px(10));
        } else if (ShareDialog.class.getSimpleName().equals(tag)) {
            showBottomPanels();
            giftControl.setGiftControlLayoutHeight(DensityUtil.dp2px(10));
        } else if (FasterMsgDF.class.getSimpleName().equals(tag)) {
            // While the expression panel is showing, the side panels stay out.
            if (!expressionShowing) {
                slidePanelsIn();
            }
            if (topLayerListener != null) {
                topLayerListener.onFasterVisibilityChanged(false);
            }
            // Undoes the bottom margin set in showFasterMsgPanel when the quick message panel
            // opened.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
            lp.bottomMargin = 0;
            bottomContainer.setLayoutParams(lp);
        }
    }

    private void hideInputKeyboard() {
        KeyboardUtils.hideKeyboard(inputEdit2);
    }

    /**
     * Grows the gift control only when the dialog for this tag would reach above the message list
     * plus 60dp; the extra height is the overlap. At density 3 with a 400px list, height3 is 400 +
     * 180 = 580, and a UserInfoDialog of 320dp (960px) sets the height to 380px.
     */
    public void updateGiftLayoutHeight(String tag) {
        int height3 = listView.getHeight() + DensityUtil.dp2px(60);
        int height2;
        if (UserInfoDialog.class.getSimpleName().equals(tag)) {
            height2 = DensityUtil.dp2px(320);
        } else if (PrivateChatDialog.class.getSimpleName().equals(tag)) {
            height2 = dropdownMenu.getPeekHeight();
        } else if (GiftPanelDF.class.getSimpleName().equals(tag)) {
            height2 = DensityUtil.dp2px(300);
        } else if (ShareDialog.class.getSimpleName().equals(tag)) {
            height2 = DensityUtil.dp2px(200);
        } else {
            // 10 is below the 60dp already added to height3, so unknown tags leave the gift
            // control height unchanged.
            height2 = 10;
        }

        if (height2 > height3) {
            giftControl.setGiftControlLayoutHeight(height2 - height3);
        }
    }

    public boolean isChatEnabled() {
        // True while the soft keyboard is visible.
        return barrageController.isKeyboardVisible();
    }

    private void openWebPage(String jumpUrl, String noticeTitle) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("web_url", jumpUrl);
        intent.putExtra("web_title", noticeTitle);
        intent.putExtra("web_type", "web_ad");
        startActivity(intent);
    }

    @Override
    public void sendGift(Gift gift) {

        // Tourists get the login dialog and the gift is not sent.
        if (LoginDialogUtil.INSTANCE.getIsTourists()) {
            LoginDialogUtil.INSTANCE.initDialog(requireActivity().getSupportFragmentManager(), () -> {
                LoginDialogUtil.INSTANCE.loginRoom();
            });
            return;
        }

        // Gifts sent from here always go out with count 9 and from 0.
        gift.setCount(9);
        gift.setFrom(0);
        sendGift(gift, null);
    }

    @Override
    public void onQuickGiftSend(Gift gift) {
        sendGift(gift);
    }

    /**
     * @param list 标签列表
     */
    public void addLabels(List<String> list) {
        // Appends the "more" label to the caller's list itself, then adds one label view per
        // entry. An empty or null list hides the label row instead.
        FasterLayout fasterLayout = this.fasterLayout;
        if (list != null && list.size() > 0) {
            list.add(getResources().getString(R.string.more));
            fasterLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                fasterLayout.addView(createFasterLabel(list.get(i)));
            }
        } else {
            fasterLayout.setVisibility(View.GONE);
        }
    }

    private TextView createFasterLabel(String content) {
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(3), DensityUtil.dp2px(15), DensityUtil.dp2px(3));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(getResources().getColor(R.color.grey_33));
        if (content.equals(getResources().getString(R.string.more))) {
            textView.setBackgroundResource(R.drawable.app_common_cbg);
            textView.setTextColor(getResources().getColor(R.color.app_main));
        } else {
            textView.setTextColor(getResources().getColor(R.color.grey_33));
            textView.setBackgroundResource(R.drawable.app_faster_label_bg);
        }
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dp2px(10);
        layoutParams.bottomMargin = DensityUtil.dp2px(10);
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(v -> onFasterLabelClick(textView, content, v));
        return textView;
    }

    /**
     * The "more" label is recognised by its text. Any label whose text equals that string acts as
     * "more" and is not sent as a message.
     */
    private void onFasterLabelClick(TextView textView, String content, View v) {
        if (textView.getText().toString().equals(getResources().getString(R.string.more))) {
            int count = AppHolder.getInstance().pendingCount;
            // With no pending quick messages, "more" clicks the action button instead of opening
            // the panel.
            if (count == 0) {
                actionButton.callOnClick();
            } else {
                showFasterMsgPanel();
            }
        } else {
            sendInputText(content);
        }
    }

    /**
     * Acts as a toggle. If the quick message dialog is already up, this only slides the panels
     * back in. Otherwise a pending count of 0 opens nothing.
     */
    private void showFasterMsgPanel() {
        int pendingCount = AppHolder.getInstance().pendingCount;
        FrameLayout layout = bottomContainer;
        if (fasterMsgDialog != null && fasterMsgDialog.isDialogShowing()) {
            slidePanelsIn();
        } else {
            if (pendingCount == 0) {
                return;
            }
            // 为弹出的快捷消息面板留出底部空间
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            layoutParams.bottomMargin = pendingCount;
            layout.setLayoutParams(layoutParams);
            // The dialog is built once with the pending count at that moment. Later calls reuse it
            // with that first count.
            if (fasterMsgDialog == null) {
                fasterMsgDialog = FasterMsgDF.newInstance(pendingCount);
                fasterMsgDialog.addDismissListener(this);
                fasterMsgDialog.setListener(this);
            }
            if (!fasterMsgDialog.isDialogShowing()) {
                fasterMsgDialog.showSafely(getActivity().getSupportFragmentManager());
            }

            slidePanelsOut();
            // The parent panel collapses 500 ms after the panels slide out.
            layout.postDelayed(this::collapseParentPanel, 500);
        }
    }

    /**
     * Precondition: the parent fragment is a MainDialogFragment.
     */
    private void collapseParentPanel() {
        MainDialogFragment parent = (MainDialogFragment) getParentFragment();
        parent.collapse();
    }

    @Override
    public void onSendInput(String content) {
        sendInputText(content);
    }

    @Override
    public void onSoftKeyboard(boolean keyboardOpen, int keyboardHeight) {
        onKeyboardVisibilityChanged(keyboardOpen, keyboardHeight);
    }

    private void showBoxDialog() {
        BoxDF dialog = new BoxDF();
        dialog.showSafely(getChildFragmentManager());
    }

    private void showOpenGuardDialog() {
        // Nothing opens when the watched anchor is not in the room.
        if (mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()) == null) {
            return;
        }
        OpenGuardDF openGuardDF = new OpenGuardDF();
        Bundle arguments = new Bundle();
        arguments.putInt("room_id", mobileRoom.getRoom().getRoomId());
        arguments.putInt("anchor_idx", mobileRoom.getWatchAnchorId());
        arguments.putInt("anchor_grade", mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId()).getGrandLevel());
        openGuardDF.setArguments(arguments);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(openGuardDF, "openGuardDF");
        ft.h();
    }

    @Subscribe
    public void onEvent(StickerEvent event) {
        if (event.getType() == 1) {
            showDefaultSticker();
        } else if (event.getType() == 2) {
            hideSticker();
        }
    }

    /**
     * 默认显示内容
     */
    public void showDefaultSticker() {
        showSticker(null);
    }

    /**
     * With no saved sticker background for this user (-1 under the user idx + "sticker_id_bg"
     * key), a null sticker shows nothing. A saved one lets a null call refresh the existing
     * sticker.
     */
    public void showSticker(RoomStickerInfo stickerInfo) {
        if (SpUtil.get(AppHolder.getInstance().getUserIdx() + "sticker_id_bg", -1) == -1) {
            if (stickerInfo == null) {
                return;
            }
        }

        if (stickerConstrainLayout == null) {
            // A ViewStub can be inflated only once; afterwards its id no longer resolves, so the
            // inflated layout is kept in the field.
            ViewStub viewStub = rootView.findViewById(R.id.vs_sticker);
            if (viewStub != null) {
                stickerConstrainLayout = (StickerConstrainLayout) viewStub.inflate();
            }
        }
        stickerConstrainLayout.setVisibility(View.VISIBLE);
        if (stickerInfo != null) {
            stickerConstrainLayout.setSticker(stickerInfo.getPaperid(), stickerInfo.getPapercontent());
        } else {
            stickerConstrainLayout.refresh();
        }
        // The click listener is set again on every call.
        stickerConstrainLayout.setOnStickerClickListener(new StickerConstrainLayout.OnStickerClickListener() {
            @Override
            public void onContentClick() {
                //输入内容
                showStickerInput();
            }

            @Override
            public void onCloseClick() {
                //关闭贴纸
                stickerConstrainLayout.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(inputEdit);
            }
        });

    }

    /**
     * inputEdit is found only after the first inflate of the input stub. The keyboard opens 100 ms
     * after focus is requested.
     */
    public void showStickerInput() {
        keyboardFlag = true;
        if (stickerEditLayout == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_sticker_input);
            if (viewStub != null) {
                stickerEditLayout = (StickerEditConstrainLayout) viewStub.inflate();
                inputEdit = rootView.findViewById(R.id.et_text);
            }
        } else {
            stickerEditLayout.refresh();
        }
        stickerEditLayout.setVisibility(View.VISIBLE);
        inputEdit.requestFocus();
        KeyboardUtils.showKeyboardDelayed(inputEdit, 100);
    }


    /**
     * Hiding the input also hides the sticker's close icon.
     */
    public void hideStickerInput() {
        if (stickerEditLayout != null) {
            stickerEditLayout.setEditing(false);
            stickerEditLayout.setVisibility(View.GONE);
            if (stickerConstrainLayout != null) {
                stickerConstrainLayout.setIvStickerCloseShow(View.GONE);
            }
        }
    }

    public void hideSticker() {
        if (stickerConstrainLayout != null) {
            stickerConstrainLayout.loadStickerText();
        }
    }

    @Subscribe
    public void onEvent(EventLiveAction event) {
        if (event.getAction() == 5) {
            if (anchorDialog != null && anchorDialog.isShowing()) {
                anchorDialog.dismiss();
            }
            showFontSizeDialog();
        } else if (event.getAction() == 6) {
            // The gift type flag is kept per user and flipped on each action 6. The toast is
            // chosen from the value before the flip.
            String key = "gift_type" + AppHolder.getInstance().getUserIdx();
            boolean OPEN = SpUtil.get(key, false);
            SpUtil.put(key, !OPEN);
            if (OPEN) {
                ToastUtils.showToast(getString(R.string.gift_type_open));
            } else {
                ToastUtils.showToast(getString(R.string.gift_type_close));
            }
        } else if (event.getAction() == 7) {
            if (anchorDialog != null && anchorDialog.isShowing()) {
                anchorDialog.dismiss();
            }
            BeautyFragment df = new BeautyFragment();
            df.showSafely(getChildFragmentManager());
        } else if (event.getAction() == 8) {

            StickerTemplateDF template = new StickerTemplateDF();
            template.showSafely(getParentFragmentManager());
            // Opening the template marks the first sticker reminder as done.
            SpUtil.put("sticker_first_remind", false);

        } else if (event.getAction() == 9) {
            //心愿
            WishDF wishDF = new WishDF();
            wishDF.showSafely(getChildFragmentManager());

        } else if (event.getAction() == 10) {
            //美颜贴纸
            if (beautyStickerDf == null) {
                beautyStickerDf = new BeautyStickerDF();
            }
            beautyStickerDf.showSafely(getChildFragmentManager());

        }
    }

    /**
     * 字体大小
     */
    protected void showFontSizeDialog() {
        // The font size popup opens only while the room is live.
        if (!mobileRoom.isLive()) {
            return;
        }
        // The popup is built once. When created, it is given the saved level; -1 means no level
        // has been saved yet.
        if (dialogHolder == null) {
            dialogHolder = new FontAdjustPopup(getActivity()) {
                @Override
                public void onFontSizeChanged(int level) {
                    // Each change is saved and the message list is redrawn with the new size.
                    SpUtil.put("font_size", level);
                    adapterRef.setFontSize(level);
                    adapterRef.notifyDataSetChanged();
                }
            };
            dialogHolder.setOnDismissListener(null);
            int oldLevel = SpUtil.get("font_size", -1);
            if (oldLevel != -1) {
                dialogHolder.onFontSizeChanged2(oldLevel);
            }
        }
        dialogHolder.showAtBottom(rootView);
    }


    private void observeLiveData() {
        // Observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed.
        BarrageManager.getInstance().getTaskListLiveData().observe(getViewLifecycleOwner(), this::updateBannerData);
        BarrageManager.getInstance().getHandGiftStateLiveData().observe(getViewLifecycleOwner(), this::onHandGiftStateChanged);
        lifecycleHelper.observeLiveData();
    }

    private void updateBannerData(ArrayList datas) {
        wishBanner.setDatas(datas);
        // The wish banner shows only while the soft keyboard is hidden.
        setWishBannerVisible(!isChatEnabled());
    }

    private void onHandGiftStateChanged(Boolean add) {
        showNewHandGiftBag();
    }

    /**
     * 显示/隐藏心愿banner
     */
    public void setWishBannerVisible(boolean visible) {
        // Changes visibility only while wishBanner.getVisible() is true; otherwise the banner
        // stays as it is.
        if (wishBanner != null && wishBanner.getVisible()) {
            wishBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示心愿礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(EventRoomUI event) {
        if (event.getCode() == 131072) {
            // For this code, arg[0] must be a WishData. The gift panel opens for the watched
            // anchor with the wish gift preselected.
            currentUser = mobileRoom.getAnchorWithId(mobileRoom.getWatchAnchorId());
            WishData wishData = (WishData) event.getArg()[0];
            showGiftPanel(false, 1, wishData.giftindex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void overDueEvent(FansOverDueEvent event) {
        FanOverdueMapWrapper overdueMapWrapper = FanOverdueMapWrapper.getFanOverdueMapWrapper();
        // The fan overdue banner shows only when the wrapper allows it for this room. update()
        // records the showing, and the banner hides after 3000 ms.
        if (overdueMapWrapper.needShow(getContext(), mobileRoom.getRoom().getRoomId())) {
            overdueMapWrapper.update(mobileRoom.getRoom().getRoomId());
            contentView.setVisibility(View.VISIBLE);
            contentView.setOnClickListener(this::onFanOverdueClick);
            contentView.postDelayed(this::hideFanOverdueBanner, 3000);
        }
    }

    private void onFanOverdueClick(View v) {
        // Tapping the banner acts as a tap on bannerPhoto.
        bannerPhoto.performClick();
    }

    private void hideFanOverdueBanner() {
        contentView.setVisibility(View.GONE);
    }

    /**
     * 打开礼物面板并延时显示指引
     */
    private void showFirstGiftRemind() {
        // Shown at most once per guideShown state.
        if (guideShown) {
            return;
        }

        int anchorId = mobileRoom.getWatchAnchorId();
        // A watched anchor id of 0 falls back to the current user's own idx.
        if (anchorId == 0) {
            anchorId = AppHolder.getInstance().getUserIdx();
        }
        currentUser = mobileRoom.getRoomUserWithId(anchorId);

        showGiftPanel(false, 1, UserConfigManager.getInstance().getNewGiftId());

        addDisposables(new io.a.c.c_2[]{ab.b(6)
                .e(200, TimeUnit.MILLISECONDS)
                .c(io.a.m.b_2.b())
                .a(com.rxjava.rxlife.a_2.c(this))
                .j((io.a.f.g<Integer>) this::showGuideDialog)});
    }

    private void showNewHandGiftBag() {
        // Needs the hand gift switch on, the config flag set and no guide shown. Dismissing the
        // bag then opens the first gift reminder.
        if (BarrageManager.getInstance().isHandGiftEnabled() && UserConfigManager.getInstance().isNeedShowNewDF() && !guideShown) {
            NewHandGiftBagDf df = new NewHandGiftBagDf();
            df.setOnDismissListener(this::onNewHandGiftDismiss);
            df.showSafely(getChildFragmentManager());
        }
    }

    private void onNewHandGiftDismiss() {
        showFirstGiftRemind();
    }

    private void showMiaoGame() {
        // Needs an attached activity and a room. The game stub is inflated only on first use.
        if (getActivity() == null || mobileRoom.getRoom() == null) {
            return;
        }
        if (gameWebView == null) {
            gameWebView = (MiaoGameWebView) gameStub.inflate();
        }
        gameWebView.setShowListener(this::setGameVisible);
        gameWebView.show(getActivity(), mobileRoom.getRoom().getRoomId());
    }

    //游戏页面显示/隐藏时，主页面tab也需要同步隐藏/显示
    private void setGameVisible(boolean visible) {
        if (getParentFragment() instanceof MainDialogFragment) {
            ((MainDialogFragment) getParentFragment()).setTabBarVisible(!visible);
        }
    }

    @Override
    public void onBarrageDismissed(Barrage barrage) {
        // Null barrages and types other than 100, 102 and 103 do nothing.
        if (barrage == null) {
            return;
        }
        switch (barrage.getType()) {
            case 100:
                //游戏入口
                showMiaoGame();
                break;
            case 103:
                openBarrageUrl(barrage.getJumpUrl(), 2);
                break;
            case 102:
                showBoxDialog();
                break;
        }
    }

    private void openBarrageUrl(String jumpUrl, int type) {
        // The login query for the given type is appended to the jump URL as is.
        String url = jumpUrl + DeviceUtil.buildLoginQuery(type);
        WebBottomDF.newInstance(url, 552, 2).showSafely(getParentFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEnterSuccess event) {
        // The quick message guide is not scheduled while muted.
        if (AppHolder.getInstance().isMuted()) {
            return;
        }
        scheduleFastMsgGuide();
    }

    /**
     * Callbacks to the host. onFasterVisibilityChanged(false) is sent when the quick message
     * dialog is dismissed.
     */
    public interface TopLayerListener {
        void onUserSelected(RoomUser user);

        void onBottomBarToggled(boolean visible);

        void onRefresh();

        void onFasterVisibilityChanged(boolean visible);

        void onBarrageToggled(boolean visible);

        void onPanelClosed();
    }

}
