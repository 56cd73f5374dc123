package com.tg.live.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.Zalveren.ChatRoom.R;
import com.tg.barrageview.Barrage2;
import com.tg.barrageview.BarrageControlLayout;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.base.DismissListener;
import com.tg.live.listener.ActionListener;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.listener.UserActionListener;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.RoomManager;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.FreeRoomBarrage;
import com.tg.live.entity.Gift;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.event.EventChangeAnchor;
import com.tg.live.entity.event.EventGift;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventPrivateDel;
import com.tg.live.entity.event.EventQuickRecharge;
import com.tg.live.entity.event.EventRefreshAnchorInfo;
import com.tg.live.entity.event.EventShowCard;
import com.tg.live.screenshot.ScreenshotListener;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.SoftKeyboardListener;
import com.tg.live.util.SpUtil;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.ui.adapter.MessageItemAdapter;
import com.tg.live.ui.adapter.MessageListAdapter;
import com.tg.live.ui.adapter.RoomUserAdapter;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.view.AtEditText;
import com.tg.live.ui.view.AudioRecordButton;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.InterceptGiftBanner;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.PrivateChatDialog;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.SlideSwitch;
import com.tg.live.ui.view.StickerConstrainLayout;
import com.tg.live.ui.view.StickerDragRelativeLayout;
import com.tg.live.ui.view.StickerEditConstrainLayout;
import com.tg.live.ui.view.StickerUserShowConstrainLayout;
import com.tg.live.ui.view.TransDoorView;
import com.tg.live.ui.view.UserInfoDialog;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopLayerFragment extends BaseFragment implements DismissListener,
        InterceptGiftListener, GiftDrawListener, ActionListener, UserActionListener,
        ScreenshotListener, SoftKeyboardListener.OnSoftKeyboardListener, BarrageLayoutFactory.BarrageListener, RoomUserAdapter.OnUserClickListener, MessageItemAdapter.MessageItemListener, FasterMsgDF.OnMessageSelectListener, GiftChannelLayout.GiftListener, QuickGiftLayout.CountdownListener, QuickRechargeView.RechargeListener, ShowFullEnterView.ShowFullListener, UserInfoDialog.UserInfoListener, PrivateChatDialog.PrivateChatListener {
    
    public static final int MAX_BARRAGE_ROWS = 38;
    public static final int ACTION_KICK_OUT = 1;
    public static final int ACTION_ADD_ADMIN = 3;
    public static final int ACTION_FORBID_TALK = 4;
    public static final int ACTION_SET_MAIN_MIC = 5;
    public static final int MODE_FREE = 9;
    public ImageView faceButton;
    protected StickerConstrainLayout stickerLayout;
    protected StickerUserShowConstrainLayout stickerUserLayout;
    protected StickerEditConstrainLayout stickerEditLayout;
    protected EditText inputEdit;
    private UserInfoDialog chatDialog;
    private BarrageControlLayout barrageControl;
    private SlideSwitch slideSwitch;
    private int animationIndex;
    public int accompanyIndex;
    private HeadFrameView headFrame;
    private PhotoView photoView;
    private AtEditText inputEdit2;

    private View rootView;
    private TextView nameText;
    private TextView giftLayoutAnchor;
    private MobileRoom mobileRoom;
    private ListView listView;
    private TextView bottomBar;
    private TransDoorView transDoorView;


    private QuickRechargeView quickRechargeView;
    private AudioRecordButton recordButton;
    private FrameLayout bottomContainer;
    private AnimationSet[] animSets;
    private TextView barrageCountText;
    private boolean flagA;
    private int flagIndex;
    private FreeRoomBarrage freeBarrage = new FreeRoomBarrage();
    private RoomStickerInfo stickerInfo;
    private boolean flagB = true;
    private InterceptGiftBanner interceptBanner;
    private TextView hornButton;
    private boolean isFirst = true;

    private TextView toTextView;
    private QuickGiftLayout quickGiftLayout;
    private ViewGroup containerView;
    /**
     * Both the length and the tick interval are 5000 ms, so onTick does no real work. After five
     * seconds onFinish hides the transfer tip, clears isFirst and stores "first" as false. That
     * means the tip appears only while the stored flag is still true.
     */
    CountDownTimer timer = new CountDownTimer(5000, 5000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            toTextView.setVisibility(View.GONE);
            isFirst = false;
            SpUtil.put("first", false);
            timer.cancel();
        }
    };
    private boolean inKeyboardMode = false;

    /**
     * 定义接口
     **/
    public interface TopLayerListener {
        void onUserSelected(RoomUser user);

        void onPanelClosed();

        void onBarrageToggled(boolean isGiftVisible);

        void onFasterVisibilityChanged(boolean visible);

        void onBottomBarToggled(boolean isWebVisible);

        void onRefresh();
    }

    /**
     * A ViewStub can be inflated only once and is gone from the tree afterwards. That is why the
     * inflated banner is cached in interceptBanner, and later calls only update the count and
     * position.
     */
    private void showInterceptGiftBanner(int count) {
        if (interceptBanner == null) {
            ViewStub stub = rootView.findViewById(R.id.vs_intercept_gf);
            if (stub != null) {
                interceptBanner = (InterceptGiftBanner) stub.inflate();
            }
            interceptBanner.setInterceptGiftListener(this);
        }
        if (interceptBanner != null) {
            interceptBanner.setCount(count);
        }
        updateInterceptGiftLayout();
    }


    /**
     * flagB is cleared before the null check, so this runs at most once even if no sticker info
     * has arrived yet. The sticker is applied only when it is in use, belongs to the watched
     * anchor, and the container is a StickerDragRelativeLayout.
     */
    private void showStickerOnce() {
        if (flagB) {
            flagB = false;
            RoomStickerInfo stickerInfo2 = stickerInfo;
            if (stickerInfo2 == null) {
                return;
            }
            if (stickerInfo2.getUsestate() != 0 && stickerInfo2.getAnchoridx() == mobileRoom.getWatchAnchorId()) {
                if (containerView instanceof StickerDragRelativeLayout) {
                    ((StickerDragRelativeLayout) containerView).setSticker(stickerInfo);
                    applyRoomSticker(this.stickerInfo);
                }
            }
        }
    }

    /**
     * The vertical range runs from the bottom bar's bottom to the message list's top. It is
     * measured once, when the stub is inflated, and is not updated after later layout changes.
     */
    private void showStickerUserShow() {
        RoomStickerInfo stickerInfo2 = stickerInfo;
        if (stickerInfo2 != null) {
            if (stickerUserLayout == null) {
                ViewStub stub = rootView.findViewById(R.id.vs_sticker_user_show);
                if (stub != null) {
                    stickerUserLayout = (StickerUserShowConstrainLayout) stub.inflate();
                    int top = listView.getTop();
                    int bottom = bottomBar.getBottom();
                    stickerUserLayout.setVerticalRange(bottom, top);
                }
            }
            stickerUserLayout.setSticker(stickerInfo2, mobileRoom);
        }
    }

    private void updateInterceptGiftBanner(int count) {
        if (interceptBanner != null) {
            interceptBanner.updateCount(count);
        }
    }

    /**
     * Hides the keyboard for the second input and closes the user dialog only if it is currently
     * showing.
     */
    public void hideInputPanels2() {
        KeyboardUtils.hideKeyboard(inputEdit2);
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
        }
    }



    private AnimationSet getBarrageAnimationSet() {
        if (animSets == null) {
            animSets = new AnimationSet[2];
            for (int i = 0; i < 2; ++i) {
                animSets[i] = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000L);
                // Type 1 is Animation.RELATIVE_TO_SELF, so the view rises by 1.5 times its own
                // height while fading out. setFillAfter keeps it at the faded, shifted end state.
                TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.5f);
                translateAnimation.setDuration(1000L);
                DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2.0f);
                animSets[i].addAnimation(alphaAnimation);
                animSets[i].addAnimation(translateAnimation);
                animSets[i].setInterpolator(decelerateInterpolator);
                animSets[i].setFillAfter(true);
            }
        }
        // animationIndex must be 0 or 1, because only two sets are built. Any other value throws
        // ArrayIndexOutOfBoundsException.
        return animSets[animationIndex];
    }

    private void refreshMessageList(MessageListAdapter messageListAdapter) {
        if (messageListAdapter == null) return;

        // While flagA is set, the badge shows how many items arrived since the snapshot in
        // flagIndex. For example, 25 items with flagIndex 20 shows 5, and a count of 0 or less
        // hides the badge.
        if (flagA) {
            messageListAdapter.notifyDataSetChanged();
            int count = messageListAdapter.getCount() - flagIndex;
            barrageCountText.setText(getString(R.string.num, count));
            if (count > 0) barrageCountText.setVisibility(View.VISIBLE);
            else barrageCountText.setVisibility(View.GONE);
        } else {
            // When flagA is off, the current count becomes the new baseline, so a later count
            // starts from this point.
            messageListAdapter.notifyDataSetChanged();
            flagIndex = messageListAdapter.getCount();
        }
    }

    /**
     * Stores the mode, updates the input area for it, and always switches the slide switch on.
     */
    public void setBarrageMode(int mode) {
        accompanyIndex = mode;
        refreshBarrageMode();
        slideSwitch.setSwitchState(true);
    }

    /**
     * Cycles 1 to 2 to 3 and back to 1. Mode 0 and any other value stay as they are, so this never
     * leaves mode 0.
     */
    public void switchBarrageMode() {
        if (accompanyIndex == 1) {
            accompanyIndex = 2;
        } else if (accompanyIndex == 2) {
            accompanyIndex = 3;
        } else if (accompanyIndex == 3) {
            accompanyIndex = 1;
        }
        refreshBarrageMode();
    }

    /**
     * Mode 0 hides the horn button and modes 1 to 3 show it. Padding moves between 10 dp and 50 dp
     * so the text clears the button. Padding changes only when visibility flips, so repeated calls
     * keep the current padding.
     */
    private void refreshBarrageMode() {
        if (accompanyIndex == 0) {
            if (hornButton.getVisibility() == View.VISIBLE) {
                hornButton.setVisibility(View.GONE);
                inputEdit2.setPadding(DensityUtil.toPx(10), 0, 0, 0);
                recordButton.setPadding(DensityUtil.toPx(10), 0, 0, 0);
            }
            slideSwitch.setBackgroundResource(R.drawable.bg_no_barrage);
            inputEdit2.setBackgroundResource(R.drawable.shape_send_msg);
            inputEdit2.setHint(R.string.edt_hint);
            recordButton.setEnabled(true);
            recordButton.setDefaultText(getString(R.string.press_speak));
        } else if (accompanyIndex == 1 || accompanyIndex == 2 || accompanyIndex == 3) {
            if (hornButton.getVisibility() == View.GONE) {
                hornButton.setVisibility(View.VISIBLE);
                inputEdit2.setPadding(DensityUtil.toPx(50), 0, 0, 0);
                recordButton.setPadding(DensityUtil.toPx(50), 0, 0, 0);
            }
            slideSwitch.setBackgroundResource(R.drawable.bg_barrage);
        }
        if (accompanyIndex == 2) {
            hornButton.setText(getString(R.string.horn));
            hornButton.setTextColor(getResources().getColor(R.color.white));
            hornButton.setBackgroundResource(R.drawable.shape_bt_horn);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_full);
            hornButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // Config value 4 must be integer text, otherwise Integer.valueOf throws
            // NumberFormatException. Mode 3 has the same rule for value 7, while mode 1 passes
            // value 6 through unformatted.
            String string = ConfigManager.getInstance().getConfigString(4);
            String price = TextFormatUtils.formatCountDecimal(getActivity(), Integer.valueOf(string));
            inputEdit2.setBackgroundResource(R.drawable.shape_full_send_msg);
            setHornBarrageHint(price);
        } else if (accompanyIndex == 3) {
            // isFirst is read from preferences only while the in-memory copy is still true. Once
            // it is false, entering mode 3 never shows the tip or starts the timer again.
            if (isFirst) {
                isFirst = SpUtil.get("first", true);
                if (isFirst) {
                    toTextView = rootView.findViewById(R.id.tv_transfer);
                    toTextView.setVisibility(View.VISIBLE);
                    timer.start();
                }
            }
            hornButton.setText(getString(R.string.delivery));
            hornButton.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_barrage);
            hornButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            hornButton.setBackgroundResource(R.drawable.shape_bt_delivery);
            inputEdit2.setBackgroundResource(R.drawable.shape_delivery_send_msg);
            String string = ConfigManager.getInstance().getConfigString(7);
            String price = TextFormatUtils.formatCountDecimal(getActivity(), Integer.valueOf(string));
            setDeliveryBarrageHint(price);
        } else if (accompanyIndex == 1) {
            hornButton.setText(getString(R.string.room));
            hornButton.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_barrage);
            hornButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            hornButton.setBackgroundResource(R.drawable.shape_bt_room_horn);
            inputEdit2.setBackgroundResource(R.drawable.shape_send_msg);

            String price = ConfigManager.getInstance().getConfigString(6);
            setRoomBarrageHint(price);
        }
    }

    //设置普通弹幕输入框文字
    private void setRoomBarrageHint(String price) {
        // Priority order is remaining property 209 first, then free barrages for the watched
        // anchor, then the paid price. For example, freemsg 2 plus 3 remaining gives a free count
        // of 5. Free barrages only count when freeBarrage belongs to the anchor being watched.
        String str;
        PropertyInfo property = GiftManager3.getInstance().getProperty(209);
        if (property != null && property.getSurplusNum() > 0) {
            str = getString(R.string.free_barrage_prop, freeBarrage.getFreemsg() + property.getSurplusNum());
        } else if (mobileRoom.getWatchAnchorId() == freeBarrage.getAnchoridx() && (freeBarrage.getFreemsg() + AppHolder.getInstance().userInfo.getnFreeBarrage()) > 0) {
            str = getString(R.string.free_barrage, freeBarrage.getFreemsg() + AppHolder.getInstance().userInfo.getnFreeBarrage());
        } else {
            str = getString(R.string.barrage, price);
        }
        inputEdit2.setHint(str);
        recordButton.setDefaultText(getString(R.string.press_speak) + "(" + str + ")");
    }

    //设置满弹幕输入框文字
    private void setHornBarrageHint(String price) {
        // Unlike room mode, there is no anchor check here. Property 210 plus freemsg decides the
        // free count, otherwise the price is shown.
        String str;
        PropertyInfo property = GiftManager3.getInstance().getProperty(210);
        if (property != null && property.getSurplusNum() > 0) {
            str = getString(R.string.free_barrage_prop, freeBarrage.getFreemsg() + property.getSurplusNum());
        } else {
            str = getString(R.string.barrage, price);
        }
        inputEdit2.setHint(str);
        recordButton.setDefaultText(getString(R.string.press_speak) + "(" + str + ")");
    }

    //设置超越弹幕输入框文字
    private void setDeliveryBarrageHint(String price) {
        // Same rule as the horn hint, but using property 211.
        String str;
        PropertyInfo property = GiftManager3.getInstance().getProperty(211);
        if (property != null && property.getSurplusNum() > 0) {
            str = getString(R.string.free_barrage_prop, freeBarrage.getFreemsg() + property.getSurplusNum());
        } else {
            str = getString(R.string.barrage, price);
        }
        inputEdit2.setHint(str);
        recordButton.setDefaultText(getString(R.string.press_speak) + "(" + str + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest eventGuest) {
        int id = eventGuest.getType();
        // Type 1 opens the login dialog and type 2 the red packet dialog. Other types do nothing.
        if (id == 1) {
            LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), LoginDialogUtil.INSTANCE::handleDialogResult);
        } else if (id == 2) {
            showRedPacketDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPrivateDel eventPrivateDel) {
        refreshUnreadBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShowCard eventShowCard) {
        // If the idx is not in the room list, roomUser stays null and the dialog is still shown
        // for that idx.
        List<RoomUser> list = mobileRoom.getRoomUserList();
        RoomUser roomUser = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIdx() == eventShowCard.getIdx()) {
                roomUser = list.get(i);
                break;
            }
        }
        showUserDialog(eventShowCard.getIdx(), roomUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshAnchorInfo eventGetCloseAnchor) {
        // Only non-mobile rooms take their name from RoomManager and use the fixed head frame.
        boolean isMobileRoom = mobileRoom.getRoom().isMobileRoom();
        if (!isMobileRoom) {
            nameText.setText(RoomManager.getRoomInfo().roomName);
            headFrame.setHeadFrame(R.drawable.icon_9158);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventQuickRecharge eventQuickRecharge) {
        if (quickRechargeView != null && quickRechargeView.isShowing()) {
            quickRechargeView.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGift eventGift) {
        String action = eventGift.getAction();
        // A null action throws NullPointerException in the string switch. Actions other than
        // "open_gift_from_web" are ignored.
        switch (action) {
            case "open_gift_from_web":
                photoView.performClick();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeAnchor eventChangeAnchor) {
        onItemClick(eventChangeAnchor.getRoomUser());
    }

    /**
     * Type 3 barrages go to the transfer door view and must be Barrage instances for the cast. All
     * others go to the control layout, which is inflated from its stub on first use and gets its
     * factory only then.
     */
    private void addBarrage(Barrage2 comingBarrage) {
        if (comingBarrage.getType() == 3) {
            transDoorView.putTransDoorMsg((Barrage) comingBarrage);
        } else {
            BarrageControlLayout barrageControl = this.barrageControl != null ? this.barrageControl : (BarrageControlLayout) ((ViewStub) rootView.findViewById(R.id.vs_barrage_control_layout)).inflate();
            if (this.barrageControl == null) {
                this.barrageControl = barrageControl;
                barrageControl.setBarrageViewFactory(new BarrageLayoutFactory(this));
            }
            barrageControl.enqueueBarrage(comingBarrage);
        }
    }

    //显示快速礼物
    private void showQuickGifts(List<Gift> gifts) {
        // The layout is placed above the gift anchor and aligned right only while that anchor is
        // visible. Otherwise it keeps its existing layout params.
        QuickGiftLayout layout = quickGiftLayout;
        if (giftLayoutAnchor.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, giftLayoutAnchor.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            layoutParams.setMargins(0, 0, 30, 20);
            layout.setLayoutParams(layoutParams);
        }
        layout.setVisibility(View.VISIBLE);
        layout.setGifts(gifts);
        updateInterceptGiftLayout();
    }

    /**
     * beginDelayedTransition must run before the rule and margin changes so the move is animated.
     * In keyboard mode the banner is pinned 372 dp above the parent bottom. Otherwise it sits
     * above the quick gift layout when that is visible, or else above the bottom container.
     */
    private void updateInterceptGiftLayout() {
        if (interceptBanner == null || interceptBanner.getVisibility() == View.GONE) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) interceptBanner.getLayoutParams();
        TransitionManager.beginDelayedTransition(containerView);
        if (inKeyboardMode) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            layoutParams.setMargins(0, 0, 30, DensityUtil.toPx(372));
        } else {
            if (quickGiftLayout != null && quickGiftLayout.getVisibility() == View.VISIBLE) {
                layoutParams.addRule(RelativeLayout.ABOVE, quickGiftLayout.getId());
            } else {
                layoutParams.addRule(RelativeLayout.ABOVE, bottomContainer.getId());
            }
            // ALIGN_PARENT_BOTTOM is removed so the ABOVE rule alone sets the vertical position
            // after keyboard mode ends.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // setMargins takes pixels, so 30 and 20 are raw px, unlike the 372 dp value converted
            // above.
            layoutParams.setMargins(0, 0, 30, 20);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        if (interceptBanner != null)
            interceptBanner.setLayoutParams(layoutParams);
    }

    /**
     * Guest users get the red packet dialog instead of recharge. Each call creates a new view and
     * replaces the field, so EventQuickRecharge refreshes only the latest one while it is showing.
     */
    @Override
    public void openQuickRecharge(boolean isH5) {
        if (AppHolder.getInstance().isGuestUser()) {
            showRedPacketDialog();
            return;
        }
        Bundle arguments = new Bundle();
        // IDs are passed as strings because the bundle is filled with putString.
        arguments.putString("web_idx", String.valueOf(AppHolder.getInstance().getUserIdx()));
        arguments.putString("user", AppHolder.getInstance().userInfo.getUserName());
        arguments.putString("web_room_id", String.valueOf(mobileRoom.getRoom().getRoomId()));
        arguments.putString("web_anchor", String.valueOf(mobileRoom.getWatchAnchorId()));
        arguments.putBoolean("is1V1", isH5);
        quickRechargeView = QuickRechargeView.newInstance(arguments);
        quickRechargeView.setRechargeListener(this);
        quickRechargeView.show(getChildFragmentManager());
    }
}
