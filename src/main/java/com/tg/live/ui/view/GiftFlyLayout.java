package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;

/**
 * The voice room's gift flight: a gift icon rises from the height of the gift channel that
 * showed it and fades out. The user's own gifts fly in a burst (the host calls playSelfEffect
 * repeatedly), other users' gifts once.
 */
public class GiftFlyLayout extends FrameLayout {

    public GiftFlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playOtherEffect(int locationY) {
        fly(locationY, 0);
    }

    public void playSelfEffect(int locationY) {
        fly(locationY, (float) (Math.random() - 0.5) * getWidth() / 2);
    }

    private void fly(int locationY, float dx) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.ic_voice_gift);
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        icon.setTranslationY(locationY - origin[1]);
        icon.setTranslationX(getWidth() / 2f);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        icon.animate().translationYBy(-getHeight() / 3f).translationXBy(dx).alpha(0f).setDuration(1500L)
                .withEndAction(() -> removeView(icon)).start();
    }
}
