/*
 * Renders one gift channel in a live room: the sender's avatar and name, the recipient, the gift
 * icon, an animated running count, and any lucky-win results. showGift runs an enter animation
 * whose end starts the count animation. When the count finishes, either a queued gift is merged in
 * and counted on, or a countdown starts whose end plays the exit animation and notifies the
 * dismiss listener. Gifts that arrive during a display are held in pendingGift by queueGift. Lucky
 * wins wait in the current gift's win list and are shown one at a time. getWinCount starts the
 * next win only when no win view is visible, and each win animation calls it again when it ends.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tg.live.AppHolder;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Gift;
import com.tg.live.entity.LuckyWin;
import com.tg.live.entity.MutilSvga;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.listener.AnimationCallback;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.GiftManager2;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.GiftSelector;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.LevelResources;
import com.tg.live.util.SoundPlayer;
import com.tg.live.util.SpUtil;
import com.tg.live.util.CheckUtils;
import com.Zalveren.ChatRoom.ui.view.wheelview.NumView;
import com.zalveren.album.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GiftChannelLayout extends FrameLayout {

    private GiftListener giftListener;        //礼物动画监听事件
    private GiftDismissListener dismissListener;

    private PhotoView giftIcon;                //礼物Icon
    private TextView fromUserName;            //送礼人的用户名
    private TextView toUserName;              //收礼人的用户名
    private HeadFrameView fromUserHead;                //送礼人的头像
    private NumView giftCountView;            //礼物数量
    private TextView smallWinView;            //小中奖
    private RelativeLayout bigWinLayout;      //大中奖
    private TextView bigWinNumView;           //大中奖的中奖数变化
    private RelativeLayout giftInfoLayout;    //礼物信息
    private RelativeLayout interceptLayout;   //连送截获
    private PhotoView interceptGiftIcon;      //截获礼物图标

    private ImageView rotateView;
    private ImageView luckView;

    private SVGAImageView winSvgaView;       //中奖座驾动画
    private SVGAParser svgaParser;
    private SoundPlayer soundPlayer;

    /**
     * Non-null only while the channel is idle and waiting to exit after a count animation, so
     * queueGift treats it as the signal that a queued gift can be applied at once.
     */
    private CountDownTimer countDownTimer = null;
    private Gift pendingGift = null;          //累积的礼物
    private Gift currentGift = null;          //当前展示的礼物
    private boolean showing;                  //是否展示中
    private AnimatorSet enterAnimator;        //进入动画
    private AnimatorSet exitAnimator;         //退场动画
    private boolean exiting = false;          //是否退场中
    /**
     * Read in initView from a per-user preference key, with true as the default; when false,
     * playWinSound plays no sound and does not vibrate.
     */
    private boolean voiceEnabled = true;

    private Context context;

    /**
     * Resolves the img tags built by buildLuckyNumTag, whose src is a drawable resource id in
     * decimal. Id 0, which getIdentifier returns for an unknown name, yields null. On
     * OutOfMemoryError the drawable returned may be null or have no bounds set.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable drawable = null;
            if (id == 0) {
                return null;
            }
            try {
                drawable = context.getResources().getDrawable(id);
                if (drawable == null) {
                    return null;
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } catch (OutOfMemoryError e) {
                System.gc();
            }
            return drawable;
        }
    };

    /**
     * Binds the child views from the inflated layout and wires the avatar, intercept and
     * SVGA-finished callbacks. It runs from the three-argument constructor, so every other method
     * can assume these fields are non-null.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_channel_layout, this);
        giftInfoLayout = view.findViewById(R.id.rlGiftInfo);
        fromUserHead = view.findViewById(R.id.fromUserHead);
        fromUserHead.setOnClickListener(this::onFromUserHeadClick);
        fromUserName = view.findViewById(R.id.fromUser_gift);
        fromUserName.setSelected(true);
        toUserName = view.findViewById(R.id.toUser_gift);
        toUserName.setSelected(true);
        giftIcon = view.findViewById(R.id.iv_Gift);
        giftCountView = view.findViewById(R.id.giftCountView);
        smallWinView = view.findViewById(R.id.tvSmallWin);
        bigWinLayout = view.findViewById(R.id.rlBigWin);
        bigWinNumView = view.findViewById(R.id.tvBigWinNum);
        rotateView = view.findViewById(R.id.iv_rotate);
        interceptLayout = view.findViewById(R.id.rl_intercept_gift);
        interceptGiftIcon = view.findViewById(R.id.sd_intercept_send_gift_icon);
        interceptLayout.setOnClickListener(this::onInterceptClick);
        luckView = view.findViewById(R.id.iv_luck);
        winSvgaView = view.findViewById(R.id.win_svga);
        winSvgaView.setCallback((AnimationCallback) this::onWinSvgaFinished);

        // The preference key is "win_voice" plus the logged-in user's index. For example, user 42
        // reads "win_voice42".
        voiceEnabled = SpUtil.getBoolean("win_voice" + AppHolder.getInstance().getUserIdx(), true);
    }

    /**
     * Clicks are forwarded only while a gift is displayed; after exit clears currentGift, clicks
     * are ignored.
     */
    private void onFromUserHeadClick(View view) {
        if (giftListener != null && currentGift != null) {
            giftListener.onFromUserClick(currentGift);
        }
    }

    private void onInterceptClick(View view) {
        if (giftListener != null && currentGift != null) {
            giftListener.onIntercept(currentGift);
        }
    }

    /**
     * Hiding the SVGA view first is required, because getWinCount refuses to start the next win
     * while that view is still visible.
     */
    private void onWinSvgaFinished() {
        winSvgaView.setVisibility(INVISIBLE);
        getWinCount();
    }

    /**
     * Shows the intercept button only when a gift with the same id is in GiftSelector's list. The
     * icon URL follows the same rule as showGift, except that any gift that is not an MB gift uses
     * GiftManager2.
     */
    private void updateInterceptView(Gift gift) {
        List<Gift> gifts = GiftSelector.getInstance().getGifts();
        boolean isCurrentWaiting = false;
        if (!CheckUtils.isListEmpty(gifts)) {
            for (Gift gift1 : gifts) {
                if (gift1.getGiftId() == gift.getGiftId()) {
                    isCurrentWaiting = true;
                    break;
                }
            }
        }
        if (isCurrentWaiting) {
            interceptLayout.setVisibility(VISIBLE);
            String url = gift.isMBGift ? gift.getHotIcon() : GiftManager2.getInstance().giftIconPath(gift);
            interceptGiftIcon.setImage(url);
        } else {
            hideInterceptView();
        }
    }

    private void hideInterceptView() {
        interceptLayout.setVisibility(INVISIBLE);
    }

    /**
     * Does nothing when no user is logged in (index 0). Otherwise it marks the channel as showing,
     * fills the icon, avatar and names, and then starts the enter animation. The count animation
     * starts only when that animation ends.
     */
    public void showGift(final Gift gift) {

        int userIdx = AppHolder.getInstance().getUserIdx();
        if (userIdx == 0) {
            return;
        }

        currentGift = gift;
        // 标记为正在展示礼物
        showing = true;
        // 【步骤1】加载礼物信息
        String imgUrl;
        // Icon source: MB gifts use their hot icon, gifts with from == 0 use GiftManager2's path,
        // and all other gifts are looked up by id in GiftManager3.
        if (gift.isMBGift) {
            imgUrl = gift.getHotIcon();
        } else if (gift.getFrom() == 0) {
            imgUrl = GiftManager2.getInstance().giftIconPath(gift);
        } else {
            imgUrl = GiftManager3.getInstance().getIconByGiftId(gift.getGiftId());
        }

        giftIcon.setImage(imgUrl);

        fromUserHead.setAvatarFrameForVip(gift.getShortLevel(), false, gift.getHeadUrl(), gift.getFromheadid());

        fromUserName.setText(gift.getFromName());

        // 【步骤2】加载用户名

        // 根据收礼人和送礼人是否为自己设置背景和收礼人名称
        if (gift.getToUserIdx() == userIdx && gift.getFromUserIdx() != userIdx) {
            giftInfoLayout.setBackgroundResource(R.drawable.gift_to_me);
            toUserName.setText(getResources().getString(R.string.you));
        } else if (gift.getToUserIdx() == gift.getFromUserIdx() && gift.getFromUserIdx() != userIdx) {
            giftInfoLayout.setBackgroundResource(R.drawable.gift_to_other);
            toUserName.setText("出");
        } else if (gift.getToUserIdx() == userIdx && gift.getFromUserIdx() == userIdx) {
            giftInfoLayout.setBackgroundResource(R.drawable.gift_to_other);
            toUserName.setText(getResources().getString(R.string.myself));
        } else {
            giftInfoLayout.setBackgroundResource(R.drawable.gift_to_other);
            toUserName.setText(gift.getToName());
        }


        // When the gift's show id maps to a VIP car, that car's background image replaces the
        // background set above, asynchronously, once Glide delivers the bitmap.
        VipCarInfo vipCar = ConfigManager.getInstance().findVipCar(gift.getGiftshowid());
        if(vipCar != null){
            ImageLoader.loadImage(getContext(), vipCar.getImg_bg(),
                    new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            giftInfoLayout.setBackground(new BitmapDrawable(resource));
                        }
                    }, Integer.MIN_VALUE);
        }
        updateInterceptView(gift);

        // The enter animator is built on first use and then reused. The channel slides in from
        // 200dp to the left over 150ms while the icon moves right 120dp over 300ms.
        if (enterAnimator == null) {
            ObjectAnimator enterAnimation = ObjectAnimator.ofFloat(this,
                    "X", -DensityUtil.dpToPx(200F), 0);  //移动动画
            enterAnimation.setDuration(150);

            ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(giftIcon, "X", 0, DensityUtil.dpToPx(120F)); // 动画
            iconAnimator.setDuration(300);

            AnimatorSet animationSet = new AnimatorSet();
            animationSet.playTogether(enterAnimation, iconAnimator);
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // The showing check lets stop() during entry skip the count animation
                    // entirely.
                    if (currentGift != null && showing)
                        refreshGiftCount(currentGift);
                }
            });

            enterAnimator = animationSet;
        }
        enterAnimator.start();
        // Starts any lucky wins that were already attached to the gift before it was shown.
        getWinCount();
    }

    /**
     * The exit set is built once, so its translation start value is the translationX read on the
     * first call. Later calls only change the duration; stop() passes 0 to make the exit
     * immediate.
     */
    private void playExitAnimation(int duration) {
        if (exitAnimator == null) {
            ObjectAnimator alphaAnime = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
            ObjectAnimator translate = ObjectAnimator.ofFloat(this, "X", getTranslationX(), DensityUtil.dpToPx(50F));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnime, translate);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    exiting = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // Resets alpha and hides the count and win views so the reused layout starts
                    // clean for the next showGift.
                    setAlpha(1f);
                    giftCountView.setVisibility(GONE);
                    smallWinView.setVisibility(INVISIBLE);
                    bigWinLayout.setVisibility(INVISIBLE);

                    showing = false;
                    // The gift is captured before currentGift is cleared so the dismiss listener
                    // still learns which gift just left.
                    Gift gift = currentGift;

                    exiting = false;
                    currentGift = null;

                    releaseSound();

                    if (dismissListener != null)
                        dismissListener.onDismiss(GiftChannelLayout.this, gift);
                }
            });
            exitAnimator = animatorSet;
        }
        exitAnimator.setDuration(duration);
        exitAnimator.start();
    }

    /**
     * Re-evaluates the intercept button and animates the count view to the gift's endNum. When
     * that animation ends, onGiftCountAnimEnd decides between merging a queued gift and starting
     * the countdown.
     */
    private void refreshGiftCount(final Gift gift) {


        int userIdx = AppHolder.getInstance().getUserIdx();
        if (userIdx == 0) {
            return;
        }
        boolean isMeSend = gift.getFromUserIdx() == userIdx || gift.getToUserIdx() == userIdx;

        // Posts a room message with code 60210 for gifts with a count of at least 520, but only
        // when the current user is the sender or the recipient.
        if (gift.getCount() >= 520 && isMeSend) {
            Chat chat = new Chat(gift);
            RoomMessageDeliver mRoomMessageDeliver = new RoomMessageDeliver();
            mRoomMessageDeliver.setCode(60210);
            mRoomMessageDeliver.setArg1(chat);
            EventBus.getDefault().post(mRoomMessageDeliver);
        }

        updateInterceptView(gift);
        giftCountView.setOnAnimatorListener(this::onGiftCountAnimEnd);
        giftCountView.setNum(gift.getEndNum());
    }

    /**
     * Runs when the count view finishes. It is ignored once stop() or the exit has cleared
     * showing, so a finished channel is not revived.
     */
    private void onGiftCountAnimEnd() {

        if (!showing) {
            return;
        }
        if (pendingGift != null) {
            applyPendingGift();
        } else {
            startCountDown();
        }
    }

    /**
     * Restarts the idle timer, cancelling any earlier one. Because showLuckyResult also calls
     * this, each displayed win pushes the exit back by a full duration.
     */
    private void startCountDown() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The interval equals the total duration, so onTick does nothing useful and only onFinish
        // matters. For example, a 200-count gift waits 3000ms and then exits over 200ms.
        countDownTimer = new CountDownTimer(getCountDownDuration(currentGift), getCountDownDuration(currentGift)) {

            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                countDownTimer = null;
                playExitAnimation(200);
            }
        }.start();
    }

    /**
     * Continues the count from the current gift into the queued one.
     */
    private void applyPendingGift() {

        if (pendingGift != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // If the current gift still has wins to show, the pending wins are appended to it and
            // the pending gift takes over that combined list, so no queued win is lost. Otherwise
            // the pending gift keeps its own list.
            if (currentGift.getLuckyWinList() != null && currentGift.getLuckyWinList().size() > 0) {
                currentGift.addWins(pendingGift.getLuckyWinList());
                pendingGift.setLuckyWinList(currentGift.getLuckyWinList());
            }
            // The queued count is added to the number already displayed. For example, current
            // endNum 10 plus pending count 5 makes the count animate on to 15.
            pendingGift.setEndNum(currentGift.getEndNum() + pendingGift.getCount());
            currentGift = pendingGift;
            pendingGift = null;
            refreshGiftCount(currentGift);
        }
    }

    public boolean isCurrentGift(Gift gift) {
        return currentGift != null && currentGift.equals(gift);
    }

    /**
     * A gift that arrives while one is pending is merged into it. The pending gift is applied at
     * once only when the channel is idle and not exiting; otherwise onGiftCountAnimEnd picks it up
     * after the running count animation.
     */
    public void queueGift(Gift gift) {

        if (pendingGift == null) {
            pendingGift = gift;
        } else {
            pendingGift.mergeGift(gift);
        }

        if (!exiting && countDownTimer != null) {
            applyPendingGift();
        }
    }

    /**
     * During the exit, a win is attached to the pending gift, or dropped if there is none.
     * Otherwise it is appended to the current gift, and getWinCount shows it now or after the win
     * already on screen.
     */
    public void addLuckyWin(LuckyWin win) {
        List<LuckyWin> wins = new ArrayList<>();
        wins.add(win);
        if (exiting) {
            if (pendingGift != null) {
                pendingGift.addWins(wins);
            }
        } else {
            currentGift.addWins(wins);
            getWinCount();
        }
    }

    /**
     * Chooses the display for one win. Counts below 500 show a small text banner. New-luck gifts
     * of at least 100 instead show the digit images in the new style. Counts of 500 and above play
     * the gift's VIP car SVGA if one exists, and the standard digit images otherwise. Counts of
     * 100 and above also notify onGiftFinished. The grandLevel argument is not used.
     */
    private void showLuckyResult(int winCount, final int level, int grandLevel) {

        int userIdx = AppHolder.getInstance().getUserIdx();
        if (userIdx == 0) {
            return;
        }

        // Resetting the countdown keeps the channel on screen while this win is shown.
        startCountDown();

        // For example, winCount 250 on a new-luck gift shows the new-style digits and plays sound
        // for the sender. The same 250 on any other gift shows the small text banner.
        if (winCount < 500) {
            if (currentGift.isNewLuck && winCount >= 100) {
                showLuckyNum(winCount, level, true);
                if (currentGift.getFromUserIdx() == userIdx) {
                    playWinSound();
                }
            } else {
                smallWinView.setText(context.getString(R.string.gift_award, winCount));
                playSmallWinAnim();
            }
            if (winCount >= 100) {
                giftListener.onGiftFinished(this);
            }
        } else {

            if (!showWinCar(currentGift.getGiftshowid(), winCount)) {
                showLuckyNum(winCount, level, false);
            }

            if (currentGift.getFromUserIdx() == userIdx) {
                playWinSound();
            }
            giftListener.onGiftFinished(this);
        }
    }

    /**
     * Plays only when the win voice preference is on. The sound player is created lazily and
     * released on exit and on detach.
     */
    private void playWinSound() {
        if (!voiceEnabled) return;

        if (soundPlayer == null)
            soundPlayer = new SoundPlayer();
        soundPlayer.play(context, R.raw.win, false);   // 中奖声音提示

        //震动
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Uses the standard vibration pattern form: wait 100ms, vibrate 10ms, wait 100ms,
            // vibrate 1000ms. The -1 means the pattern is not repeated.
            vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
        }
    }

    /**
     * Renders the win count as a row of digit images followed by a multiplier image, all as inline
     * HTML images. The image set is "new_lucky_num" for new luck and "lucky_num" otherwise;
     * supreme levels get a different banner.
     */
    private void showLuckyNum(int winCount, final int level, boolean newLucky) {
        String image = "lucky_num";
        if (newLucky) {
            luckView.setImageResource(R.drawable.congratulation_new);
            image = "new_lucky_num";
        } else {
            if (LevelResources.isSupremeLevel(level)) {
                luckView.setImageResource(R.drawable.congratulation_vip);
            } else {
                luckView.setImageResource(R.drawable.congratulation);
            }
        }

        // Each decimal digit becomes a tag for the drawable named prefix plus digit. For example,
        // 250 produces lucky_num2, lucky_num5 and lucky_num0, followed by lucky_num10.
        char[] array = String.valueOf(winCount).toCharArray();

        StringBuilder builder = new StringBuilder();
        for (char c : array) {
            builder.append(buildLuckyNumTag(image, Integer.valueOf("" + c)));
        }
        builder.append(buildLuckyNumTag(image, 10));   //添加倍数
        String contentString = builder.toString();
        Spanned spanned = Html.fromHtml(contentString, imageGetter, null);
        SpannableStringBuilder ss = new SpannableStringBuilder(spanned);

        bigWinNumView.setText(ss);
        playBigWinAnim(newLucky);
    }

    /**
     * Returns true only when the gift maps to a VIP car; the caller then skips the plain digit
     * display. The hidden big-win layout and the visible SVGA view make getWinCount wait until
     * onWinSvgaFinished runs.
     */
    private boolean showWinCar(int giftShowId, int winCount) {
        boolean showCar = false;
        Context context = getContext();
        if (context != null) {
            VipCarInfo vipCar = ConfigManager.getInstance().findVipCar(giftShowId);
            if (vipCar != null) {
                bigWinLayout.setVisibility(INVISIBLE);
                winSvgaView.setVisibility(VISIBLE);
                showCar = true;

                ImageLoader.loadImage(getContext(), vipCar.getImg_bg(),
                        new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                giftInfoLayout.setBackground(new BitmapDrawable(getResources(), resource));
                            }
                        }, Integer.MIN_VALUE);

                // Builds one loader per digit of the count plus a final one for the car's suffix
                // image. concat keeps the results in that order, so the last bitmap is the suffix.
                List<io.reactivex.Observable<Bitmap>> singles = new ArrayList<>();
                final String countStr = String.valueOf(winCount);
                char[] nums = countStr.toCharArray();
                for (int i = 0; i < nums.length; i++) {
                    String picUrl = getDigitImg(nums[i], vipCar);
                    singles.add(loadLuckyIcon(picUrl, Integer.parseInt("" + nums[i])));
                }
                singles.add(loadLuckyIcon(vipCar.getImg_zi(), -1));
                final int size = singles.size();
                // buffer(size) emits one list only after every image has loaded. On timeout or
                // error the partly filled buffer is discarded and an empty list is emitted
                // instead.
                io.reactivex.Observable.concat(singles)
                        .buffer(size)
                        .timeout(3, TimeUnit.SECONDS)   //加载3秒之后直接播放svg，有几个数字播放几位
                        .onErrorReturnItem(new ArrayList<>())
                        .doOnNext(bitmaps -> {
                            padBitmaps(size, bitmaps);
                        })
                        .subscribe(list -> {
                            loadFitWinSvg(vipCar, countStr,list);
                        });
            }
        }
        return showCar;
    }

    /**
     * Fills any missing slots with 1x1 blank bitmaps so the list always has one entry per digit
     * plus the suffix.
     */
    private static void padBitmaps(int size, List<Bitmap> bitmaps) throws Exception {
        while (bitmaps.size() < size) {
            bitmaps.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
        }
    }

    private void loadFitWinSvg(VipCarInfo vipCar, String countStr, List<Bitmap> bitmaps) throws Exception {
        MutilSvga mutilSvga = vipCar.getFitWinSvg(countStr);
        playMultiSvga(mutilSvga, bitmaps);
    }

    /**
     * Maps a digit character to the car's image URL for that digit. Any character other than 1 to
     * 9 falls to the zero image.
     */
    private String getDigitImg(char num, VipCarInfo carInfo) {
        switch (num) {
            case '1':
                return carInfo.getImg1();
            case '2':
                return carInfo.getImg2();
            case '3':
                return carInfo.getImg3();
            case '4':
                return carInfo.getImg4();
            case '5':
                return carInfo.getImg5();
            case '6':
                return carInfo.getImg6();
            case '7':
                return carInfo.getImg7();
            case '8':
                return carInfo.getImg8();
            case '9':
                return carInfo.getImg9();
            default:
                return carInfo.getImg0();
        }
    }

    /**
     * Decodes the SVGA from its URL and plays it once. A malformed URL or a decode error goes
     * straight to onWinSvgaFinished through post, so the win queue never stalls.
     */
    private void playMultiSvga(MutilSvga mutilSvga, List<Bitmap> bitmaps) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        try {
            svgaParser.decodeFromURL(new URL(mutilSvga.svgaUrl), new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if ((getContext()) == null) {
                        return;
                    }
                    winSvgaView.setVisibility(VISIBLE);
                    if (bitmaps.size() > 0) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        //最后一个是nb
                        dynamicEntity.setDynamicImage(bitmaps.remove(bitmaps.size() - 1), "nb");
                        //占位数字
                        int placeNum = mutilSvga.placeHolderNum - bitmaps.size();
                        for (int i = 0; i < bitmaps.size(); i++) {
                            dynamicEntity.setDynamicImage(bitmaps.get(i), "n" + (placeNum + i + 1));
                        }
                        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                        winSvgaView.setImageDrawable(drawable);
                    }

                    winSvgaView.setLoops(1);
                    winSvgaView.startAnimation();
                }

                @Override
                public void onError() {
                    post(GiftChannelLayout.this::onWinSvgaFinished);
                }
            });

        } catch (MalformedURLException e) {
            e.printStackTrace();
            post(this::onWinSvgaFinished);
        }
    }

    /**
     * Loads a bitmap with Glide's blocking future on the io scheduler. Any failure falls back to a
     * bundled drawable for the same digit, so each source emits exactly one bitmap.
     */
    private io.reactivex.Observable<Bitmap> loadLuckyIcon(final String url, final int digit) {
        return io.reactivex.Observable.fromFuture(Glide.with(this).asBitmap().load(url).apply(new com.bumptech.glide.request.RequestOptions().centerInside()).submit()).onErrorReturn(e -> {
            return fallbackLuckyIcon(digit, e);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private Bitmap fallbackLuckyIcon(int digit, Throwable e) throws Exception {
        return getLuckyIcon(digit);
    }

    /**
     * Digit -1 is the suffix slot and maps to luck_bz; other digits resolve the drawable named
     * lucky_num plus the digit by name.
     */
    private Bitmap getLuckyIcon(int digit) {
        if (digit == -1) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.luck_bz);
        }
        int idx = getResources().getIdentifier("lucky_num" + digit, "drawable", "com.Zalveren.ChatRoom");
        return BitmapFactory.decodeResource(getResources(), idx);
    }

    /**
     * The layout scales from 2.5x to 1x over 200ms and then runs a 2000ms rotation on rotateView.
     * The whole sequence keeps the layout visible for about 2.2s before the next win may start.
     */
    private void playBigWinAnim(boolean isNew) {
        bigWinLayout.setVisibility(VISIBLE);

        if (isNew) {
            rotateView.setVisibility(INVISIBLE);
        } else {
            rotateView.setVisibility(GONE);
        }

        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(rotateView, "rotation", 0f, 360f).setDuration(2000);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(bigWinLayout, "scaleX", 2.5f, 1f).setDuration(200);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(bigWinLayout, "scaleY", 2.5f, 1f).setDuration(200);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY).before(rotateAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bigWinLayout.setVisibility(INVISIBLE);
                getWinCount();
            }
        });
        animatorSet.start();
    }

    /**
     * The text fades and scales in over 200ms, holds until a 1800ms delay ends, and fades out over
     * 200ms; when it ends, the next queued win is shown.
     */
    private void playSmallWinAnim() {
        smallWinView.setVisibility(VISIBLE);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(smallWinView, "scaleX", 1.5f, 1f).setDuration(200);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(smallWinView, "scaleY", 1.5f, 1f).setDuration(200);

        ObjectAnimator alphaInAnim = ObjectAnimator.ofFloat(smallWinView, "alpha", 0.4f, 1f).setDuration(200);
        ObjectAnimator alphaOutAnim = ObjectAnimator.ofFloat(smallWinView, "alpha", 1f, 0.4f).setDuration(200);

        alphaOutAnim.setStartDelay(1800);
        final AnimatorSet smallWinAnimSet = new AnimatorSet();
        smallWinAnimSet.play(alphaInAnim).with(animatorX).with(animatorY).before(alphaOutAnim);
        smallWinAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                smallWinView.setVisibility(INVISIBLE);
                getWinCount();
            }
        });
        smallWinAnimSet.start();
    }

    //从luckyWinList获取item，就是根据倍数显示小中奖和大中奖
    private void getWinCount() {

        // Only one win display runs at a time. Every win animation's end hides its view and calls
        // back here to show the next one.
        if (smallWinView.getVisibility() == VISIBLE || bigWinLayout.getVisibility() == VISIBLE
                || winSvgaView.getVisibility() == VISIBLE) {
            return;
        }

        if (currentGift == null) return;

        List<LuckyWin> luckyWinList = currentGift.getLuckyWinList();
        if (luckyWinList.size() > 0) {
            // Wins are taken in arrival order and removed as they are shown, so each win is
            // displayed once.
            LuckyWin win = luckyWinList.remove(0);
            showLuckyResult(win.getWinCount(), win.getLevel(), win.getGrandLevel());
        }
    }

    public boolean isGiftShowing() {
        return showing;
    }

    public boolean isExiting() {
        return exiting;
    }

    public Gift getCurrentGift() {
        return currentGift;
    }

    /**
     * Does nothing if the channel is not showing. Clearing showing first stops pending count and
     * enter callbacks from continuing, and the zero-duration exit still runs its end listener and
     * fires onDismiss.
     */
    public void stop() {
        // 当前动画已经停止
        if (!showing) {
            return;
        }

        showing = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        playExitAnimation(0);

        if (winSvgaView != null) {
            winSvgaView.stopAnimation();
        }
    }

    public GiftChannelLayout(Context context) {
        this(context, null);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Produces an img tag whose src is the resource id that imageGetter later parses. An unknown
     * name yields id 0, which imageGetter renders as nothing.
     */
    private String buildLuckyNumTag(String imgName, int num) {
        String image = "<img src = '";
        String endImage = "'/>";
        int id = getResources().getIdentifier(imgName + num, "drawable", "com.Zalveren.ChatRoom");
        return image + id + endImage;
    }

    /**
     * Idle time before exit, in milliseconds: 3000 for counts above 99 and 1500 otherwise,
     * including a null gift. For example, count 100 gives 3000 and count 99 gives 1500.
     */
    public int getCountDownDuration(Gift gift) {
        if (gift == null) {
            return 1500;
        }
        if (gift.getCount() > 99) {
            return 3000;
        }
        return 1500;
    }

    public void setOnGiftListener(GiftListener giftListener) {
        this.giftListener = giftListener;
    }

    public void setOnDismissListener(GiftDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Frees the win sound when the view leaves the window, in case it is detached without running
     * its exit animation.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseSound();
    }

    private void releaseSound() {
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

    /**
     * onGiftFinished fires for wins of 100 or more, not when the channel exits. The two click
     * callbacks receive the gift displayed at the time of the click.
     */
    public interface GiftListener {
        void onGiftFinished(GiftChannelLayout channel);

        void onFromUserClick(Gift currentGift);

        void onIntercept(Gift currentGift);
    }

    /**
     * Called after the exit animation ends, with the gift that was displayed, once the channel has
     * cleared its state and can accept showGift again.
     */
    public interface GiftDismissListener {
        void onDismiss(GiftChannelLayout channel, Gift gift);
    }
}
