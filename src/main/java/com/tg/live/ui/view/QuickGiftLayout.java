/*
 * A quick-gift button for the ConstraintLayout it inflates into. When given gifts, it shows either
 * one gift icon with its count as digit images, or a multi-gift layout. A click sends every stored
 * gift and the room users to the listener and pulses the visible gift view. The click also
 * restarts a countdown that drains the round progress bar from 100 to 0. When the countdown
 * completes, the countdown listener is notified and the layout hides itself. onFinishInflate must
 * run before gifts are set, because it finds the child views that the other methods use.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.Gift;
import com.tg.live.entity.RoomUser;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.GiftManager2;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuickGiftLayout extends ConstraintLayout {

    private List<Gift> gifts;
    private List<RoomUser> roomUsers;
    private GiftDrawListener giftActionListener;

    private RoundProgressBar progressBar;
    private ImageView giftIcon;
    private TextView billText;
    private LinearLayout numContainer;
    private MutilGiftLayout multiGiftLayout;
    private CountDownTimer countDownTimer;
    private View currentGiftView;
    private AnimatorSet scaleAnimator;
    private CountdownListener countdownListener;

    private io.reactivex.disposables.Disposable disposable;
    private Context context;

    public QuickGiftLayout(Context context) {
        this(context, null);
    }

    public QuickGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        setOnClickListener(view -> onGiftClicked(view));
    }

    /**
     * The countdown is restarted before anything else, so each click gives a fresh full countdown.
     * The click is tracked once per click, not once per gift. roomUsers is null when gifts came
     * through setGifts.
     */
    private void onGiftClicked(View view) {
        startCountdown();

        if (giftActionListener != null && !CheckUtils.isListEmpty(gifts)) {
            EventTracker.getInstance().track(new ClickParam("quick_gift_click"));
            for (int i = 0; i < gifts.size(); i++) {
                giftActionListener.onGiftAction(gifts.get(i), roomUsers);
            }
        }

        // The animator is built once and is retargeted to currentGiftView before each start.
        if (this.scaleAnimator == null) {
            ObjectAnimator onGiftScaleAnimatorX = ObjectAnimator.ofFloat(this.currentGiftView, "scaleX", new float[]{1.0f, 1.1f, 1.0f});
            ObjectAnimator onGiftScaleAnimatorY = ObjectAnimator.ofFloat(this.currentGiftView, "scaleY", new float[]{1.0f, 1.1f, 1.0f});
            AnimatorSet scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.playTogether(new Animator[]{onGiftScaleAnimatorX, onGiftScaleAnimatorY});
            // Each pulse scales the view from 1.0 to 1.1 and back in 100 ms.
            scaleAnimatorSet.setDuration(100);
            scaleAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            this.scaleAnimator = scaleAnimatorSet;
        }

        // A pulse still running from a fast earlier click is cancelled, so the new one starts from
        // scale 1.0.
        if (this.scaleAnimator != null && this.scaleAnimator.isRunning()) {
            this.scaleAnimator.cancel();
        }

        this.scaleAnimator.setTarget(this.currentGiftView);
        this.scaleAnimator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.roundProgressBar);
        giftIcon = findViewById(R.id.ib_quickGift);
        billText = findViewById(R.id.tv_bill);
        numContainer = findViewById(R.id.ll_num_container);
        multiGiftLayout = findViewById(R.id.mutilGift);
        // Starts on the single icon; setGiftsAndUsers switches it between the icon and the
        // multi-gift layout.
        currentGiftView = giftIcon;

        // 设置计费图标
        setBillIcon(billText, R.drawable.coin);

        // The bar starts full, matching the first value the countdown emits.
        progressBar.setMax(100);
        progressBar.setProgress(100);
    }

    public void setGifts(List<Gift> gifts) {
        setGiftsAndUsers(gifts, null);
    }

    public void setGiftsAndUsers(List<Gift> gifts, List<RoomUser> users) {
        // A null or empty list hides the layout; a non-empty list does not make it visible again
        // here.
        if (CheckUtils.isListEmpty(gifts)) {
            setVisibility(GONE);
        } else {
            setTitleText(String.valueOf(AppHolder.getInstance().getCash()));
            if (this.gifts == null) {
                this.gifts = new ArrayList<>();
            }
            this.gifts.clear();
            // 克隆外部一次
            for (int i = 0; i < gifts.size(); i++) {
                // The stored list holds clone() copies, so click handling sends these copies
                // rather than the caller's objects.
                this.gifts.add((Gift) gifts.get(i).clone());
            }

            if (gifts.size() == 1) {
                Gift gift = gifts.get(0);
                giftIcon.setImageBitmap(GiftManager2.decodeBitmap(GiftManager2.getInstance().giftIconPath(gift)));
                setGifNum(gift);

                this.currentGiftView = giftIcon;
                giftIcon.setVisibility(VISIBLE);
                numContainer.setVisibility(VISIBLE);
                multiGiftLayout.setVisibility(GONE);
            } else {
                currentGiftView = multiGiftLayout;
                // The multi-gift layout is given the caller's list, not the clones.
                multiGiftLayout.updateGifts(gifts);

                giftIcon.setVisibility(GONE);
                numContainer.setVisibility(GONE);
                multiGiftLayout.setVisibility(VISIBLE);
            }
            this.roomUsers = users;
        }
    }

    public void setTitleText(String title) {
        billText.setText(title);
    }

    private void setBillIcon(TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws by the drawable's own bounds, so they must be set first: here
        // 35 × 35 pixels.
        drawable.setBounds(0, 0, 35, 35);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public void setGifNum(Gift gift) {
        // Rebuilt from scratch each time: an "x" image, then one 8 × 11dp image per decimal digit.
        // A count of 25 gives x, then the digit images for 2 and 5.
        numContainer.removeAllViews();
        ImageView firstImageView = new ImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DensityUtil.dp(8), DensityUtil.dp(11));
        firstImageView.setLayoutParams(params1);
        firstImageView.setImageResource(R.drawable.x);
        numContainer.addView(firstImageView);
        String numString = gift.getCount() + "";
        for (int i = 0; i < numString.length(); i++) {
            String nstr = numString.substring(i, i + 1);
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp(8), DensityUtil.dp(11));
            imageView.setLayoutParams(params);
            // digit drawables have consecutive resource ids starting at this one
            imageView.setImageResource(Integer.valueOf(nstr) + R.mipmap.gift_count_0);
            numContainer.addView(imageView);
        }
    }


    public void setOnGiftActionListener(GiftDrawListener listener) {
        this.giftActionListener = listener;
    }

    public interface CountdownListener {
        void countdownFinish();
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public int getCurrentProgress() {
        // Returns 0 until the progress bar has been found in onFinishInflate.
        return progressBar == null ? 0 : progressBar.getProgress();
    }

    public void startCountdown() {
        cancelCountdown();
        int time = 101;
        int period = 600;
        // intervalRange emits 0 through 100, 101 values: the first at once, then one every 600 ms.
        // The last arrives after 100 × 600 = 60,000 ms. map turns these into 100 down to 0 for the
        // bar. Updates and completion are delivered on the main thread.
        disposable = io.reactivex.Observable.intervalRange(0, time, 0, period, TimeUnit.MILLISECONDS)
                .map(value -> {
                    Log.e("rxjava_time", value + "__");
                    return 100 - value.intValue();
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> onCountdownFinished())
                .subscribe((io.reactivex.functions.Consumer<Integer>) integer -> updateProgress(integer));
    }

    /**
     * Expects a countdown listener to have been set before the countdown runs out.
     */
    private void onCountdownFinished() throws Exception {
        countdownListener.countdownFinish();
        setVisibility(GONE);
    }

    private void updateProgress(Integer time) throws Exception {
        progressBar.setProgress(time);
    }

    /**
     * Disposing stops further ticks and the completion, so a restarted countdown never runs
     * alongside an old one.
     */
    public void cancelCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown so no progress or finish callback reaches a detached view.
        cancelCountdown();
        super.onDetachedFromWindow();
    }
}
