/*
 * Shows one room-entry banner per showEnter call: it fills in name, grade and an entry phrase,
 * then picks an animation chain from the car name, room id and level. Steps are linked through
 * animation end listeners, FullView onGift callbacks and two CountDownTimers, and the chains
 * conclude by calling startAutoHide or fadeOutFrame, which hide the banner, reset isShowFull to 0
 * and notify the OnShowFinishListener. Animation fields are set when a step starts and nulled when
 * it ends, so startAutoHide and cancelAnimations can see which steps are still in flight.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.MobileRoom.model.EnterInfo;
import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.icons.DisplayUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Receives FullView gift callbacks through onGift, which drives the dot loop used for levels 35
 * and 39.
 */
public class ShowFullEnterView extends LinearLayout implements FullView.GiftListener {


    private FrameLayout fullFrame;
    private LinearLayout contentLayout;
    private GradeLevelView gradeLevelView;
    private TextView nameText;
    private TextView contentText;
    private ImageView idIcon;
    private ImageView dotIcon, lightIcon;
    private ImageView beautifulIcon;
    private SimpleDraweeView maseratiImage;

    private RelativeLayout beautifulContainer;
    private Animation bubbleAnim = null;
    private Animation bubbleAnim2 = null;
    /**
     * Each TranslateAnimation field holds a running step and is set back to null in its end
     * listener; startAutoHide and cancelAnimations test these for null.
     */
    private TranslateAnimation slideInAnim;
    private TranslateAnimation extraSlideAnim;
    private TranslateAnimation dotSlideAnim;
    private TranslateAnimation dotFadeAnim;
    private TranslateAnimation lightSlideAnim;
    private TranslateAnimation lightFadeAnim;
    private TranslateAnimation maseratiSlideAnim;
    private TranslateAnimation maseratiFadeAnim;

    private AnimationDrawable beautifulAnim;
    /**
     * autoHideTimer drives the 3 s hide; hideTimer drives the 2.5 s pause after the car slides in.
     */
    private CountDownTimer autoHideTimer;
    private CountDownTimer hideTimer;

    /**
     * contentWidth, contentHeight and dotOffset are recomputed by the slide and light methods and
     * shared with later steps; dotOffset is only set in slideDotIn and stays 0 until that has run.
     */
    private int screenWidth, dotOffset, contentHeight, contentWidth;
    private int extraWidth, measureWidthSpec, measureHeightSpec;

    private OnShowFinishListener listener;
    private EnterInfo enterInfo;
    private FullView enterView;
    private FullView enterView2;

    /**
     * Repeat counters for the dot/gift loop and the light sweeps, reset to 1 by showEnter.
     */
    private int enterCount = 1, lightCount = 1;
    private int lightLevel;
    private Context context;
    /**
     * 1 from showEnter until the banner is hidden, then 0, so callers can tell whether a banner is
     * on screen.
     */
    private int isShowFull;
    View rootView;

    public ShowFullEnterView(Context context) {
        this(context, null);
    }

    public ShowFullEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getIsShowFull() {
        return isShowFull;
    }

    public void setIsShowFull(int isShowFull) {
        this.isShowFull = isShowFull;
    }

