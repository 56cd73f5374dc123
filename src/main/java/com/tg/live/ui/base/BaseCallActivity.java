/*
 * Runs one call screen. onCreate sets the window to show over the lock screen, reads the
 * CallRequest from the launching intent, builds the channel id, picks out the opposite party and
 * passes the request to the subclass through callResponse. Timers then drive the screen: an
 * elapsed-time counter and order polling once the other side joins, a remaining-time countdown
 * that appears at five minutes or less, and a 30-second hang-up after the other side goes offline.
 * Event-bus handlers react to hang-ups, renewals, remaining-time pushes, low balance, incoming
 * gifts, prizes and barrage messages. Gifts flow from showGiftDF through onGiftSend to the socket,
 * and onPanelDismissed then offers the quick-gift layout. Subclasses supply the layout and views
 * through the abstract getters, and onCreate uses these right after binding.
 */
package com.tg.live.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Zalveren.ChatRoom.R;
import com.tg.agora.AgoraEventListener;
import com.tg.live.AppHolder;
import com.tg.live.common.time.TimeFormatter;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.Gift;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.event.EventChatNoCoin;
import com.tg.live.entity.phone.CallRenew;
import com.tg.live.entity.phone.CallRequest;
import com.tg.live.entity.phone.PhoneResponse;
import com.tg.live.entity.phone.RemainTime;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.manager.GiftManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.im.entity.ChatDetailInfo;
import com.tg.live.im.entity.event.ChatPrizeEvent;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.ListUtils;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.MobileActivity;
import com.tg.live.ui.activity.VideoCallActivity;
import com.tg.live.ui.df.CallVideoDF;
import com.tg.live.ui.df.RechargeBindDF;
import com.tg.live.ui.fragment.CountDownDialogFragment;
import com.tg.live.ui.fragment.GuestBindDF;
import com.tg.live.ui.fragment.RoomDiscountFragment;
import com.tg.live.ui.fragment.SVGAAnimFragment;
import com.tg.live.ui.view.BarrageControlLayout;
import com.tg.live.ui.view.CallTipPopup;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.GiftPanelDF;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.QuickGiftLayout;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.ui.view.SbLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout id, the views and callResponse; this class owns the timers, dialogs
 * and gift flow that sit around them.
 */
