/*
 * Shows a guard barrage built from a plain Barrage. onFinishInflate caches the content text and
 * its container. bind sets the text and chooses gold or silver styling from getGuardId.
 * getContentWidth measures the stored barrage's content, so bind must have run with a non-null
 * barrage first.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.barrageview.BaseBarrageLayout;
import com.tg.live.entity.Barrage;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.DensityUtil;

public class BarrageVoiceGuardLayout extends BaseBarrageLayout<Barrage> {

    private Barrage barrage;
    private LinearLayout awardLayout;
    private TextView contentText;
    private BarrageLayoutFactory.BarrageListener barrageListener;

    public BarrageVoiceGuardLayout(Context context) {
        this(context, null);
    }

    public BarrageVoiceGuardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageVoiceGuardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBarrageListener(BarrageLayoutFactory.BarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    @Override
    protected void onFinishInflate() {
        contentText = (TextView) findViewById(R.id.tv_ad);
        awardLayout = (LinearLayout) findViewById(R.id.rl_award);
        super.onFinishInflate();
    }

    @Override
    public void bind(Barrage barrage) {
        if (barrage == null)
            return;

        // Stored for getContentWidth. A null argument returns early and keeps the previous
        // barrage.
        this.barrage = barrage;
        String content = barrage.getContent();
        contentText.setText(content);
        // Guard id 2 gets gold and id 1 silver. Other ids keep the view's current background and
        // text color.
        if (barrage.getGuardId() == 2) {
            awardLayout.setBackgroundResource(R.drawable.barrage_gold_guard);
            contentText.setTextColor(getResources().getColor(R.color.guardGoldColor));
        } else if (barrage.getGuardId() == 1) {
            awardLayout.setBackgroundResource(R.drawable.barrage_silver_guard);
            contentText.setTextColor(getResources().getColor(R.color.guardSilverColor));
        }
    }

    @Override
    public float getContentWidth() {
        // Returns a fixed 100dp plus the measured content width. For example, if dpToPx(100) gives
        // 300 and the text measures 120px, the result is 420.
        int w = DensityUtil.dpToPx(100.0F);
        Rect rect = new Rect();
        contentText.getPaint().getTextBounds(barrage.getContent(), 0, barrage.getContent().length(), rect);
        return w + rect.width();
    }
}
