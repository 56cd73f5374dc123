/*
 * Shows a banner that slides in to announce a user entering the room. showEnterUser takes the head
 * of a shared queue and styles the banner either from the user's guard type or from a configured
 * entry vehicle. It then builds the entry text and starts a slide animation. When the slide ends,
 * a 4-second timer hides the banner and reports the user as dismissed through the listener. While
 * the animator runs or the timer exists, new calls leave the queue untouched. onDetachedFromWindow
 * drops pending callbacks and stops any animated WebP background.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tg.live.AppHolder;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.listener.AnimatorEventListener;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.util.BackgroundTransformation;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.SpUtil;

import java.util.List;

public class ShowFullEnterView extends LinearLayout {
    private Context context;
    View userView;
    private LinearLayout bgLayout;
    private GradeLevelView gradeView;
    private TextView nicknameView;
    /**
     * Holds the grade view's params so that each entry can reset and then set its left margin.
     */
    private LinearLayout.LayoutParams gradeParams;
    private PhotoView dotImage;
    /**
     * Created on the first display and reused after that, so its start offset is fixed at
     * creation.
     */
    private Animator slideAnimator;
    /**
     * The user currently on display, passed to the listener both when shown and when dismissed.
     */
    private RoomUser lastUser;
    private Handler handler;
    /**
     * Non-null while the banner is held on screen, and the busy check tests that.
     */
    private CountDownTimer hideTimer;
    private ShowFullListener listener;
    private String enterText;
    private ImageView guardBg;
    public interface ShowFullListener{
        void onUserShown(RoomUser user);
        void onUserDismissed(RoomUser user);
    }



    public ShowFullEnterView(Context context) {
        this(context,null);
    }

    public ShowFullEnterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShowFullEnterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }


    private void initViews(){

        // Inflated without a parent and then added as this layout's only child.
        userView= LayoutInflater.from(context).inflate(R.layout.view_full_enter,null);
        bgLayout=userView.findViewById(R.id.ll_full);
        gradeView= userView.findViewById(R.id.user_grade_level);
        nicknameView= userView.findViewById(R.id.tv_inName);
        dotImage=userView.findViewById(R.id.iv_dot2);
        guardBg=userView.findViewById(R.id.iv_guard_bg);
        addView(userView);

        // This cast requires the grade view's parent in the layout to be a LinearLayout.
        gradeParams=(LayoutParams)gradeView.getLayoutParams();
        DensityUtil.getScreenWidth(context);

        handler=new Handler();
    }

    public void showEnterUser(List<RoomUser> enterQueue,int catIdx) {
        // Without a listener nothing is shown, even when the queue holds users.
        if(enterQueue==null||enterQueue.size()==0||listener==null)return;
        RoomUser user=enterQueue.get(0);
        if(user==null)return;
        // A per-account preference key, "gift_type" joined with the current user's idx, makes
        // every entry be consumed and dismissed without being shown.
        if(SpUtil.getBoolean("gift_type" + AppHolder.getInstance().getUserIdx(),false) && listener!=null){
            enterQueue.remove(user);
            listener.onUserDismissed(user);
            return;
        }
        // The busy check comes before removal, so the head stays queued until the current banner
        // finishes.
        if((slideAnimator != null && slideAnimator.isRunning()) || (hideTimer != null))
            return;
        enterQueue.remove(user);
        dotImage.setVisibility(View.VISIBLE);
        boolean showGuardEnterInfo=false;
        // The views are reused, so the previous entry's guard icon and grade margin are cleared
        // first.
        guardBg.setBackgroundResource(0);
        gradeParams.leftMargin=0;
        // Guard styling applies only when the user guards this anchor, or when catIdx is -1.
        if(user.getGuardType()> 0&&(catIdx==user.getAnchorIdx()||catIdx==-1)){
            if(user.getGuardType()==1) {
                guardBg.setBackgroundResource(R.drawable.guard_enter_silver_icon);
                bgLayout.setBackgroundResource(R.drawable.bg_guard_enter_silver);
                dotImage.setImageResource(0);
                showGuardEnterInfo=true;
            }
            else if(user.getGuardType()==2){
                guardBg.setBackgroundResource(R.drawable.guard_enter_gold_icon);
                bgLayout.setBackgroundResource(R.drawable.bg_guard_enter_gold);
                dotImage.setImageResource(0);
                showGuardEnterInfo=true;
            }
            else if(user.getGuardType()==3 && user.getFansLevel()>=5){
                bgLayout.setBackgroundResource(R.drawable.fans_group_enter);
                dotImage.setImageResource(0);
                showGuardEnterInfo=true;
            }

        }



        if(!showGuardEnterInfo) {
            VipCarInfo info = ConfigManager.getInstance().findVipCar(user.nEnterID);
            if(info!=null&&!info.isGuardEnterInfo()) {
                dotImage.setImageResource(0);
                // Spacing is a percentage of 225dp: with spacing 40 and dp2px(225) giving 450px,
                // the grade view shifts 0.4 × 450 = 180px.
                gradeParams.leftMargin= (int) ((info.getSpacing()/100f) * DensityUtil.dp2px(225));
                if(!CheckUtils.isEmpty(info.getSvga())){
                    // Plays the configured animation in the dot image only when the vehicle has a
                    // non-empty animation URL.
                    dotImage.playWebpWithCallback(
                            info.getSvga(), -1,
                            new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                }
                            });
                }

                // Loads the vehicle background through BackgroundTransformation; if the load
                // fails, the translucent error drawable is used instead.
                Glide.with(context)
                        .load(info.getImg_bg()).apply(new RequestOptions()
                                .error(R.drawable.bg_translucent)
                                .transform(new BackgroundTransformation()))
                        .into(new CustomViewTarget<View, Drawable>(bgLayout) {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                bgLayout.setBackground(resource);
                                if (resource instanceof WebpDrawable) {
                                    WebpDrawable webpDrawable = (WebpDrawable) resource;
                                    // Loops the animated WebP background without end until it is
                                    // stopped when the view is detached.
                                    webpDrawable.setLoopCount(-1);
                                    webpDrawable.start();
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable placeholder) {
                                // Glide passes the error drawable set above, so a failed load
                                // leaves a translucent background.
                                bgLayout.setBackground(placeholder);
                            }

                            // Left empty, so clearing the request leaves the current background in
                            // place.
                            @Override
                            protected void onResourceCleared(Drawable errorDrawable){
                            }

                        });
            }
            else{
                // Neither guard styling nor a usable vehicle: the user is dropped without display
                // and reported as dismissed.
                if(listener!=null)
                    listener.onUserDismissed(user);
                else{
                    showEnterUser(enterQueue,catIdx);
                }
                return;
            }
        }
        // Assigned before the animation starts, so both listener callbacks report this user.
        lastUser=user;


        String toBeStr = user.getNickname();
        // A non-zero goodId takes the place of idx in the 10000 threshold below.
        int theIdx=user.getGoodId() == 0 ? user.getIdx() : user.getGoodId();
        gradeView.bindUser(user);
        // Example: a 9-letter nickname with an id of 8000 gets enter_room3 (longer than 6). With
        // id 20000 and not for-you it gets enter_room2 (more than 5 and at most 9).
        if(theIdx<10000) {
            nicknameView.setTextColor(getResources().getColor(R.color.white));
            if(toBeStr.length()>6) {
                enterText = getResources().getString(R.string.enter_room3);
            }
            else if(toBeStr.length()<=6) {
                enterText = getResources().getString(R.string.enter_room2);
            }
        }else{
            // For ids of 10000 and above, getEnterInfo must not be null.
            if(user.getEnterInfo().getIsForYou()){
                enterText = getResources().getString(R.string.live_enter_for_you);
                nicknameView.setTextColor(getResources().getColor(R.color.enter_for_you));
            }else{
                if (toBeStr.length() > 9) {
                    enterText = getResources().getString(R.string.enter_room3);
                }else if (toBeStr.length() <= 9&&toBeStr.length()>5) {
                    enterText = getResources().getString(R.string.enter_room2);
                }else
                {
                    enterText = getResources().getString(R.string.enter_room1);
                }
                nicknameView.setTextColor(getResources().getColor(R.color.white));
            }
        }
        nicknameView.setText(toBeStr+" "+enterText);
        LayoutParams margin = (LayoutParams)nicknameView.getLayoutParams();
        // A right margin of 40 raw pixels, not dp, with the other margins reset to 0.
        margin.setMargins(0, 0, 40, 0);
        nicknameView.setLayoutParams(margin);


        if (slideAnimator == null) {
            slideAnimator = ObjectAnimator.ofFloat(userView, "translationX", getStartValue(), 0f);
            slideAnimator.setDuration(800);
            slideAnimator.addListener(new AnimatorEventListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    userView.setVisibility(View.VISIBLE);
                    // The shown callback fires 300ms after the slide starts, through the handler
                    // that is cleared on detach.
                    if (listener != null && handler != null)
                        handler.postDelayed(() -> notifyUserShown(), 300);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The hold timer starts only once the slide has finished, so the banner stays
                    // busy during both phases.
                    startHideTimer();
                }

                private void notifyUserShown() {
                    listener.onUserShown(lastUser);
                }
            });
        }
        slideAnimator.start();

    }

    /**
     * In barrage mode 1 the slide starts a full screen width away; otherwise it starts 225dp away.
     */
    private float getStartValue() {
        return BarrageManager.getInstance().getMode() == 1 ?
                DensityUtil.getScreenWidth(context) :
                DensityUtil.dp2px(225);
    }



    private void startHideTimer() {
        hideTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that fall between 3s and 2s remaining select the nickname, and onFinish
                // deselects it.
                if (millisUntilFinished <= 3000 && millisUntilFinished >= 2000) {
                    nicknameView.setSelected(true);
                }

            }

            @Override
            public void onFinish() {
                // hideTimer is nulled before the listener runs, so a listener that calls
                // showEnterUser again passes the busy check.
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }
                userView.setVisibility(View.GONE);
                dotImage.setImageResource(0);
                if(listener!=null)
                    listener.onUserDismissed(lastUser);
                nicknameView.setSelected(false);
            }
        }.start();
    }

    /**
     * Cancels the timer without hiding the banner or notifying the listener, and unblocks the next
     * entry.
     */
    public void cancelHideTimer(){
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    public boolean isHideTimerRunning(){
        return hideTimer!=null;
    }


    public void setShowFullListener(ShowFullListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a shown-notification that is still pending, so the listener is not called after
        // detach.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);

        Drawable background = bgLayout.getBackground();
        // Only an animated WebP background is stopped and removed; other backgrounds stay as they
        // are.
        if(background instanceof WebpDrawable){
            ((WebpDrawable) background).stop();
            bgLayout.setBackground(null);
        }
    }
}
