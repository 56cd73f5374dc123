/*
 * Shows another user's sticker from RoomStickerInfo: an image by paper id, a text, and a position
 * scaled from fractional coordinates to the screen size. bindSticker hides the view when the
 * sticker is not in use or belongs to an anchor other than the one watched in the room. The
 * vertical position is clamped to the range given through setYRange; both bounds start at 0, so
 * until it is called every top becomes 0.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomStickerInfo;
import com.tg.live.entity.StickerDataManager;
import com.tg.live.util.DensityUtil;

public class StickerUserShowConstrainLayout extends ConstraintLayout {
    private TextView stickerText;
    private PhotoView headerImage;

    private int screenHeight;
    private int screenWidth;
    private int minY;
    private int maxY;

    public StickerUserShowConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerUserShowConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerUserShowConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        stickerText = findViewById(R.id.tv_sticker);
        headerImage = findViewById(R.id.iv_sticker_header);
        screenHeight = DensityUtil.getScreenHeight(getContext());
        screenWidth = DensityUtil.getScreenWidth(getContext());
    }

    public void bindSticker(RoomStickerInfo data, MobileRoom mobileRoom) {
        // A usestate of 0 or an anchor other than the watched one hides the view.
        if (data.getUsestate() == 0 || data.getAnchoridx() != mobileRoom.getWatchAnchorId())
            setVisibility(GONE);
        else {
            setVisibility(VISIBLE);
            setStickerBg(data.getPaperid());
            setStickerText(data.getPapercontent());
            setLocation(data);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void setStickerBg(int paperid) {
        headerImage.setImage(StickerDataManager.getInstance().findStickerById(paperid).getPic2());
    }

    private void setStickerText(String papercontent) {
        // The size is chosen even for empty text: over 8 characters gives 12 sp, otherwise 14 sp.
        if (papercontent != null && papercontent.length() > 8)
            stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        else
            stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Empty or null content leaves the previous text in place.
        if (TextUtils.isEmpty(papercontent))
            return;
        stickerText.setText(papercontent);
    }

    private void setLocation(RoomStickerInfo data) {
        float xPx = (float) (data.getX() * 1.0);
        float yPx = (float) (data.getY() * 1.0);
        // E.g. x 0.5 on a 1080 px wide screen gives 540 px.
        int windowWidth = (int) (xPx * screenWidth);
        int windowHeight = (int) (yPx * screenHeight);
        if (windowHeight < minY) {
            windowHeight = minY;
        }
        if (windowHeight > maxY) {
            windowHeight = maxY;
        }
        // Copied into a final local so the lambda can capture it.
        int finalWindowHeight = windowHeight;
        // Posted, so the move runs on a later message loop turn.
        post(()->moveTo(windowWidth, finalWindowHeight));
    }

    private void moveTo(int xPx, int yPx) {
        // Translation shifts the view from its laid-out spot, so these offsets add to the layout
        // position.
        setTranslationX(xPx);
        setTranslationY(yPx);
    }

    public void setYRange(int minY, int maxY) {
        this.maxY = maxY;
        this.minY = minY;
    }
}
