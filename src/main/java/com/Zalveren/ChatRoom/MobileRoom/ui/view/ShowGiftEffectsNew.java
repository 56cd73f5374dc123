/*
 * Shows one gift notification as a banner that slides in from the left, counts up to the gift's
 * total, plays its lucky-win awards one at a time, and fades out after a hold time. Control runs
 * as a callback chain: showGift, then the slide-in, then animateGiftCount, showGiftNum and the
 * NumView completion, then either applyPendingGift or startCountDown, and finally the timer's
 * fadeOutGiftEffect. The shared fields currentGift, pendingGift, animating and countDownTimer
 * decide at each step whether a repeated gift is merged into the banner or handed back through the
 * EventBus. Awards drain from the current gift's lucky-win list through getWinCount, which each
 * award animation calls again when it ends.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.MobileRoom.core.event.GiftEvent;
import com.Zalveren.ChatRoom.MobileRoom.core.GiftTimeUtil;
import com.Zalveren.ChatRoom.ui.view.wheelview.NumView;
import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.Gift;
import com.tg.live.entity.LuckyWin;
import com.tg.live.manager.GiftManager;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.icons.DisplayUtil;
import com.zalveren.album.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShowGiftEffectsNew extends LinearLayout {
    /**
     * Set to 1 by showGift and back to 0 when the fade-out finishes, so outside code can read
     * whether the banner is in use.
     */
    public int giftEffectsType;
    private Context context;
    private CountDownTimer countDownTimer = null;
    /**
     * The gift on screen; null while idle. Animation callbacks read it later, so it is checked for
     * null before use in most of them.
     */
    private Gift currentGift = null;
    /**
     * A repeat of the current gift that arrived while it was showing; further repeats merge into
     * it, and it is switched in after the count or reposted after the fade-out.
     */
    private Gift pendingGift = null;
    /**
     * True only for the length of the fade-out; while set, queued gifts are not switched in and
     * new awards are dropped.
     */
    private boolean animating = false;

    private FrameLayout giftContainer;

    private RelativeLayout giftInfoLayout;
    private SimpleDraweeView fromUserHeadView;
    private TextView fromUserGiftText;
    private TextView toUserGiftText;

    private SimpleDraweeView giftImage;
    private ImageView addIcon;
    private NumView giftCountView;
    private TextView smallWinText;
    private RelativeLayout bigWinLayout;
    private TextView bigWinNumText;
    private ImageView rotateIcon;
    private View giftIcon;
    private GiftEffectsListener giftListener;

    /**
     * Resolves image tags whose src is a drawable resource id written as a decimal string, as
     * numImageTag and showWinAward build them. Id 0 gives null, so that tag shows no image, and an
     * out-of-memory error also yields null.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable drawable = null;
            if (id != 0) {
                try {
                    drawable = context.getResources().getDrawable(id);
                    if (drawable != null) {
                        // Bounds set to the intrinsic size so the image span is drawn at the
                        // drawable's natural size instead of zero size.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                    }
                } catch (OutOfMemoryError e) {
                    System.gc();
                }
            }
            return drawable;
        }
    };

    /**
     * onBigWin fires only for a large award on a gift the local user sent, onGiftEnd after the
     * fade-out completes, and onGiftClick when the sender's head is tapped while a gift shows.
     */
    public interface GiftEffectsListener {

        void onBigWin(ShowGiftEffectsNew giftEffects);

        void onGiftEnd(Gift gift);

        void onGiftClick(Gift gift);
    }

    public ShowGiftEffectsNew(Context context) {
        this(context, null);
    }

    public ShowGiftEffectsNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ShowGiftEffectsNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added with addView, so the inflated root gets this
        // layout's default parameters.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_gift_effects_new, null);
        giftContainer = (FrameLayout) layout.findViewById(R.id.fr_gift_container);

        giftInfoLayout = (RelativeLayout) layout.findViewById(R.id.rlGiftInfo);

        fromUserHeadView = (SimpleDraweeView) layout.findViewById(R.id.fromUserHead);
        fromUserHeadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while no gift is showing does nothing.
                if (giftListener != null && currentGift != null) {
                    giftListener.onGiftClick(currentGift);
                }
            }
        });
        fromUserGiftText = (TextView) layout.findViewById(R.id.fromUser_gift);
        fromUserGiftText.setSelected(true);

        toUserGiftText = (TextView) layout.findViewById(R.id.toUser_gift);
        toUserGiftText.setSelected(true);

        giftImage = (SimpleDraweeView) layout.findViewById(R.id.iv_Gift_png);
        addIcon = (ImageView) layout.findViewById(R.id.iv_add);
        giftCountView = (NumView) layout.findViewById(R.id.giftCountView);
        smallWinText = (TextView) layout.findViewById(R.id.tvSmallWin);

        bigWinLayout = (RelativeLayout) layout.findViewById(R.id.rlBigWin);
        bigWinNumText = (TextView) layout.findViewById(R.id.tvBigWinNum);
        rotateIcon = (ImageView) layout.findViewById(R.id.iv_rotate);

        // The container stays hidden until the slide-in animation starts.
        giftContainer.setVisibility(View.GONE);

        addView(layout);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showGift(Gift gift) {
        // Set before any animation starts because every later callback in the chain reads
        // currentGift.
        currentGift = gift;     //hold this gift
        setGiftEffectsType(1);
        String giftPath = GiftManager.getInstance().getGiftImagePath(gift);
        // decodeBitmapFromPath returns null when the file is missing or unreadable, which leaves
        // the gift image blank.
        giftImage.setImageBitmap(decodeBitmapFromPath(giftPath));
        giftIcon = giftImage;

        ImageLoader.loadImage(gift.getHeadUrl(), fromUserHeadView, DisplayUtil.dip2px(context, 40.0f));
        fromUserGiftText.setText(gift.getFromName());


        //Receive Gift Style
        if (gift.getToUserIdx() == UserStatus.getInstance().userInfo.getIdx()) {
            giftInfoLayout.setBackgroundResource(R.drawable.bg_purple);
            toUserGiftText.setText(getResources().getString(R.string.you));
        } else {
            giftInfoLayout.setBackgroundResource(R.drawable.shape_send_gift);
            toUserGiftText.setText(gift.getToName());
        }

        int translateWidth = DisplayUtil.dip2px(context, 200.0f);
        float startGiftNum = 10.0f;
        // Moves the container's X from -200dp to 10dp in 200ms, so it enters from off the left
        // edge.
        ObjectAnimator leftIn = ObjectAnimator.ofFloat(giftContainer, "X", -translateWidth, DisplayUtil.dip2px(context, startGiftNum));
        leftIn.setDuration(200).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start so it never appears at its old position before moving.
                giftContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The count animation starts only once the banner has reached its place.
                animateGiftCount();
            }
        });
        leftIn.start();

        // If the gift already carries lucky wins, the first award starts playing while the banner
        // slides in.
        getWinCount();
    }

    private void fadeOutGiftEffect() {
        animating = true;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // Over 500ms the banner fades to 0 while shifting 100px right.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 100, 0, 0);
        AnimationSet animationSetOut = new AnimationSet(true);
        animationSetOut.addAnimation(alphaAnimation);
        animationSetOut.addAnimation(translateAnimation);
        animationSetOut.setDuration(500);
        giftContainer.startAnimation(animationSetOut);
        animationSetOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Every child is hidden again so the next showGift starts from a blank state;
                // animateGiftCount shows the icons again.
                giftContainer.setVisibility(View.GONE);
                giftIcon.setVisibility(View.INVISIBLE);
                addIcon.setVisibility(View.INVISIBLE);
                giftCountView.setVisibility(View.GONE);
                smallWinText.setVisibility(View.INVISIBLE);
                bigWinLayout.setVisibility(View.INVISIBLE);
                setGiftEffectsType(0);
                // Kept before currentGift is cleared so the listener still receives the finished
                // gift.
                final Gift old = currentGift;

                currentGift = null;
                animating = false;
                if (giftListener != null) {
                    if (pendingGift != null) {
                        // The queued gift's count is taken off the finished gift's end number
                        // before reporting; for example, an end number of 15 with a queued count
                        // of 5 is reported as 10.
                        old.setEndNum(old.getEndNum() - pendingGift.getCount());
                    }
                    giftListener.onGiftEnd(old);
                }
                if (pendingGift != null) {
                    // A gift queued during the fade-out is not shown here; it is posted again on
                    // the default EventBus and the slot is cleared.
                    GiftEvent giftEvent = new GiftEvent(20009, pendingGift);
                    EventBus.getDefault().post(giftEvent);
                    pendingGift = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void animateGiftCount() {
        // Re-shown because the last fade-out left them invisible.
        giftIcon.setVisibility(View.VISIBLE);
        addIcon.setVisibility(View.VISIBLE);

        // On API 20 and above, the gift icon accelerates from X 0 to 120dp over 200ms before the
        // count; older versions show the count at once. Both paths skip the count if the gift was
        // cleared meanwhile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(giftIcon, "X", 0, DisplayUtil.dip2px(this.context, 120.0f));
            objectAnimator.setInterpolator(new AccelerateInterpolator());
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (currentGift != null) {
                                showGiftNum(currentGift.getEndNum());
                            }
                        }
                    });
            objectAnimator.setDuration(200).start();
        } else {
            if (currentGift != null) {
                showGiftNum(currentGift.getEndNum());
            }
        }
    }

    private void showGiftNum(int num) {
        // The listener is replaced on each call, so only the latest count run decides the next
        // step. A gift queued during the count is switched in, which counts again; otherwise the
        // hold countdown starts.
        giftCountView.setOnAnimatorListener(new NumView.OnAnimatorListener() {
            @Override
            public void onAnimationDone() {
                if (pendingGift != null) {
                    applyPendingGift();
                } else {
                    startCountDown();
                }
            }
        });
        giftCountView.setNum(num);
    }

    private void startCountDown() {
        // Only one timer drives the fade-out. Each award display also calls this method, so every
        // award restarts the full hold time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long countDownTime = GiftTimeUtil.getShowTime(currentGift);
        // The interval equals the total time, so the timer acts as a single delay of the length
        // GiftTimeUtil gives for this gift.
        countDownTimer = new CountDownTimer(countDownTime, countDownTime) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                countDownTimer = null;
                fadeOutGiftEffect();
            }
        }.start();
    }

    /**
     * Stops the hold timer, moves the current gift's unplayed wins onto the queued gift, makes the
     * queued gift current, and counts on to its end number.
     */
    private void applyPendingGift() {
        if (pendingGift != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // When the current gift still has unplayed wins, the queued gift's wins are appended
            // to that list and the queued gift is pointed at the combined list, so awards keep
            // their order. Otherwise the queued gift keeps its own list.
            if (currentGift.getLuckyWinList() != null && currentGift.getLuckyWinList().size() > 0) {
                currentGift.addWins(pendingGift.getLuckyWinList());
                pendingGift.setLuckyWinList(currentGift.getLuckyWinList());
            }
            currentGift = pendingGift;
            showGiftNum(currentGift.getEndNum());
            // Cleared so that, unless another repeat arrives in the meantime, the next count
            // completion starts the countdown.
            pendingGift = null;
        }
    }

    public boolean isSameGift(Gift g) {
        // False whenever nothing is showing, so callers show a new banner instead of queueing.
        return currentGift != null && currentGift.isSameGift(g);
    }

    /**
     * The first repeat becomes the pending gift, and later ones merge into it with mergeGift.
     */
    public void queueGift(Gift g) {
        if (pendingGift == null) {
            pendingGift = g;
        } else {
            pendingGift.mergeGift(g);
        }
        // A running countdown with no fade-out in progress means the banner is holding, so the
        // repeat is switched in at once; otherwise it waits for the count completion or the
        // fade-out end.
        if (!animating && countDownTimer != null) {
            applyPendingGift();
        }
    }

    public void addWin(Gift g, LuckyWin award) {
        // The award is dropped if another gift is showing or the banner is fading out.
        if (isSameGift(g) && !animating) {
            List<LuckyWin> newWins = new ArrayList<>();
            newWins.add(award);
            currentGift.addWins(newWins);
            // It plays at once only if no award is on screen; otherwise the running award's end
            // callback picks it up.
            getWinCount();
        }
    }

    private String numImageTag(int num) {
        // getIdentifier returns 0 when no drawable lucky_num plus the digit exists, and the image
        // getter then renders nothing for that tag.
        int nameId = getResources().getIdentifier("lucky_num" + num, "drawable", context.getPackageName());
        return "<img src = '" + nameId + "'/>";
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void playBigWinAnimation() {
        bigWinLayout.setVisibility(View.VISIBLE);
        // The layout shrinks from 2.5x to normal size in both axes over 200ms, then the icon turns
        // a full circle over 2000ms; at the end it is hidden and the next award is pulled.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(rotateIcon, "rotation", 0f, 360f).setDuration(2000);
        ObjectAnimator bigWinScaleX = ObjectAnimator.ofFloat(bigWinLayout, "scaleX", 2.5f, 1f).setDuration(200);
        ObjectAnimator bigWinScaleY = ObjectAnimator.ofFloat(bigWinLayout, "scaleY", 2.5f, 1f).setDuration(200);
        AnimatorSet showWinAnimatorSet = new AnimatorSet();
        showWinAnimatorSet.play(bigWinScaleX).with(bigWinScaleY).before(rotate);
        showWinAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bigWinLayout.setVisibility(View.INVISIBLE);
                getWinCount();
            }
        });
        showWinAnimatorSet.start();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void playSmallWinAnimation() {
        smallWinText.setVisibility(View.VISIBLE);
        // The text fades in from 0.4 and shrinks from 1.5x over 300ms. After a further 1000ms
        // delay it fades back to 0.4 over 500ms, and then it is hidden and the next award is
        // pulled.
        ObjectAnimator smallWinScaleX = ObjectAnimator.ofFloat(smallWinText, "scaleX", 1.5f, 1.0f).setDuration(300);
        ObjectAnimator smallWinScaleY = ObjectAnimator.ofFloat(smallWinText, "scaleY", 1.5f, 1.0f).setDuration(300);
        ObjectAnimator smallWinAlphaIn = ObjectAnimator.ofFloat(smallWinText, "alpha", 0.4f, 1.0f).setDuration(300);
        ObjectAnimator smallWinAlphaOut = ObjectAnimator.ofFloat(smallWinText, "alpha", 1.0f, 0.4f).setDuration(500);
        smallWinAlphaOut.setStartDelay(1000);

        AnimatorSet smallZoomAnimatorSet = new AnimatorSet();
        smallZoomAnimatorSet.play(smallWinAlphaIn).with(smallWinScaleX).with(smallWinScaleY).before(smallWinAlphaOut);
        smallZoomAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                smallWinText.setVisibility(View.INVISIBLE);
                getWinCount();
            }
        });

        smallZoomAnimatorSet.start();
    }

    /**
     * 500以下，小字；500及以上，大字
     *
     * @param cash 中奖金额
     */
    private void showWinAward(int cash) {
        // Restarting the countdown keeps the banner up for the full hold time after each award.
        startCountDown();
        if (cash < 500) {
            smallWinText.setText(context.getString(R.string.gift_award, cash));
            playSmallWinAnimation();
        } else {
            // Each decimal digit becomes a digit image tag; for example, 1250 yields lucky_num1,
            // lucky_num2, lucky_num5 and lucky_num0, followed by the lucky_pool image.
            char[] chars = String.valueOf(cash).toCharArray();
            String num = "";
            for (char ch : chars) {
                int i = Integer.valueOf("" + ch);
                num += numImageTag(i);
            }
            num = num + "<img src = '" + R.drawable.lucky_pool + "'/>";
            // fromHtml turns each tag into an image span through imageGetter.
            Spanned span = Html.fromHtml(num, imageGetter, null);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(span);
            bigWinNumText.setText(spanBuilder);
            playBigWinAnimation();
            // Only the sender's own device vibrates and reports the big win. The pattern waits
            // 100ms, vibrates 10ms, pauses 100ms and vibrates 1000ms, and -1 means it does not
            // repeat.
            if (currentGift.getFromUserIdx() == UserStatus.getInstance().userInfo.getIdx()) {
                Vibrator vibrator = (Vibrator) UserStatus.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
                giftListener.onBigWin(this);
            }
        }
    }

    /**
     * At most one award plays at a time. This runs only when neither award view is visible, shows
     * the first win, and removes it, so the list works as a queue that each award's end callback
     * drains.
     */
    private void getWinCount() {
        if (smallWinText.getVisibility() != View.VISIBLE && bigWinLayout.getVisibility() != View.VISIBLE) {
            if (currentGift != null && currentGift.getLuckyWinList().size() > 0) {
                LuckyWin win = currentGift.getLuckyWinList().get(0);
                showWinAward(win.getWinCount());
                currentGift.getLuckyWinList().remove(win);
            }
        }
    }

    public int getGiftEffectsType() {
        return giftEffectsType;
    }

    public void setGiftEffectsType(int giftEffectsType) {
        this.giftEffectsType = giftEffectsType;
    }

    /**
     * Returns null when the file cannot be opened or BitmapFactory cannot decode it; the stream is
     * closed in every case once it has been opened.
     */
    public static Bitmap decodeBitmapFromPath(String path) {
        Bitmap bitmap = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public void setOnGiftListener(GiftEffectsListener listener) {
        giftListener = listener;
    }
}
