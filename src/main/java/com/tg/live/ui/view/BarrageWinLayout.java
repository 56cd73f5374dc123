/*
 * Displays award, game and other result barrages. onFinishInflate caches the award container,
 * makes it the click target and caches the text view. bind picks the container's background from
 * the barrage type, and getContentWidth adds padding that depends on the type. A click on the
 * container is forwarded as an expiry only for type 11 barrages, behind a rapid-click check.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.barrageview.BaseBarrageLayout;
import com.tg.live.entity.Barrage;
import com.tg.live.manager.GiftManager2;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.ClickThrottle;
import com.tg.live.util.DensityUtil;

public class BarrageWinLayout extends BaseBarrageLayout<Barrage> implements View.OnClickListener {

    protected TextView contentText;
    protected LinearLayout awardLayout;
    /**
     * Protected, like the two views above, so subclasses can reach the bound barrage.
     */
    protected Barrage barrage;
    private BarrageLayoutFactory.BarrageListener barrageListener;

    public BarrageWinLayout(Context context) {
        this(context, null);
    }

    public BarrageWinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageWinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBarrageListener(BarrageLayoutFactory.BarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        awardLayout = (LinearLayout) findViewById(R.id.rl_award);
        // The listener is set on the award container, not on the whole layout, so only taps on
        // that container reach onClick.
        awardLayout.setOnClickListener(this);
        contentText = (TextView) findViewById(R.id.tv_award);
    }

    @Override
    public void bind(Barrage barrage) {
        if (barrage == null)
            return;

        this.barrage = barrage;
        // Type 2 gets the award background and type 4 the game background. Every other type,
        // including 11, gets the third background.
        if (barrage.getType() == 2) {//中奖
            GiftManager2.getInstance().findGift(barrage.getGiftId());
            awardLayout.setBackground(getResources().getDrawable(R.drawable.app_barrage_award));
        } else if (barrage.getType() == 4) {//游戏
            awardLayout.setBackground(getResources().getDrawable(R.drawable.app_barrage_game));
        } else {
            awardLayout.setBackground(getResources().getDrawable(R.drawable.app_barrage_jiehu));
        }
        // Made visible on every bind.
        awardLayout.setVisibility(View.VISIBLE);
        contentText.setText(barrage.getContent());

    }

    @Override
    public float getContentWidth() {
        // Type 2 adds 21dp to 55dp plus the text width; every other type adds 90dp instead. For
        // example, with 200px of text and dpToPx giving 110, 42 and 180, type 2 returns 352 and
        // other types return 490.
        int w = DensityUtil.dpToPx(55.0F);
        if (barrage.getType() == 2) {
            Rect rect = new Rect();
            contentText.getPaint().getTextBounds(contentText.getText().toString(), 0, contentText.getText().toString().length(), rect);
            int a = rect.width();
            return w + a + DensityUtil.dpToPx(21.0F);
        } else {
            Rect rect = new Rect();
            contentText.getPaint().getTextBounds(contentText.getText().toString(), 0, contentText.getText().toString().length(), rect);
            int a = rect.width();
            return w + a + DensityUtil.dpToPx(90.0F);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // Only type 11 barrages with a listener set trigger onBarrageExpired; clicks on other
        // types do nothing.
        if (barrageListener != null) {
            if (barrage != null && (barrage.getType() == 11)) {
                barrageListener.onBarrageExpired(barrage);
            }
        }
    }
}
