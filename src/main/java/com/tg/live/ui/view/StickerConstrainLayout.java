/*
 * Shows the user's own sticker, a background image chosen by id plus a short text, and reports its
 * position over the socket. The sticker id and text are stored in SpUtil under keys prefixed with
 * the current user index, so setSticker, the load methods, the close button and
 * sendPositionDelayed all share that stored state. Child views are bound in onFinishInflate, so
 * the public methods that touch them need inflation to have finished. Tapping the text or image
 * shows the close button and notifies the listener; tapping close schedules a position-0 report,
 * resets the stored values and notifies the listener.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.StickerDataManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.SpUtil;
import com.zalveren.packet.TextPacket;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StickerConstrainLayout extends ConstraintLayout implements View.OnClickListener {
    private TextView stickerText;
    private PhotoView headerImage;
    private ImageView closeButton;
    /**
     * Stays 1 until setSticker or loadSticker assigns an id.
     */
    private int stickerId = 1;
    private OnStickerClickListener clickListener;

    public StickerConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        stickerText = findViewById(R.id.tv_sticker);
        headerImage = findViewById(R.id.iv_sticker_header);
        closeButton = findViewById(R.id.iv_sticker_close);
        stickerText.setOnClickListener(this);
        headerImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setSticker(int stickerId, String text) {
        this.stickerId = stickerId;
        // The text is saved before it is shown, because sendPositionDelayed reads the stored value
        // and not the TextView.
        SpUtil.putString(AppHolder.getInstance().getUserIdx() + "sticker_text", text);
        headerImage.setImage(StickerDataManager.getInstance().findStickerById(stickerId).getPic2());
        // Over 8 characters gives 12 sp, otherwise 14 sp; null text also gets 14 sp.
        if (text != null && text.length() > 8)
            stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        else
            stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stickerText.setText(text);
    }

    public void refresh() {
        loadSticker();
        loadStickerText();
    }

    public void loadSticker() {
        // Gives -1 when no id has been stored for this user.
        stickerId = SpUtil.getInt(AppHolder.getInstance().getUserIdx() + "sticker_id_bg", -1);
        headerImage.setImage(StickerDataManager.getInstance().findStickerById(stickerId).getPic2());
    }

    public void loadStickerText() {
        String stickerText = SpUtil.getString(AppHolder.getInstance().getUserIdx() + "sticker_text",
                getContext().getString(R.string.sticker_default_text));
        if (stickerText.length() > 8)
            this.stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        else
            this.stickerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.stickerText.setText(stickerText);
        // Reports position 1 with no delay after the text is reloaded.
        sendPositionDelayed(1, false);
    }

    public void setIvStickerCloseShow(int visibility) {
        if (closeButton != null)
            closeButton.setVisibility(visibility);
    }

    public void sendPositionDelayed(final int position, boolean withClose) {
        if (headerImage == null)
            return;
        // A 5000 ms delay on close, otherwise 0; both go through postDelayed, so the report never
        // runs inside the current call.
        int delayTime = withClose ? 5 * 1000 : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs, so changes made during the delay are included; on
                // close this is the default text stored right after scheduling.
                String stickerText = SpUtil.getString(AppHolder.getInstance().getUserIdx() + "sticker_text",
                        getContext().getString(R.string.sticker_default_text));
                // Three decimals, e.g. left 270 on a 1080 px width gives 0.25 → ".250" → 0.25.
                // Formatting always uses a dot separator; if the result does not parse as a float,
                // the catch drops the message.
                DecimalFormat df = new DecimalFormat("##.000", DecimalFormatSymbols.getInstance(Locale.US));
                int phoneHeight = DensityUtil.getScreenHeight(getContext());
                int maxWidth = DensityUtil.getScreenWidth(getContext());
                // Skips the report when either screen size is not positive, which also avoids
                // dividing by zero.
                if (phoneHeight > 0 && maxWidth > 0) {
                    try {
                        // getLeft and getTop are pixel offsets inside the parent, later divided by
                        // the screen size.
                        float left = (float) (getLeft() * 1.0);
                        float top = (float) (getTop() * 1.0);
                        // Position is reported as a fraction of the screen size
                        BaseSocket.getInstance().sendMsg(
                                268539474,
                                2,
                                stickerId,
                                AppHolder.getInstance().getUserIdx(),
                                position,
                                Float.valueOf(df.format(left / maxWidth)),
                                Float.valueOf(df.format(top / phoneHeight)),
                                180f,
                                89f,
                                new TextPacket(stickerText, 128)
                        );
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, delayTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sticker:
            case R.id.iv_sticker_header:
                setIvStickerCloseShow(VISIBLE);
                if (clickListener != null)
                    clickListener.onContentClick();
                break;
            case R.id.iv_sticker_close:
                // Scheduled before the stored values are reset, but with a 5 s delay, so the
                // report carries the default text.
                sendPositionDelayed(0, true);
                SpUtil.putString(AppHolder.getInstance().getUserIdx() + "sticker_text", getContext().getString(R.string.sticker_default_text));
                // -1 marks that no sticker is chosen, matching the fallback used in loadSticker.
                SpUtil.putInt(AppHolder.getInstance().getUserIdx() + "sticker_id_bg", -1);
                if (clickListener != null)
                    clickListener.onCloseClick();
                break;
        }

    }

    public void setOnStickerClickListener(OnStickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnStickerClickListener {
        void onContentClick();

        void onCloseClick();
    }
}
