/*
 * Displays a transfer barrage with the sender's level, name and avatar frame, scrolling content
 * text, and a cancel control. onFinishInflate caches the child views and records the content
 * background's inflated height and the transfer icon's right margin. bind either restores those
 * recorded values with the default background, or loads the VIP car's portal image through Glide.
 * When that image arrives and the view still shows the same barrage, it switches to a 50dp height
 * and a 20dp icon margin. Taps on the view go to the listener's avatar-click callback behind a
 * rapid-click check, and taps on the cancel view go to the CancelListener.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tg.barrageview.BaseBarrageLayout;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.manager.ConfigManager;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.ClickThrottle;
import com.tg.live.util.DensityUtil;

public class BarrageTransferLayout extends BaseBarrageLayout<Barrage> implements View.OnClickListener {

    private GradeLevelView gradeLevelView;
    private TextView nameText;
    private MarqueeText marqueeText;
    private HeadFrameView headFrameView;
    private View contentBackground;
    private View cancelView;
    private ImageView transferIcon;
    /**
     * Height of the content background as declared in the layout. bind restores it for barrages
     * without a portal image.
     */
    private int defaultContentHeight;
    /**
     * The transfer icon's right margin as inflated. It pairs with defaultContentHeight to rebuild
     * the fallback layout.
     */
    private int defaultIconMargin;

    private Barrage barrage;
    private BarrageLayoutFactory.BarrageListener barrageListener;
    private CancelListener cancelListener;

    public BarrageTransferLayout(Context context) {
        this(context, null);
    }

    public BarrageTransferLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageTransferLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBarrageListener(BarrageLayoutFactory.BarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gradeLevelView = (GradeLevelView) findViewById(R.id.user_grade_level);
        nameText = (TextView) findViewById(R.id.tv_name);
        marqueeText = (MarqueeText) findViewById(R.id.tv_content);
        headFrameView = (HeadFrameView) findViewById(R.id.iv_head);

        contentBackground = findViewById(R.id.ll_content_bg);
        cancelView = findViewById(R.id.iv_cancel);
        transferIcon = findViewById(R.id.iv_trans);
        // Read here, right after inflation and before any bind changes the params, so the saved
        // values are the layout's own.
        defaultContentHeight = contentBackground.getLayoutParams().height;
        defaultIconMargin = ((ConstraintLayout.LayoutParams) transferIcon.getLayoutParams()).rightMargin;

    }

    @Override
    public void bind(Barrage barrage) {
        if (barrage == null)
            return;

        this.barrage = barrage;
        marqueeText.setText(barrage.getContent());
        gradeLevelView.setLevelInfo(barrage.getFromLevel(), barrage.getFromGrandLevel(), barrage.getSex());
        nameText.setText(barrage.getFromName());

        headFrameView.setAvatarAndVipFrame(barrage.getFromHead(), barrage.getHeadid());

        VipCarInfo portal_ic = ConfigManager.getInstance().findVipCar(barrage.getBulletid());
        // Fallback when no VIP car matches the bullet id or the match has no portal image. A
        // bullet id of 0 goes through the same lookup.
        if (portal_ic == null || TextUtils.isEmpty(portal_ic.getPortal_img())) {
            contentBackground.setBackgroundResource(R.drawable.bg_portal_barrage);
            ViewGroup.LayoutParams defaultParams = contentBackground.getLayoutParams();
            defaultParams.height = defaultContentHeight;
            contentBackground.setLayoutParams(defaultParams);
            ConstraintLayout.LayoutParams defaultIconParams = (ConstraintLayout.LayoutParams) transferIcon.getLayoutParams();
            defaultIconParams.rightMargin = defaultIconMargin;
            transferIcon.setLayoutParams(defaultIconParams);
        } else {
            // Until the image arrives, the view keeps the background, height and margin it had
            // before this bind.
            Glide.with(this).load(portal_ic.getPortal_img())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Drops the image if the view was rebound to another barrage while the
                            // image was loading.
                            if (BarrageTransferLayout.this.barrage != barrage)
                                return;
                            // Height and icon margin change only once the image arrives. The
                            // fallback branch restores the layout's own height and margin.
                            ViewGroup.LayoutParams layoutParams = contentBackground.getLayoutParams();
                            layoutParams.height = DensityUtil.dpToPx(50.0F);
                            contentBackground.setLayoutParams(layoutParams);
                            contentBackground.setBackground(resource);
                            ConstraintLayout.LayoutParams ivp = (ConstraintLayout.LayoutParams) transferIcon.getLayoutParams();
                            ivp.rightMargin = DensityUtil.dpToPx(20.0F);
                            transferIcon.setLayoutParams(ivp);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        // Registered on every bind; taps anywhere on the view go to onClick below.
        setOnClickListener(this);

        // Reads cancelListener at click time, so setCancelListener works whether it is called
        // before or after bind.
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });

    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public float getContentWidth() {
        // Sums 55dp, the marquee text width plus 21dp, and 261 raw pixels that are not scaled by
        // dpToPx. For example, with 55dp = 110, 21dp = 42 and 300px of text, the result is 110 +
        // 342 + 261 = 713.
        int w = DensityUtil.dpToPx(55.0F);
        Rect rect = new Rect();

        marqueeText.getPaint().getTextBounds(marqueeText.getText().toString(), 0, marqueeText.getText().toString().length(), rect);
        int b = rect.width() + DensityUtil.dpToPx(21.0F);

        return w + b + 261;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap when ClickThrottle reports it as a rapid click.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (barrageListener != null)
            barrageListener.onBarrageAvatarClick(barrage);
    }

    /**
     * Callback fired by the cancel view; set through setCancelListener.
     */
    interface CancelListener {
        void onCancel();
    }
}
