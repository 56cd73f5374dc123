/*
 * Plays a countdown of 3, 2, 1 and then the R.string.miao text. Each call shows the current value,
 * grows the text from 40 to 140 while fading alpha from 1 to 0.2 over a second, then drops alpha
 * to 0. The set's end callback calls startCountdown again. The call after the 0 step notifies the
 * CountdownListener and resets the counter to 3, so one countdown is four animated steps followed
 * by the callback.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.MobileRoom.listeners.CountdownListener;

public class CountAnimatorView extends LinearLayout {

    private TextView countText;
    private CountdownListener listener;
    /**
     * Filled in on every measure pass from the measured size.
     */
    private int measuredWidth, measuredHeight;
    /**
     * Value shown on the next step; it runs from 3 down to -1, and -1 ends the sequence.
     */
    private int countdown;

    public CountAnimatorView(Context context) {
        this(context, null);
    }

    public CountAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.count_animator_view, this, true);
        countText = (TextView) rootView.findViewById(R.id.text);
        countdown = 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
        // 记录这个View的宽高
    }

    public void startCountdown() {

        // Reached on the call after the 0 step. The listener must have been set by then, because
        // it is called without a null check.
        if (countdown < 0) {
            listener.onCountdownEnd();
            // The reset lets the same view run another countdown later.
            countdown = 3;
        } else {
            if (countdown == 0) {
                countText.setText(R.string.miao);
            } else {
                countText.setText("" + countdown);
            }
            // "textSize" animates TextView.setTextSize(float), which reads the values as sp.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(countText, "textSize", 40, 140).setDuration(1000);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(countText, "alpha", 1, 0.2f).setDuration(1000);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(countText, "alpha", 0.2f, 0).setDuration(1);
            AnimatorSet animatorSet = new AnimatorSet();
            // Size and fade run together for 1000 ms, then the 1 ms step takes alpha from 0.2 to
            // 0.
            animatorSet.play(animator1).with(animator2).before(animator3);
            animatorSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //动画结束后再去进行一次递归调用动画最多经历4个执行周期
                    startCountdown();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
            // Decremented right after start and before the end callback, so the next call sees the
            // next value: showing 3 leaves 2.
            countdown--;
        }


    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }
}
