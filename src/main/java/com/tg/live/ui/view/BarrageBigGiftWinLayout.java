/*
 * Shows a gift-win barrage: the sender, a localized "to" line with the recipient, a count image,
 * the gift's unit and name, and the gift icon. bind looks up each child view by id on every call
 * instead of caching them. getContentWidth measures the stored barrage's content with the sender
 * name's paint, so bind must have stored a barrage before the width is asked for.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.barrageview.BaseBarrageLayout;
import com.tg.live.entity.Barrage;
import com.tg.live.manager.GiftManager2;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.DensityUtil;

public class BarrageBigGiftWinLayout extends BaseBarrageLayout<Barrage> {

    private Barrage barrage;
    private BarrageLayoutFactory.BarrageListener barrageListener;

    public BarrageBigGiftWinLayout(Context context) {
        this(context, null);
    }

    public BarrageBigGiftWinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageBigGiftWinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBarrageListener(BarrageLayoutFactory.BarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void bind(Barrage barrage) {
        if (barrage == null)
            return;

        // Kept only for getContentWidth, which measures this barrage's content.
        this.barrage = barrage;
        TextView name = (TextView) findViewById(R.id.tv_send_name);
        name.setText(barrage.getFromName());

        TextView to_name = (TextView) findViewById(R.id.tv_to_name);
        // Built as two spaces, the localized "to" string, one space, and the recipient name.
        to_name.setText("  " + getContext().getString(R.string.toUser) + " " + barrage.getToName());

        // count drawables are consecutive resource ids, offset by the gift count
        ImageView iv_count = (ImageView) findViewById(R.id.iv_gift_count);
        // For a gift count of 3, this resolves the id R.mipmap.gift_count_0 + 3.
        iv_count.setImageDrawable(
                getContext().getResources().getDrawable(barrage.getGift().getCount() + R.mipmap.gift_count_0));

        TextView giftdesc = (TextView) findViewById(R.id.tv_gift_name);
        giftdesc.setText(barrage.getGift().getUnit() + barrage.getGift().getName());

        ImageView gift_image = (ImageView) findViewById(R.id.gift_image);
        // Asks GiftManager2 for the icon file path of this gift, then decodes that file into the
        // bitmap shown.
        gift_image.setImageBitmap(
                GiftManager2.decodeBitmap(GiftManager2.getInstance().giftIconPath(barrage.getGift())));
    }

    @Override
    public float getContentWidth() {
        int w = DensityUtil.dpToPx(87.0F);
        Rect rect = new Rect();
        TextView name = (TextView) findViewById(R.id.tv_send_name);
        name.getPaint().getTextBounds(barrage.getContent(), 0, barrage.getContent().length(), rect);
        // Sums a fixed 87dp, the measured content width and a further fixed 130dp. For example,
        // with 87dp = 174px, 130dp = 260px and text of 200px, the result is 634.
        return w + rect.width() + DensityUtil.dpToPx(130.0F);
    }
}