public abstract class BaseCallActivity extends MobileActivity implements AgoraEventListener,
        QuickGiftLayout.CountdownListener, GiftChannelLayout.GiftListener, QuickRechargeView.RechargeListener,
        GiftDrawListener {
    /**
     * Static, so it is shared by every call screen: hangUp skips the socket hang-up if one was
     * sent less than 1500 ms before.
     */
    public static long CALL_OFF_TIME = 0;
    /**
     * Set on each onCreate; startAnim uses it to jump the countdown view into place, rather than
     * animate it, during the first 10 seconds.
     */
    public static long ACTIVITY_CTEATE_TIME = 0;

    /**
     * Passes the "state" extra of a headset-plug broadcast to headsetChange; a broadcast without
     * that extra is ignored, so the default 0 is never passed on for it.
     */
    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    headsetChange(state);
                }
            }
        }
    }

    /**
     * Holds the order polling, time guide and coin animation subscriptions until onDestroy clears
     * them; the timers below keep their own fields so each can be replaced on its own.
     */
    protected CompositeDisposable mDisposables = new CompositeDisposable();

    private Disposable callTimerDisposable;
    private Disposable offlineDisposable;
    /**
     * Seconds left as set by the latest countdown tick; startCallCountDown resets it to 0 when the
     * view is hidden, and a CallRenew event extends the time only while it is above 0.
     */
    private long remainSeconds;
    private Disposable countDownDisposable;
    private CallTipPopup videoTimeGuide;
    /**
     * Keeps startRemainCountDown from opening the countdown dialog more than once per countdown.
     */
    private boolean countdownPrompted;
    private QuickGiftLayout quickGiftView;
    /**
     * The opposite party, filled at the end of onCreate; gift sending and the gift panel address
     * it.
     */
    private int oppIdx;
    private String oppName;
    private String oppHead;
    private GiftPanelDF giftPanel;
    private AlertDialog noMoneyDialog;
    /**
     * Last gift handed to onGiftSend; countdownFinish clears it, and onPanelDismissed shows the
     * quick-gift layout only while it is set.
     */
    private Gift pendingGift;
    private HeadsetReceiver headsetReceiver;
    private BarrageControlLayout barrageLayout;
    /**
     * Screen y of the last finished gift channel; the coin animation starts its coins from it.
     */
    private int layoutScreenY;
    private String channelId;

    private MobileRoom mobileRoom;
    protected boolean isAuto;
    protected CallRequest mCallRequest;
    protected boolean isVideo;

    /**
     * Called once from onCreate with the request, the channel id and the current user idx, after
     * the countdown view is hidden and before the call countdown starts.
     */
    protected abstract void callResponse(CallRequest callRequest, String channeId, int userIdx);

    protected abstract int getLayoutId();

    /**
     * Views from these getters must exist as soon as setContentView and ButterKnife.bind have run,
     * since onCreate uses them straight away.
     */
    @NonNull
    protected abstract TextView getCountDownView();

    @NonNull
    protected abstract TextView getCallTimeView();

    @NonNull
    protected abstract TextView getUserOfflineTipView();

    @NonNull
    protected abstract PhotoView getSendGiftView();

    protected abstract GiftControlLayout getCommonGiftView();

    protected abstract SbLayout getCoinView();

    protected abstract View getAddTimeView();

    protected abstract View getContentView();

    protected abstract int getCocosGiftViewId();

    protected abstract ViewStub getQuickView();

    protected abstract ViewStub getBarrageView();

    @NonNull
    protected abstract View getRefuseView();

    public void setNewActivityIsCocos(boolean flag) {
    }

    /**
     * Builds the launch intent for VideoCallActivity; the extra keys match the ones onCreate reads
     * back. It differs from the instance getIntent() in its parameters, so onCreate still gets the
     * launching intent.
     */
    public static Intent getIntent(Context context, @NonNull CallRequest callRequest, boolean isVideo) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("callRequest", callRequest);
        intent.putExtra("isVideo", isVideo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenUtil.setupWindow(getWindow());
        super.onCreate(savedInstanceState);
        ACTIVITY_CTEATE_TIME = System.currentTimeMillis();
        // Lets the call show over the lock screen, wakes the display and keeps it on while this
        // window is in front.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        registerHeadsetReceiver();
        mobileRoom = new MobileRoom();
        CallRequest callRequest = getIntent().getParcelableExtra("callRequest");
        // Defaults to video when the extra is absent.
        isVideo = getIntent().getBooleanExtra("isVideo", true);
        mCallRequest = callRequest;
        // Auto mode suppresses the renewal toast, the low-time dialog and the add-time guide
        // below.
        isAuto = ConfigManager.getInstance().isAutoOpen();
        // Type 1 is the value the no-coin handler checks, together with the auto flag, to choose
        // the countdown dialog over the plain alert.
        EventChatNoCoin.getInstance().setType(1);
        int userIdx = AppHolder.getInstance().getUserIdx();
        if (mCallRequest != null) {
            // Both parties read the same request, so they build the same channel name, the two ids
            // joined by an underscore, e.g. fromIdx 123 and toIdx 456 give "123_456".
            channelId = mCallRequest.getFromIdx() + "_" + mCallRequest.getToIdx();
        } else {
            // With no request the channel is just the user's own idx, e.g. 789 gives "789".
            channelId = "" + userIdx;
        }
        // Hidden first; startCallCountDown decides whether it becomes visible.
        getCountDownView().setVisibility(View.GONE);
        callResponse(callRequest, channelId, userIdx);
        // Minutes become seconds: 3 minutes gives 180, which is 300 or less, so the countdown
        // shows at once; 10 minutes gives 600, so the view stays hidden and remainSeconds is 0.
        startCallCountDown(mCallRequest.getMinutes() * 60);
        getAddTimeView().setOnClickListener(v -> recharge());
        getCommonGiftView().setOnCurrentListener(this);
        getRefuseView().setOnClickListener((v) -> hangUp());
        getSendGiftView().setOnClickListener((v) -> showGiftDF());
        showVideoTimeGuide();
        // If the current user placed the call, the opposite party is the callee; otherwise it is
        // the caller.
        if (mCallRequest.getFromIdx() == AppHolder.getInstance().getUserIdx()) {
            this.oppIdx = mCallRequest.getToIdx();
            this.oppName = mCallRequest.getToName();
            this.oppHead = mCallRequest.getToHead();
        } else {
            this.oppIdx = mCallRequest.getFromIdx();
            this.oppName = mCallRequest.getFromName();
            this.oppHead = mCallRequest.getFromHead();
        }
    }

    /**
     * Star users skip the add-time guide, the renewal toast, the low-time dialog, the recharge
     * dialog and the start of tolling.
     */
    protected boolean isStar() {
        return AppHolder.getInstance().userInfo.isStar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every periodic subscription and the timers, including a pending offline hang-up,
        // so no tick touches views or hangs up after destruction.
        mDisposables.clear();
        dispose(callTimerDisposable, countDownDisposable, offlineDisposable);
        // Pairs with registerHeadsetReceiver in onCreate.
        unregisterReceiver(headsetReceiver);
    }

    /**
     * Hook for subclasses; state is the broadcast's "state" extra.
     */
    protected void headsetChange(int state) {
    }

    private void registerHeadsetReceiver() {
        IntentFilter filter = new IntentFilter();
        headsetReceiver = new HeadsetReceiver();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, filter);
    }

    /**
     * Only action 6 sets type 2 with the server's text, and only type 2 is shown. The ViewStub can
     * be inflated just once, so the inflated layout is kept and reused.
     */
    private void handleBarrageMessage(RoomMessageDeliver messageDeliver) {
        int action = (int) messageDeliver.getArg1();
        Barrage barrage = new Barrage();
        if (action == 6) {
            String content = (String) messageDeliver.getArg2();
            barrage.setIsFullServer(true);
            barrage.setType(2);
            barrage.setContent(content);
        }
        if (barrage.getType() == 2) {
            BarrageControlLayout layout = this.barrageLayout;
            if (barrageLayout == null) {
                barrageLayout = layout = ((BarrageControlLayout) getBarrageView().inflate());
            }
            layout.startBarrage(barrage);
        }
    }

    /**
     * Emits at once and then every 5 seconds, asking the socket to check the order on the main
     * thread; it runs until onDestroy clears mDisposables.
     */
    private void startCheckOrderPolling() {
        Disposable subscribe = io.reactivex.Observable.interval(0L, 5L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) (aLong) -> {
            BaseSocket.getInstance().tgCheckOrder();
        });
        mDisposables.add(subscribe);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver messageDeliver) {
        // 1167 carries barrage messages; 1203 refreshes the cash shown on the quick-gift layout,
        // if it has been inflated.
        switch (messageDeliver.getCode()) {
            case 1167:
                handleBarrageMessage(messageDeliver);
                break;
            case 1203:
                if (quickGiftView != null) {
                    quickGiftView.setTitleText(String.valueOf(AppHolder.getInstance().getCash()));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneResponse phoneResponse) {
        // Actions 2 and 3 end the call. A fromIdx of 0 or of either party is accepted and anything
        // else is ignored; for a request 123 to 456, fromIdx 789 is ignored while 456 or 0 closes
        // the screen. The toast appears only when the response did not come from this user.
        if (phoneResponse.getAction() == 2
                || phoneResponse.getAction() == 3) {
            int fromIdx = phoneResponse.getFromIdx();
            if (fromIdx != 0
                    && !(fromIdx == mCallRequest.getFromIdx() || fromIdx == mCallRequest.getToIdx())) {
                return;
            }
            if (!phoneResponse.isFromMe()) {
                ToastUtil.show("\u5bf9\u65b9\u5df2\u6302\u65ad");
            }
            finish();
        }
    }

    @Override
    public void errJoinChannelRejected() {
        // Reports the rejected join to analytics with the channel id, so the report names the
        // call.
        MobclickAgent.reportError(this, "ERR_JOIN_CHANNEL_REJECTED:channel=" + channelId);
    }

    @Override
    public String[] getBeautyParams() {
        // The stored comma-separated string is split into its parts; the default gives eight
        // entries, starting with "origin".
        return SpUtil.getString("beauty_params_new", "origin,6,50,50,3,50,50,50").split(",");
    }

    /**
     * The screen always closes, but the socket hang-up is sent only if none went out in the last
     * 1500 ms, e.g. a tap at t and the offline timer at t+1000 send one message. CALL_OFF_TIME
     * moves only when a message is sent.
     */
    protected void hangUp() {
        finish();
        long now = System.currentTimeMillis();
        if (now - CALL_OFF_TIME < 1500) return;
        CALL_OFF_TIME = now;
        BaseSocket.getInstance().hangUpPhone(mCallRequest.getOppIdx());
    }

    @Override
    public void onBackPressed() {
        // While a call request exists, back does nothing, so the user leaves through the hang-up
        // view.
        if (mCallRequest == null) {
            super.onBackPressed();
        }
    }


    /**
     * Only a caller who is not a star gets the add-time dialog; for anyone else the tap does
     * nothing.
     */
    protected void recharge() {
        if (mCallRequest.isFromMe()) {
            if (!isStar()) {
                showCallVideoDialog();
            }
        }
    }

    private void showCallVideoDialog() {
        // The dialog's choice goes to the listener built with this activity.
        CallVideoDF callVideoDF = CallVideoDF.newInstance(null, false);
        callVideoDF.show(getSupportFragmentManager());
        callVideoDF.setSelectionListener(new CallVideoDialogListener(this));
    }

    /**
     * Extends only a running countdown: with 120 seconds left, a 5-minute renewal restarts it at
     * 420, which is above 300, so the view hides and remainSeconds goes back to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallRenew arg) {
        if (!isStar() && !isAuto) {
            ToastUtil.show(getString(R.string.add_call_time_success, arg.getMinutes()));
        }
        if (remainSeconds > 0) startCallCountDown(remainSeconds + arg.getMinutes() * 60);
    }

    /**
     * Minutes are widened to long seconds before the multiply; startRemainCountDown shows the view
     * for any value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemainTime remainTime) {
        startRemainCountDown(remainTime.getRemainminute() * 60L);
    }

    /**
     * Type 1 with auto on gets the countdown dialog; every other combination gets the alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChatNoCoin event) {
        if (event.getType() == 1 && event.isAuto()) {
            showCountdownDialog();
        } else showNoMoneyDialog();
    }

    /**
     * The dialog starts from the current remainSeconds. Choosing to charge opens the 1v1 recharge,
     * first asking to bind a phone when the bind switch is 1 and the phone is unverified;
     * declining falls back to recharge().
     */
    private void showCountdownDialog() {
        CountDownDialogFragment countDownDialog = CountDownDialogFragment.newInstance(remainSeconds);
        countDownDialog.show(getSupportFragmentManager());
        countDownDialog.setListener(useCharge -> {
            if (useCharge) {
                if (AppHolder.getInstance().getBindPhoneSwitch() == 1
                        && !AppHolder.getInstance().userInfo.isPhoneVerification()) {
                    RechargeBindDF rechargeBindDF = RechargeBindDF.newInstance();
                    rechargeBindDF.show(getSupportFragmentManager());
                    rechargeBindDF.setListener(() -> showRecharge(true));
                } else showRecharge(true);
            } else recharge();
        });
    }

    private void showNoMoneyDialog() {
        // Returns while an alert is still open, so repeated events do not stack dialogs.
        if (noMoneyDialog != null && noMoneyDialog.isShowing()) return;
        noMoneyDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.live_no_enough_currency))
                .setNegativeButton(R.string.live_no_money, null)
                .setPositiveButton(R.string.live_go_charge, (dialog, which) -> {
            if (AppHolder.getInstance().getBindPhoneSwitch() == 1
                    && !AppHolder.getInstance().userInfo.isPhoneVerification()) {
                RechargeBindDF rechargeBindDF = RechargeBindDF.newInstance();
                rechargeBindDF.show(getSupportFragmentManager());
                rechargeBindDF.setListener(() -> showRecharge(true));
            } else showRecharge(true);
        }).show();
    }

    /**
     * Starts once; later calls do nothing while the field is set. Ticks 0, 1, 2… are shown as
     * elapsed call time.
     */
    private void startCallTimer() {
        if (callTimerDisposable == null) {
            callTimerDisposable = io.reactivex.Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((aLong) -> {
                        getCallTimeView().setText(TimeFormatter.format(aLong, false));
                    });
        }
    }

    /**
     * The old countdown is disposed first so that only one subscription writes to the view.
     * intervalRange emits seconds + 1 values, 0 through seconds, so remainSeconds runs from
     * seconds down to 0; 180 gives 181 ticks and ends at 0.
     */
    private void startCallCountDown(long seconds) {
        dispose(countDownDisposable);
        final TextView countDownView = getCountDownView();
        if (seconds > 300 || seconds <= 0) {
            // more than 5 minutes left or none: hide the count down view
            countDownView.setVisibility(View.GONE);
            // Parks the view 50dp to the left and fully transparent, the start point for
            // startAnim's slide-in.
            countDownView.setTranslationX(ScreenUtil.dp2px(-50));
            countDownView.setAlpha(0f);
            remainSeconds = 0;
        } else {
            // 5 minutes or less left
            countDownView.setVisibility(View.VISIBLE);
            startAnim(seconds);
            countDownDisposable = io.reactivex.Observable.intervalRange(0L, seconds + 1, 0L, 1L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) (aLong) -> {
                remainSeconds = seconds - aLong;
                if (remainSeconds <= 300) {
                    countDownView.setText(TimeFormatter.format(remainSeconds, false));
                }
            });
        }
    }

    /**
     * Unlike startCallCountDown, this shows the view for any value and writes text only once 300
     * seconds or fewer remain. The dialog check tests the starting seconds, not what remains, so
     * for a start of 30 or less it opens on the first tick.
     */
    private void startRemainCountDown(long seconds) {
        countdownPrompted = false;
        dispose(countDownDisposable);
        final TextView countDownView = getCountDownView();
        countDownView.setVisibility(View.VISIBLE);
        startAnim(seconds);
        countDownDisposable = io.reactivex.Observable.intervalRange(0L, seconds + 1L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) (aLong) -> {
            remainSeconds = seconds - aLong;
            if (!isStar() && !isAuto && seconds <= 30) {
                if (!countdownPrompted) {
                    // Becomes true on the first tick, so later ticks skip the dialog.
                    countdownPrompted = !countdownPrompted;
                    showCountdownDialog();
                }
            }
            if (remainSeconds <= 300) {
                countDownView.setText(TimeFormatter.format(remainSeconds, false));
            }
        });
    }

    /**
     * Acts only for 1 to 300 seconds. Within 10 seconds of the latest onCreate the view jumps to
     * place; later it slides and fades in over 500 ms.
     */
    protected void startAnim(long seconds) {
        if (seconds > 300 || seconds <= 0) return;
        final TextView countDownView = getCountDownView();
        if (System.currentTimeMillis() - ACTIVITY_CTEATE_TIME < 10000) {
            countDownView.setTranslationX(0);
            countDownView.setAlpha(1);
        } else {
            countDownView.animate().translationX(0).setDuration(500).start();
            countDownView.animate().alpha(1).setDuration(500).start();
        }
    }

    /**
     * Returns 0 without a request; otherwise it uses the same side rule onCreate uses for oppIdx.
     */
    public long getOppositeIdx() {
        if (mCallRequest == null) return 0;
        return mCallRequest.getFromIdx() == AppHolder.getInstance().getUserIdx()
                ? mCallRequest.getToIdx() : mCallRequest.getFromIdx();
    }

    /**
     * Skipped once shown or for star users. It ticks each second; from tick 10 on, if the add-time
     * view is visible and auto is off, it shows the tip once and saves the flag. If the view hides
     * later, an open tip is dismissed.
     */
    private void showVideoTimeGuide() {
        if (SpUtil.getBoolean("video_time_guide", false)) return;
        if (isStar()) return;
        Disposable subscribe = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) (aLong) -> {
                    if (aLong < 10L) return;
                    if (getAddTimeView().getVisibility() == View.VISIBLE && !isAuto) {
                        // The ticker keeps running after the tip is shown, so the saved flag stops
                        // it from showing a second time.
                        if (SpUtil.getBoolean("video_time_guide", false)) return;
                        SpUtil.putBoolean("video_time_guide", true);
                        videoTimeGuide = new CallTipPopup(this);
                        videoTimeGuide.showTip(getAddTimeView());
                    } else if (getAddTimeView().getVisibility() != View.VISIBLE
                            && videoTimeGuide != null && videoTimeGuide.isShowing()) {
                        videoTimeGuide.dismiss();
                    }
                });
        mDisposables.add(subscribe);
    }

    @Override
    public void showRecharge(boolean is1V1) {
        // Guests get the bind prompt instead of the recharge view; onGiftSend does the same.
        if (AppHolder.getInstance().isGuestUser()) {
            guestBindTip();
            return;
        }
        // Room id and anchor are fixed to "0"; the user idx and name come from the current user.
        Bundle bundle = new Bundle();
        bundle.putString("web_idx", String.valueOf(AppHolder.getInstance().getUserIdx()));
        bundle.putString("user", AppHolder.getInstance().userInfo.getUserName());
        bundle.putString("web_room_id", String.valueOf(0));
        bundle.putString("web_anchor", String.valueOf(0));
        bundle.putBoolean("is1V1", is1V1);
        QuickRechargeView quickRechargeView = QuickRechargeView.newInstance(bundle);
        quickRechargeView.setRechargeListener(this);
        quickRechargeView.show(getSupportFragmentManager());
    }

    public void guestBindTip() {
        GuestBindDF guestBindDF = GuestBindDF.newInstance(false);
        guestBindDF.show(getSupportFragmentManager());
    }

    /**
     * The message and the discount value travel to the fragment as arguments.
     */
    @Override
    public void showDiscountInfo(final String discount_room_msg, final double discount_commodity) {
        RoomDiscountFragment discountFragment = new RoomDiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("room_discount", discount_room_msg);
        bundle.putDouble("discount_info", discount_commodity);
        discountFragment.setArguments(bundle);
        discountFragment.show(getSupportFragmentManager());
    }

    /**
     * Guests get the bind prompt instead. Otherwise the gift is remembered for onPanelDismissed
     * and sent to the opposite party with its id and count; a null gift is stored but nothing is
     * sent.
     */
    @Override
    public void onGiftSend(Gift gift, List<RoomUser> users) {
        if (AppHolder.getInstance().isGuestUser()) {
            guestBindTip();
            return;
        }
        this.pendingGift = gift;
        if (pendingGift != null) {
            BaseSocket.getInstance().sendChatGift(oppIdx, oppName, oppHead, 0, 0, 0,
                    0, gift.getGiftId(), gift.getCount(), 0);
        }
    }

    @Override
    public void onFromUserClick(Gift gift) {
    }

    /** The quick-send layout's tap sends its gift again. */
    @Override
    public void onGiftAction(Gift gift, List<RoomUser> users) {
        onGiftSend(gift, users);
    }

    /** The panel's recharge button: a call's recharge is the 1v1 one. */
    @Override
    public void onPanelClosed(boolean isH5) {
        showRecharge(true);
    }

    @Override
    public void onIntercept(Gift gift) {
    }

    @Override
    public void countdownFinish() {
        // Clearing this makes the next onPanelDismissed return before showing the quick gift
        // view.
        pendingGift = null;
    }

    /**
     * Puts the gift and barrage views back to the 10dp margin that showGiftDF raised to 100dp. The
     * quick-gift layout is inflated and wired on first use, and its countdown restarts on every
     * dismissal. The first listed gift then replaces pendingGift.
     */
    @Override
    public void onPanelDismissed(List<RoomUser> users, List<Gift> gifts) {
        Gift gift = gifts == null || gifts.isEmpty() ? null : gifts.get(0);
        final View commonGiftView = getCommonGiftView();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) commonGiftView.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.dp2px(10);
        commonGiftView.setLayoutParams(layoutParams);
        if (barrageLayout != null) {
            ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) barrageLayout.getLayoutParams();
            layout.bottomMargin = ScreenUtil.dp2px(10);
            barrageLayout.setLayoutParams(layout);
        }
        QuickGiftLayout layout = this.quickGiftView;
        if (layout == null) {
            quickGiftView = layout = ((QuickGiftLayout) getQuickView().inflate());
            layout.setCountdownListener(this);
            layout.setOnGiftActionListener(this);
            layout.startCountdown();
        } else {
            quickGiftView.startCountdown();
        }
        // No gift has been sent since the last countdown finished, so the quick-gift layout is not
        // shown.
        if (pendingGift == null) return;
        pendingGift = gift;
        quickGiftView.setVisibility(View.VISIBLE);
        quickGiftView.setGifts(Collections.singletonList(pendingGift));

    }

    /**
     * Builds the recipient from the opposite party's fields and opens the panel with the current
     * cash. It raises the gift and barrage views to 100dp so they sit above the panel;
     * onPanelDismissed lowers them again.
     */
    protected void showGiftDF() {
        RoomUser user = new RoomUser();
        user.setNickname(oppName);
        user.setIdx(oppIdx);
        user.setPhoto(oppHead);
        giftPanel = GiftPanelDF.newInstanceWithCash(user, AppHolder.getInstance().getCash(), true);
        giftPanel.setSendListener(this);
        giftPanel.show(getSupportFragmentManager());
        final View commonGiftView = getCommonGiftView();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) commonGiftView.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.dp2px(100);
        commonGiftView.setLayoutParams(layoutParams);
        if (barrageLayout != null) {
            ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) barrageLayout.getLayoutParams();
            layout.bottomMargin = ScreenUtil.dp2px(100);
            barrageLayout.setLayoutParams(layout);
        }
    }

    /**
     * Records where the finished gift channel sits, then starts coins from that height.
     */
    @Override
    public void onGiftFinished(GiftChannelLayout quickView) {
        saveLayoutScreenY(quickView);
        startSbAnimation();
    }

    private void saveLayoutScreenY(GiftChannelLayout quickView) {
        if (quickView == null) {
            return;
        }
        // Index 1 of the location is the y coordinate on screen.
        int location[] = new int[2];
        quickView.getLocationOnScreen(location);
        layoutScreenY = location[1];
    }

    /**
     * Acts only for cocos gifts. An existing animation fragment found by tag queues the gift.
     * Otherwise a new one is added under the class-name tag, and commitNowAllowingStateLoss adds
     * it at once, even after state has been saved, so the next gift finds it by tag.
     */
    public void showSVGAGift(Gift gift) {
        FragmentManager manager = getSupportFragmentManager();
        if (gift.isCocosGift()) {
            Fragment findGift = manager.findFragmentByTag(SVGAAnimFragment.class.getSimpleName());
            if (findGift instanceof SVGAAnimFragment) {
                ((SVGAAnimFragment) findGift).enqueueGift(gift);
            } else {
                SVGAAnimFragment svgaAnimFragment = SVGAAnimFragment.newInstance(gift);
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.main_container, svgaAnimFragment, SVGAAnimFragment.class.getSimpleName());
                transaction.commitNowAllowingStateLoss();
            }
        }
    }


    /**
     * Gifts missing from the catalog are ignored. The new Gift takes id, name and unit from the
     * catalog entry and count, sender and receiver from the event, with endNum equal to the count.
     * Normal gifts go to the common gift view; cocos gifts play only if the catalog gives them a
     * non-empty cartoon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatDetailInfo arg) {
        GiftManager manager = GiftManager.getInstance();
        Gift originGift = manager.findGift(arg.getGiftIdx());
        if (originGift == null) return;
        Gift newGift = new Gift();
        newGift.setGiftId(originGift.getGiftId());
        newGift.setName(originGift.getName());
        newGift.setCount(arg.getGiftNum());
        newGift.setEndNum(newGift.getCount());
        newGift.setUnit(originGift.getUnit());

        newGift.setFromUserIdx((int) arg.getFromIdx());
        newGift.setHeadUrl(arg.getFromPhoto());
        newGift.setFromName(arg.getFromNickname());
        newGift.setFromLevel((int) arg.getFromLevel());
        newGift.setFromGrandLevel((int) arg.getFromGradeLevel());

        newGift.setToUserIdx((int) arg.getToIdx());
        newGift.setToName(arg.getToNickname());
        newGift.setToHeadUrl(arg.getToPhoto());
        if (originGift.isNormalGift()) {
            getCommonGiftView().addGift(newGift);
        } else if (originGift.isCocosGift()) {
            if (ListUtils.isNotEmpty(originGift.getGiftCartoon())) {
                newGift.setGiftCartoon(originGift.getGiftCartoon());
                showSVGAGift(newGift);
            }
        }
    }

    /**
     * 30 ticks 50 ms apart, about 1.5 seconds, each adding two coins at layoutScreenY, for 60
     * coins in all.
     */
    private void startSbAnimation() {
        Disposable disposable = io.reactivex.Observable.intervalRange(0L, 30L, 0L, 50L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) (aLong) -> {
                    for (int i = 0; i < 2; i++) {
                        getCoinView().addMoney(layoutScreenY);
                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * Splits the lucky win across the common gift view, then refreshes the cash shown on the
     * quick-gift layout if it exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatPrizeEvent event) {
        getCommonGiftView().distributeLuckyWin(event.getLuckyWin());
        if (quickGiftView != null) {
            quickGiftView.setTitleText(String.valueOf(AppHolder.getInstance().getCash()));
        }
    }

    /**
     * Analytics session tracking, paired with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Cancels any pending offline hang-up and hides the offline tip. With a request it starts the
     * elapsed timer and order polling, and a non-star caller starts tolling against the callee.
     */
    @Override
    public void onOppJoinSuccess(int uid) {
        dispose(offlineDisposable);
        getUserOfflineTipView().setVisibility(View.GONE);
        if (mCallRequest == null) return;
        startCallTimer();
        startCheckOrderPolling();
        if (!isStar() && mCallRequest.isFromMe()) {
            BaseSocket.getInstance().startToll(mCallRequest.getToIdx());
        }
    }

    /**
     * Replacing the timer means only the latest offline event counts. The tip shows only for
     * reason 1, but the 30-second hang-up is set for any reason unless the screen is finishing;
     * onOppJoinSuccess cancels it if the other side comes back first.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        dispose(offlineDisposable);
        if (reason == 1) getUserOfflineTipView().setVisibility(View.VISIBLE);
        if (isFinishing()) return;

        // hang up if the other side stays offline for 30 seconds
        offlineDisposable = io.reactivex.Flowable.timer(30L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    hangUp();
                });
    }
}
