package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tg.live.listener.InterceptGiftListener;

import java.util.HashSet;
import java.util.Set;

/**
 * The room's gift-interception banner (inflated from the vs_intercept_gf stub): it shows how many
 * gifts can be intercepted and hides when there are none. The voice room adds and removes them by
 * seat position; the live room sets the count.
 */
public class InterceptGiftBanner extends AppCompatTextView {
    private final Set<Integer> positions = new HashSet<>();
    private InterceptGiftListener listener;

    public InterceptGiftBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptGiftListener(InterceptGiftListener listener) {
        this.listener = listener;
    }

    public void addGift(int position) {
        positions.add(position);
        setCount(positions.size());
    }

    public void removeGift(int position) {
        positions.remove(position);
        setCount(positions.size());
    }

    public void setCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateCount(int count) {
        setCount(count);
    }

    public void reset() {
        positions.clear();
        setCount(0);
    }
}
