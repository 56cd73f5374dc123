/*
 * Plays a countdown in a centered layout inflated from view_count_animator, in one of two styles.
 * startCountdown grows and fades a number in the text view, while startWithCount scales one image
 * per number in the image view. Each style chains itself through the AnimatorSet's end listener,
 * which calls back into its step method, and each step decrements remainingCount after starting
 * the set. At zero the listener's onFinish runs and the count is reset. cancelAnimation and
 * startWithCount remove the listeners before cancelling, so a cancelled set does not advance the
 * count.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.listener.CountFinishListener;
import com.tg.live.util.ResourcesIndentifierUtils;

public class CountAnimatorView extends LinearLayout {

    /**
     * Count used at construction, and restored after startCountdown finishes or cancelAnimation
     * runs.
     */
    public static final int DEFAULT_COUNT = 3;
    private TextView textView;
    private ImageView imageView;

    /**
     * Next number to show; each step lowers it right after starting the set, so the end callback
     * already sees the following value.
     */
    private int remainingCount = DEFAULT_COUNT;
    private int initialCount = DEFAULT_COUNT;

    /**
     * Holds the set in use, or null after a cancel or finish; startCountdown builds a new set for
     * each number, while the image countdown reuses one set.
     */
    private AnimatorSet animatorSet;
    private CountFinishListener listener;


    public CountAnimatorView(Context context) {
        this(context, null);
    }

    /**
     * 初始化
     */
    public CountAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_count_animator, this, true);
        textView = rootView.findViewById(com.Zalveren.ChatRoom.R.id.text);
        imageView = rootView.findViewById(R.id.iv);
    }

    /**
     * 开始倒数动画
     */
    public void startCountdown() {
        // Each pass shows remainingCount, grows the text from 40 to 140 while fading it to 0.2
        // over a second, then drops alpha to 0 in 1 ms; the end callback re-enters here. From 3
        // the text shows 3, 2 and 1, and the fourth call finds 0, calls onFinish and resets to
        // DEFAULT_COUNT.
        if (remainingCount <= 0) {
            animatorSet = null;
            listener.onFinish();
            remainingCount = DEFAULT_COUNT;
            return;
        }
        textView.setText(String.valueOf(remainingCount));
        ObjectAnimator sizeAnimator = ObjectAnimator.ofFloat(textView, "textSize", 40, 140).setDuration(1000);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1, 0.2f).setDuration(1000);
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(textView, "alpha", 0.2f, 0f).setDuration(1);
        animatorSet = new AnimatorSet();
        animatorSet.play(sizeAnimator).with(alphaAnimator).before(alphaAnimator1);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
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
        remainingCount--;
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        if (animatorSet != null) {
            // Listeners are removed first because cancel on a started animator also fires
            // onAnimationEnd, which would otherwise start the next step.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
            remainingCount = DEFAULT_COUNT;
        }
    }

    public void setListener(CountFinishListener listener) {
        this.listener = listener;
    }

    public void startWithCount(int count) {
        remainingCount = count;
        this.initialCount = count;
        // Only a running set is torn down; an idle set left from an earlier run stays and is
        // reused by setupScaleAnimator.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        imageView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
        setupScaleAnimator(imageView);
        showNextNumber();
    }

    // Private method to display the numbers
    private void showNextNumber() {
        // If the count is less than or equal to zero, notify the listener and stop
        if (remainingCount <= 0) {
            // With startWithCount(2), the images for 2 and 1 play, and the third call lands in
            // this branch, notifying the listener if one is set.
            if (listener != null) {
                listener.onFinish();
            }
            // Reset remainingCount for the next cycle
            remainingCount = initialCount;
            return;
        }
        // Ensure the animation is ready before starting it
        if (animatorSet != null) {
            // Set the image based on the current count number
            imageView.setImageResource(ResourcesIndentifierUtils.getDoubleTime(remainingCount));
            // Start the scale animation
            animatorSet.start();
            // Decrement the count for the next transition
            remainingCount--;
        }
    }

    // Initialize the animator
    private void setupScaleAnimator(View view) {
        // The set is built only once, with a single end listener that calls showNextNumber, so
        // reusing it never adds more listeners; each number takes about 1001 ms.
        if (animatorSet == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f).setDuration(1000);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f).setDuration(1000);
            // Stay fully visible while scaling, then hide
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f).setDuration(1000);
            // The 1 ms fade leaves the image transparent between numbers, and the next start of
            // fadeOut sets alpha back to 1.
            ObjectAnimator fadeOut1 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(1);
            animatorSet = new AnimatorSet();
            animatorSet.play(scaleX).with(scaleY).with(fadeOut).before(fadeOut1);
            // Set up the animator listener to move to the next number
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // No action needed
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Proceed to the next number after the animation completes
                    showNextNumber();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        // Set the view as the target for the animator
        animatorSet.setTarget(view);
    }
}