    public ShowFullEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    private void initViews() {
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied;
        // addView then gives it this LinearLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_full_enter, null);
        fullFrame = (FrameLayout) rootView.findViewById(R.id.fl_full);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_full);
        gradeLevelView = (GradeLevelView) rootView.findViewById(R.id.user_grade_level);
        nameText = (TextView) rootView.findViewById(R.id.tv_inName);
        contentText = (TextView) rootView.findViewById(R.id.tv_inContent);
        dotIcon = (ImageView) rootView.findViewById(R.id.iv_dot);
        lightIcon = (ImageView) rootView.findViewById(R.id.iv_dot2);
        beautifulIcon = (ImageView) rootView.findViewById(R.id.iv_beautiful);
        idIcon = (ImageView) rootView.findViewById(R.id.iv_id);
        enterView = (FullView) rootView.findViewById(R.id.fv_enter);
        enterView2 = (FullView) rootView.findViewById(R.id.fv_enter2);
        maseratiImage = (SimpleDraweeView) rootView.findViewById(R.id.sd_maserati);
        enterView.setOnGiftListener(this);
        enterView2.setOnGiftListener(this);
        beautifulContainer = (RelativeLayout) rootView.findViewById(R.id.rl_beautiful);
        addView(rootView);
        screenWidth = DisplayUtil.getScreenWidth(context);
        // UNSPECIFIED specs let slideDotIn measure the frame at its natural size, independent of
        // this view's own bounds.
        measureWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measureHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }


    /**
     * 显示全效果
     */
    public void showEnter(EnterInfo result) {
        lightCount = 1;
        enterCount = 1;
        enterInfo = result;
        setIsShowFull(1);
        // getName must be non-null, since its length picks the entry phrase.
        String name = result.getName();
        nameText.setText(name);
        int level = result.getLevel();
        int roomID = result.getRoomId();
        int grade = result.getGrade();
        gradeLevelView.setLevelAndGrade(level, grade, result.getGradeType());
        rootView.setVisibility(View.VISIBLE);
        // Rooms under 10000 use two phrases, larger rooms three. Example: a 7-character name gives
        // enter_room3 in room 500 and enter_room2 in room 12000, while a 5-character name gives
        // enter_room1 in room 12000.
        if (roomID < 10000) {
            if (name.length() > 6) {
                contentText.setText(R.string.enter_room3);
            } else if (name.length() <= 6) {
                contentText.setText(R.string.enter_room2);
            }
        } else {
            if (name.length() > 9) {
                contentText.setText(R.string.enter_room3);
            } else if (name.length() <= 9 && name.length() > 5) {
                contentText.setText(R.string.enter_room2);
            } else {
                contentText.setText(R.string.enter_room1);
            }
        }
        // Both sub-10000 branches show the badge frame. Only levels under 30 also get the low
        // background, plus two light passes when there is no car.
        if (roomID < 10000 && level >= 30) {
            showBeautifulFrame();
        } else if (roomID < 10000 && level < 30) {
            showBeautifulFrame();
            contentLayout.setBackgroundResource(R.drawable.level_liang_low);
            if (result.getCarInfo().getCarName() == null)
                showLightRound(2);
        } else {
            beautifulContainer.setVisibility(View.GONE);
            // Unqualified LayoutParams is LinearLayout.LayoutParams, inherited because this class
            // extends LinearLayout, so nameText's parent must hand out that type or the cast
            // throws; margins are zeroed because a banner reused after a badge show would
            // otherwise keep the 50 dp indent.
            LayoutParams params = (LayoutParams) nameText.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            nameText.setLayoutParams(params);
        }

        // A non-null car name takes precedence over level effects, and getCarInfo() must not
        // return null here. Levels other than 30, 31, 32, 34, 35 and 39 only wait for the hide,
        // unless the light rounds above already end in it.
        if (result.getCarInfo().getCarName() != null && roomID < 10000) {
            // showBeautifulFrame already ran in the first block for this room range, so here it
            // restarts the badge animation before the car slides in.
            showBeautifulFrame();
            slideMaserati();
        } else if (result.getCarInfo().getCarName() != null && roomID >= 10000) {
            slideMaserati();
        } else {
            if (result.getLevel() == 30) {
                // The frame's params must be RelativeLayout.LayoutParams for this cast; levels 30,
                // 31, 32 and 34 stretch the frame to full width for the light sweep, while 35 and
                // 39 wrap it to the content the dot travels across.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fullFrame.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                fullFrame.setLayoutParams(params);
                contentLayout.setBackgroundResource(R.drawable.level30_in);
                showLevelLight(30);
            } else if (result.getLevel() == 31) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fullFrame.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                fullFrame.setLayoutParams(params);
                contentLayout.setBackgroundResource(R.drawable.level31_in);
                showLevelLight(31);
            } else if (result.getLevel() == 32) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fullFrame.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                fullFrame.setLayoutParams(params);
                contentLayout.setBackgroundResource(R.drawable.level32_in);
                showLightRound(1);
            } else if (result.getLevel() == 34) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fullFrame.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                fullFrame.setLayoutParams(params);
                contentLayout.setBackgroundResource(R.drawable.level34_in);
                showLightRound(1);
            } else if (result.getLevel() == 35) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fullFrame.getLayoutParams();
                params.width = LayoutParams.WRAP_CONTENT;
                fullFrame.setLayoutParams(params);
                contentLayout.setBackgroundResource(R.drawable.level35_in);
                slideDotIn();
            } else if (result.getLevel() == 39) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fullFrame.getLayoutParams();
                params.width = LayoutParams.WRAP_CONTENT;
                fullFrame.setLayoutParams(params);
                contentLayout.setBackgroundResource(R.drawable.level39_in);
                slideDotIn();
            } else if (roomID >= 10000 || level >= 30) {
                startAutoHide();
            }
        }
    }


    private void showBeautifulFrame() {
        beautifulContainer.setVisibility(View.VISIBLE);
        LayoutParams params = (LayoutParams) nameText.getLayoutParams();
        // Leaves 50 dp left of the name for the badge image; the else branch in showEnter resets
        // it to 0.
        params.setMargins(DisplayUtil.dip2px(context, 50f), 0, 0, 0);
        nameText.setLayoutParams(params);
        startBeautifulAnim();
    }

    /**
     * 平移动画
     */
    private void slideDotIn() {

        dotIcon.setImageResource(R.drawable.dot);
        dotIcon.setVisibility(View.VISIBLE);
        fullFrame.setVisibility(View.VISIBLE);
        // Measuring the frame gives contentLayout a measured size before layout has run, which the
        // dot's travel distance needs. Example: contentWidth 600 px and dotOffset 24 dp at density
        // 2 (48 px) move the dot 552 px to the right over 400 ms.
        fullFrame.measure(measureWidthSpec, measureHeightSpec);
        contentHeight = contentLayout.getMeasuredHeight();
        contentWidth = contentLayout.getMeasuredWidth();
        dotOffset = DisplayUtil.dip2px(context, 24);
        slideInAnim = new TranslateAnimation(0, contentWidth - dotOffset, 0, 0);
        slideInAnim.setDuration(400);
        slideInAnim.setFillAfter(true);
        dotIcon.startAnimation(slideInAnim);
        slideInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The filled-after dot is cleared and hidden before enterView appears; onGift
                // treats index 1 as this first gift view and answers with slideDotOut.
                dotIcon.clearAnimation();
                dotIcon.setVisibility(View.GONE);
                enterView.setVisibility(View.VISIBLE);
                enterView.showGift(0, 1);
                slideInAnim = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 平移动画
     */
    private void slideDotOut() {
        dotIcon.setVisibility(View.VISIBLE);
        // Moves the dot right to left along the bottom of the content, using the sizes slideDotIn
        // measured. With contentWidth 600, contentHeight 120 and dotOffset 48 it goes from (504,
        // 72) to (48, 72).
        dotSlideAnim = new TranslateAnimation(contentWidth - dotOffset * 2, dotOffset, contentHeight
                - dotOffset, contentHeight - dotOffset);
        dotSlideAnim.setDuration(400);
        dotSlideAnim.setFillAfter(true);
        dotIcon.startAnimation(dotSlideAnim);
        dotSlideAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                dotIcon.clearAnimation();
                dotIcon.setVisibility(View.GONE);
                enterView2.setVisibility(View.VISIBLE);
                // Any onGift index other than 1 lands in the enterCount branch, which either
                // restarts slideDotIn or hides.
                enterView2.showGift(0, 2);
                dotSlideAnim = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 靓光
     */
    private void showLevelLight(int level) {
        // Reads the frame's last measured size; the sweep below itself uses only dotOffset,
        // screenWidth and extraWidth.
        contentHeight = fullFrame.getMeasuredHeight();
        contentWidth = fullFrame.getMeasuredWidth();
        // Looks up level30_light or level31_light by name; getIdentifier returns 0 when no
        // drawable of that name exists.
        int resID = getResources().getIdentifier("level" + level + "_light", "drawable",
                context.getPackageName());
        lightIcon.setImageResource(resID);
        fullFrame.setVisibility(View.VISIBLE);
        lightIcon.setVisibility(View.VISIBLE);
        // Sweeps in 1 s from dotOffset left of the icon's laid-out spot to screenWidth +
        // extraWidth right of it.
        lightSlideAnim = new TranslateAnimation(-dotOffset, screenWidth + extraWidth, 0, 0);
        lightSlideAnim.setDuration(1000);
        lightSlideAnim.setFillAfter(true);
        lightIcon.startAnimation(lightSlideAnim);
        lightSlideAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                lightSlideAnim = null;
                // One forward sweep, then slideLightBack, then the 3 s hide: a level 30 or 31
                // banner runs about 2 s of light animation plus 3 s before hiding.
                slideLightBack();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 豪车动画
     */
    private void slideMaserati() {
        // Clears contentLayout's background so the car image replaces the level art.
        contentLayout.setBackgroundResource(0);
        fullFrame.setVisibility(View.VISIBLE);
        maseratiImage.setVisibility(View.VISIBLE);
        contentHeight = fullFrame.getMeasuredHeight();
        // Sizes the car image to screen width by the frame's last measured height, which is 0 if
        // the frame has not been measured yet.
        FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(screenWidth,
                contentHeight);
        maseratiImage.setLayoutParams(mlp);
        // The whole frame slides in from one screen width to the left over 400 ms and stays put
        // through fill-after.
        maseratiSlideAnim = new TranslateAnimation(-screenWidth, 0, 0, 0);
        maseratiSlideAnim.setDuration(400);
        maseratiSlideAnim.setFillAfter(true);
        fullFrame.startAnimation(maseratiSlideAnim);
        maseratiSlideAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {

                maseratiSlideAnim = null;
                // Car timeline: 400 ms slide in, 2.5 s pause, 400 ms slide out, then the finish
                // callback.
                startFinishDelay();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 滑出动画
     */
    private void fadeOutFrame() {
        maseratiFadeAnim = new TranslateAnimation(0, screenWidth, 0, 0);
        maseratiFadeAnim.setDuration(400);
        // Without fill-after the frame snaps back to its laid-out position at the end, just as it
        // is set to GONE below.
        maseratiFadeAnim.setFillAfter(false);
        fullFrame.startAnimation(maseratiFadeAnim);
        maseratiFadeAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                maseratiFadeAnim = null;
                // This path hides fullFrame and the car image but leaves rootView visible, unlike
                // startAutoHide.
                fullFrame.setVisibility(View.GONE);
                maseratiImage.setVisibility(View.GONE);
                setIsShowFull(0);
                if (listener != null)
                    listener.onShowFinished(enterInfo);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 靓光
     */
    private void showLightRound(final int level) {
        // The parameter only selects the light drawable: 1 gives level32_light, anything else
        // liang_light.
        lightLevel = level;
        contentHeight = fullFrame.getMeasuredHeight();
        contentWidth = fullFrame.getMeasuredWidth();
        if (level == 1) {
            lightIcon.setImageResource(R.drawable.level32_light);
        } else {
            lightIcon.setImageResource(R.drawable.liang_light);
        }
        fullFrame.setVisibility(View.VISIBLE);
        lightIcon.setVisibility(View.VISIBLE);
        lightSlideAnim = new TranslateAnimation(-dotOffset, screenWidth + extraWidth, 0, 0);
        lightSlideAnim.setDuration(1000);
        lightSlideAnim.setFillAfter(true);
        lightIcon.startAnimation(lightSlideAnim);
        lightSlideAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                lightSlideAnim = null;
                // lightCount starts at 1: the first end starts a second sweep and raises it to 2,
                // and the second end hands over to the 3 s hide, so there are two sweeps per show.
                if (lightCount == 2) {
                    startAutoHide();
                } else {
                    showLightRound(level);
                    lightCount++;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 平移动画
     */
    private void slideLightBack() {
        // Slides the light from -dotOffset to +dotOffset over 1 s; with dotOffset still 0, which
        // holds until slideDotIn has run in some show, the light stays in place for that second.
        lightFadeAnim = new TranslateAnimation(-dotOffset, dotOffset, 0, 0);
        lightFadeAnim.setDuration(1000);
        lightFadeAnim.setFillAfter(true);
        lightIcon.startAnimation(lightFadeAnim);
        lightFadeAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                lightFadeAnim = null;
                startAutoHide();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 全准备消失倒计时
     */
    private void startAutoHide() {
        // onTick is empty, so the only work happens in onFinish, 3 s after the call.
        autoHideTimer = new CountDownTimer(3000, 3000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                autoHideTimer.cancel();
                autoHideTimer = null;
                rootView.setVisibility(View.GONE);
                setIsShowFull(0);
                // Only the first group with a still non-null field is cleared; lightIcon is
                // cleared and hidden below in every case.
                if (slideInAnim != null || extraSlideAnim != null || dotSlideAnim != null || dotFadeAnim != null)
                    dotIcon.clearAnimation();
                else if (bubbleAnim != null || bubbleAnim2 != null)
                    fullFrame.clearAnimation();
                else if (lightSlideAnim != null || lightFadeAnim != null) {
                    lightIcon.clearAnimation();
                    lightIcon.setBackgroundResource(0);
                    lightCount = 1;
                }
                lightIcon.clearAnimation();
                lightIcon.setVisibility(View.GONE);
                if (beautifulAnim != null) {
                    beautifulAnim.stop();
                }
                if (listener != null) {
                    // Called with the EnterInfo from the last showEnter.
                    listener.onShowFinished(enterInfo);
                }

            }
        }.start();
    }

    /**
     * 豪车完全展开后2.5s倒计时延时
     */
    private void startFinishDelay() {
        // onTick is empty, so only onFinish matters, 2.5 s after start.
        hideTimer = new CountDownTimer(2500, 3000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                hideTimer.cancel();
                hideTimer = null;
                fadeOutFrame();
            }
        }.start();

    }

    /**
     * 开启"靓"字美女动画
     */
    private void startBeautifulAnim() {
        beautifulIcon.setBackgroundResource(R.drawable.beautiful_rotate);
        // The background is cast to AnimationDrawable, so beautiful_rotate must be an
        // animation-list; the reference is kept so startAutoHide can stop it.
        beautifulAnim = (AnimationDrawable) beautifulIcon.getBackground();
        beautifulAnim.start();
    }


    /**
     * 取消消失
     */
    public void cancelAutoHide() {
        // Stops a pending hide, so neither the banner hiding nor the listener call from that timer
        // happens.
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
            autoHideTimer = null;
        }
    }

    public void cancelAnimations() {
        // Cancels only steps still in flight, since fields are nulled at their ends;
        // Animation.cancel reports an end to the listener when the animation had started, so the
        // chained next step can still begin.
        if (slideInAnim != null) {
            slideInAnim.cancel();
        }
        if (extraSlideAnim != null) {
            extraSlideAnim.cancel();
        }
        if (dotSlideAnim != null) {
            dotSlideAnim.cancel();
        }
        if (dotFadeAnim != null) {
            dotFadeAnim.cancel();
        }

        if (lightSlideAnim != null) {
            lightSlideAnim.cancel();
        }
        if (lightFadeAnim != null) {
            lightFadeAnim.cancel();
        }
        if (maseratiSlideAnim != null) {
            maseratiSlideAnim.cancel();
        }
        if (maseratiFadeAnim != null) {
            maseratiFadeAnim.cancel();
        }

        if (bubbleAnim != null) {
            bubbleAnim.cancel();
        }
        if (bubbleAnim2 != null) {
            bubbleAnim2.cancel();
        }
    }

    /**
     * 设置动画播放完成时的监听器
     */
    public void setShowFullListener(OnShowFinishListener listener) {
        // Single listener: a later call replaces the earlier one, and null turns notifications
        // off.
        this.listener = listener;
    }

    @Override
    public void onGift(Boolean show, int index) {

        // Calls with show true are ignored. Trace for level 35 or 39 with enterCount at 1: index 1
        // leads to slideDotOut; other indexes at counts 1 and 2 restart slideDotIn and raise the
        // count, and at count 3 the banner hides, giving three dot-and-gift rounds.
        if (!show) {
            if (index == 1) {
                enterView.setVisibility(View.GONE);
                slideDotOut();
            } else {
                if (enterCount == 3) {
                    enterView2.setVisibility(View.GONE);
                    startAutoHide();
                } else {
                    dotIcon.clearAnimation();
                    enterView2.setVisibility(View.GONE);
                    slideDotIn();
                    enterCount++;
                }
            }
        }
    }

    /**
     * 展示动画播放结束时的回调监听器
     */
    public interface OnShowFinishListener {
        /**
         * Receives the EnterInfo passed to the most recent showEnter.
         */
        void onShowFinished(EnterInfo enterInfo);
    }
}
