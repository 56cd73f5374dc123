/*
 * Shows a non-negative integer as a row of digit wheels, one per decimal digit from left to right.
 * setNum decides whether the change should scroll or bounce. updateDigits then adds or removes
 * wheels at the front to match the new digit count, and turns the remaining wheels to their
 * digits. Front wheels added during growth get their digits later, from the layout-change listener
 * once layout has run. The listener is notified after a 500 ms delay for scrolling updates, or at
 * the end of the bounce animation for the others. Hiding the view resets every wheel to 0.
 */
package com.Zalveren.ChatRoom.ui.view.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NumView extends LinearLayout {
    /**
     * -1 means no number shown yet; updateDigits counts this as zero existing digits.
     */
    private int num = -1;
    private List<WheelView> wheels = new ArrayList<>();
    private boolean animate;//是否滚动
    private LinearLayout.LayoutParams itemParams;
    private Context context;
    private int previousNum;
    /**
     * Holds the digit-count change from the last length change: positive after growth, negative
     * after shrinking. It is kept between calls and read by the layout listener.
     */
    private int extraDigits;
    private OnAnimatorListener animatorListener;

    public NumView(Context context) {
        this(context, null);
    }

    public NumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        itemParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 16f), LinearLayout.LayoutParams.WRAP_CONTENT);
        setOrientation(HORIZONTAL);
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener fills the front wheels added by growth, once the child count equals
                // the new digit count. For 99 → 100, the new leading wheel gets its 1 here.
                // extraDigits keeps its value, so later layouts also re-apply those leading
                // digits.
                if (num >= 0) {
                    int count = getChildCount();
                    int newCount = String.valueOf(num).length();
                    if (extraDigits > 0 && extraDigits <= newCount && count == newCount) {
                        for (int i = 0; i < extraDigits; i++) {
                            if (i < newCount) {
                                ((WheelView) getChildAt(i)).setDigit(Integer.valueOf(String.valueOf(num).substring(i, i + 1)), animate, false);
                            }
                        }
                    }

                }

            }
        });
    }

    public void setNum(int num) {

        previousNum = this.num;
        this.num = num;
        if (getVisibility() == VISIBLE) {
            //超过9才滚动
            animate = (num - previousNum) > 9 ;
        } else {
            // Coming back from hidden, the wheels were reset to 0 by setVisibility, so the rule
            // compares the number itself: 12 scrolls and 7 bounces.
            setVisibility(VISIBLE);
            animate = num > 9;
        }

        //进行数字更新
        updateDigits(num, previousNum, animate);
        if (animate) {
            // new Handler() binds to the calling thread's Looper, so setNum must run on a thread
            // that has one, such as the main thread.
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (animatorListener != null) animatorListener.onAnimationDone();
                }
            }, 500);
        } else {
            playBounceAnimation();//播放特效动画
        }


    }

    private synchronized void updateDigits(int num, int previousNum, boolean animate) {
        //范围控制
        if (num < 0) {
            return;
        }

        //String.valueOf将数字转化为字符串
        final String newNumString = String.valueOf(num);
        final String prNumString = String.valueOf(previousNum);
        final int numDigit = newNumString.length();
        // With no previous number, every new digit counts as growth from an empty row.
        final int prNumDigit = (previousNum == -1) ? 0 : prNumString.length();

        //从末尾开始向前计数，共应转动几位
        final int changedDigit = countChangedDigits(num, previousNum);

        //位数相同
        if (numDigit == prNumDigit) {
            final int count = wheels.size();
            for (int i = 0; i < count; i++) {
                // 遍历所有位数
                if (i < numDigit) {
                    // i开始，有效位取一位，转动包含有效位
                    wheels.get(i).setDigit(Integer.valueOf(newNumString.substring(i, i + 1)), animate, (count - i) <= changedDigit);

                }
            }
        } else if (numDigit > prNumDigit) {
            //位数增大
            extraDigits = numDigit - prNumDigit;
            //填充不足位，填满转轮，通过wheels.size() <= numDigit 保证相同
            for (int j = 0; j < extraDigits && wheels.size() <= numDigit; j++) {
                // New wheels are inserted at index 0 in both the list and the layout, so list
                // index, child index and digit position from the left stay equal.
                wheels.add(j, createWheel());
                addView(wheels.get(j), j);
            }

            final int count1 = wheels.size();
            //  遍历进行格式化转动，进入if者变动了，else不动不转。
            for (int i = 0; i < count1; i++) {
                // The front extraDigits wheels are skipped here because the layout listener sets
                // them. For 99 → 100, wheels 1 and 2 get 0 and 0, each with the flag true.
                if (i >= extraDigits) {
                    //进入if者 i >= extraDigits 遍历到所有有用变动位，
                    // 追加部分在前面，所以去掉if里面的于无关部分。
                    if (i < numDigit) {
                        wheels.get(i).setDigit(Integer.valueOf(newNumString.substring(i, i + 1)), animate, (count1 - i) <= changedDigit);
                    }
                }
            }
        } else {
            //位数缩小
            extraDigits = numDigit - prNumDigit;
            // Shrinking drops leading wheels. For 120 → 45, one wheel is removed and the two left
            // get 4 and 5, flagged true and using the animate field.
            for (int k = 0; k < -extraDigits; k++) {
                removeViewAt(0);
                wheels.remove(0);
            }
            for (int l = 0; l < wheels.size(); l++) {
                if (l < numDigit) {
                    wheels.get(l).setDigit(Integer.valueOf(newNumString.substring(l, l + 1)), this.animate, true);
                }
            }
        }

    }

    private int countChangedDigits(int num, int previousNum) {
        // Returns -1 when the number fell or is negative, so no wheel is flagged. Equal numbers of
        // the same length also return -1, because no digit increases.
        int changedDigit = -1;
        if (num >= 0 && num >= previousNum) {
            String nStr = String.valueOf(num);
            String pStr = String.valueOf(previousNum);
            int nLen = nStr.length();
            int pLen = pStr.length();
            if (previousNum < 0) {
                changedDigit = nLen;
            } else if (nLen == pLen) {
                for (int i = 0; i < nLen; i++) {
                    int newD = Integer.valueOf(nStr.substring(i, i + 1));
                    int preD = Integer.valueOf(pStr.substring(i, i + 1));
                    if (newD > preD) {
                        // The first digit from the left that grew sets the count. For 1234 → 1254
                        // this is i = 2, giving 4 - 2 = 2.
                        changedDigit = (nLen - i);
                        break;
                    }
                }
            } else {
                if (nLen > pLen) {
                    // A longer number counts every digit as changed, for example 99 → 100 gives 3.
                    changedDigit = nLen;
                }
            }
        }
        return changedDigit;
    }

    /**
     * 回弹特效
     */
    private void playBounceAnimation() {
        // Both axes scale from 2× down to 0.8× and settle at 1× over 200 ms, as one combined set.
        ObjectAnimator bounceAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", 2f, 0.8f, 1f);
        ObjectAnimator bounceAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", 2f, 0.8f, 1f);

        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(bounceAnimatorX).with(bounceAnimatorY);
        bouncer.setDuration(200);
        bouncer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorListener != null) {
                    //回弹结束
                    animatorListener.onAnimationDone();
                }
            }
        });
        bouncer.start();
    }

    private WheelView createWheel() {
        WheelView wheelView = new WheelView(context);
        wheelView.setLayoutParams(itemParams);
        // Each wheel cycles through 0 to 9, shows one item and is 16 dp wide. Wheels are disabled,
        // so only code can turn them.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(0, 9);
        numericWheelAdapter.setContext(context);
        wheelView.setAdapter(numericWheelAdapter);
        wheelView.setCyclic(true);//连接
        wheelView.setVisibleItems(1);//可见item
        wheelView.setEnabled(false);//不可点击
        wheelView.setInterpolator(new AccelerateDecelerateInterpolator());//动画
        return wheelView;
    }

    /**
     * 隐藏时将所有滚轮复位到0
     */
    @Override
    public void setVisibility(int visibility) {
        // Any state other than VISIBLE resets every wheel to 0. setNum depends on this when it
        // shows the view again.
        if (visibility != VISIBLE) {
            for (WheelView obj : wheels) {
                obj.setCurrentItem(0);
            }
        }
        super.setVisibility(visibility);
    }

    public void setOnAnimatorListener(OnAnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public interface OnAnimatorListener {
        void onAnimationDone();
    }
}
