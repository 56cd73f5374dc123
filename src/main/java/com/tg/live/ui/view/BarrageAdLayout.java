/*
 * Shows an advertisement barrage. onFinishInflate caches the ad text view and its background
 * container. bind fills them from an AdBarrage and makes the whole view its own click listener,
 * and onClick opens the ad's link in WebActivity. getContentWidth and onClick both read the stored
 * barrage, so they only give meaningful results after a successful bind.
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
import com.tg.live.entity.AdBarrage;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.DensityUtil;

public class BarrageAdLayout extends BaseBarrageLayout<AdBarrage> implements View.OnClickListener {

    private AdBarrage adBarrage;
    private TextView adText;
    private LinearLayout awardLayout;
    private BarrageLayoutFactory.BarrageListener barrageListener;

    public BarrageAdLayout(Context context) {
        this(context, null);
    }

    public BarrageAdLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBarrageListener(BarrageLayoutFactory.BarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    @Override
    protected void onFinishInflate() {
        adText = (TextView) findViewById(R.id.tv_ad);
        awardLayout = (LinearLayout) findViewById(R.id.rl_award);
        super.onFinishInflate();
    }

    @Override
    public void bind(AdBarrage adBarrage) {
        if (adBarrage == null)
            return;

        // Stored for getContentWidth and onClick. A null argument returns early above, so the
        // previously bound barrage stays in place.
        this.adBarrage = adBarrage;
        String content = adBarrage.getContent();
        awardLayout.setBackground(getResources().getDrawable(R.drawable.app_barrage_ad));
        adText.setText(content);
        setOnClickListener(this);
    }

    @Override
    public float getContentWidth() {
        // Adds a fixed 100dp to the measured pixel width of the content. For example, if
        // dpToPx(100) gives 300 and the text measures 180px, the result is 480.
        int w = DensityUtil.dpToPx(100.0F);
        Rect rect = new Rect();
        adText.getPaint().getTextBounds(adBarrage.getContent(), 0, adBarrage.getContent().length(), rect);
        return w + rect.width();
    }

    @Override
    public void onClick(View v) {
        if (adBarrage == null)
            return;

        // Type 4 ads open nothing on click; every other type opens its link address.
        if (adBarrage.getType() != 4) {
            WebActivity.open(getContext(), adBarrage.getLinkAddress());
        }
    }
}
