package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class SbLayout extends android.widget.RelativeLayout {

    public SbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One coin starts at height y (the gift channel's) on a random column and falls out of the layout. */
    public void addMoney(int y) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        android.widget.ImageView coin = new android.widget.ImageView(getContext());
        coin.setImageResource(com.Zalveren.ChatRoom.R.drawable.coin);
        int size = com.tg.live.util.DensityUtil.dp2px(20.0F);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = random.nextInt(Math.max(getWidth() - size, 1));
        params.topMargin = y - location[1];
        addView(coin, params);
        coin.animate().translationY(getHeight() - params.topMargin).alpha(0.0F)
                .setDuration(1000L + random.nextInt(500))
                .withEndAction(() -> removeView(coin)).start();
    }

    /** Another user's gift: a few coins fall from height y. */
    public void dropMoney(int y) {
        for (int i = 0; i < 5; i++) {
            addMoney(y);
        }
    }

    private final java.util.Random random = new java.util.Random();
}
