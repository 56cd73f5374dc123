/*
 * Shows a guard announcement barrage. onFinishInflate caches the content text view and its
 * background container. bind sets the content and picks gold or silver background and text color
 * from the guard id. getContentWidth measures the stored barrage's content, not the view's current
 * text.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.barrageview.BaseBarrageLayout;
import com.tg.live.entity.GuardBarrage;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.DensityUtil;

public class BarrageGuardLayout extends BaseBarrageLayout<GuardBarrage> {

    private GuardBarrage guardBarrage;
    private LinearLayout awardLayout;
    private TextView contentText;
    private BarrageLayoutFactory.BarrageListener barrageListener;

    public BarrageGuardLayout(Context context) {
        this(context, null);
    }

    public BarrageGuardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageGuardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void bind(GuardBarrage guardBarrage) {
        if (guardBarrage == null)
            return;

        // Stored for getContentWidth. A null argument leaves the earlier barrage in place.
        this.guardBarrage = guardBarrage;
        String content = guardBarrage.getContent();
        contentText.setText(content);
        // Id 2 gets gold styling and id 1 silver. Any other id leaves the view's current
        // background and text color unchanged.
        if (guardBarrage.getGuardid() == 2) {
            awardLayout.setBackgroundResource(R.drawable.barrage_gold_guard);
            contentText.setTextColor(getResources().getColor(R.color.guardGoldColor));
        } else if(guardBarrage.getGuardid() == 1){
            awardLayout.setBackgroundResource(R.drawable.barrage_silver_guard);
            contentText.setTextColor(getResources().getColor(R.color.guardSilverColor));
        }
    }

    @Override
    public float getContentWidth() {
        // Returns a fixed 100dp plus the measured content width. For example, if dpToPx(100) gives
        // 300 and the text measures 150px, the result is 450.
        int w = DensityUtil.dpToPx(100.0F);
        Rect rect = new Rect();
        contentText.getPaint().getTextBounds(guardBarrage.getContent(), 0, guardBarrage.getContent().length(), rect);
        return w + rect.width();
    }
}
