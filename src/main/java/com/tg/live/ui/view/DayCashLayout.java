package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;

/**
 * The pile of coins of the sign-in reward: each step lays one coin an eighth of the cash
 * picture's height above the last; the eighth step ends the animation.
 */
public class DayCashLayout extends FrameLayout {
    private static final int STEPS = 8;
    private DayCashListener listener;
    private int steps;

    public DayCashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDayListener(DayCashListener listener) {
        this.listener = listener;
    }

    public void addSb(int cashHeight) {
        ImageView coin = new ImageView(getContext());
        coin.setImageResource(R.drawable.coin);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = steps * cashHeight / STEPS;
        addView(coin, params);
        if (++steps == STEPS && listener != null) {
            listener.onDayAnimationEnd();
        }
    }

    public interface DayCashListener {
        void onDayAnimationEnd();
    }
}
