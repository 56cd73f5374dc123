/*
 * Renders a user chat barrage. bind sets the message text and restyles the content container when
 * the message is addressed to the current user or is full-server. It then decorates the sender
 * name and background for guards, or loads a VIP bullet background through Glide, and picks which
 * level badge to show. The Glide callbacks compare the currently bound barrage with the one
 * captured when the load began, so a view rebound in the meantime ignores late images.
 * getContentWidth measures whatever text bind left in the name and content views.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tg.barrageview.BaseBarrageLayout;
import com.tg.live.AppHolder;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.entity.event.EventShowCard;
import com.tg.live.manager.ConfigManager;
import com.tg.live.util.BarrageLayoutFactory;
import com.tg.live.util.DensityUtil;

public class BarrageChatLayout extends BaseBarrageLayout<Barrage> implements View.OnClickListener {
    private Barrage barrage;
    private BarrageLayoutFactory.BarrageListener barrageListener;

    public BarrageChatLayout(Context context) {
        this(context, null);
    }

    public BarrageChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Kept so onClick can report it and so the asynchronous image callbacks can tell whether
        // this view still shows the same barrage.
        this.barrage = barrage;
        String content = barrage.getContent();

        TextView cont = (TextView) findViewById(R.id.tv_content);
        LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
        GradeLevelView levelView = (GradeLevelView) findViewById(R.id.user_grade_level);
        TextView name = (TextView) findViewById(R.id.tv_name);
        HeadFrameView ivHead = (HeadFrameView) findViewById(R.id.iv_head);
        boolean isShowGuard = false;

        // This branch and the full-server branch exclude each other. A full-server message
        // addressed to this user therefore gets the personal styling and no full-server
        // background.
        if (barrage.getToIdx() == AppHolder.getInstance().getUserIdx()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ll_content.setLayoutParams(layoutParams);
            // Replaces every "@" + recipient-name occurrence with "@你" before the text is set.
            // getContentWidth therefore measures the replaced text.
            content = content.replace("@" + barrage.getToName(), "@你");
            cont.setTextColor(getResources().getColor(R.color.barrage_text_myself));
        } else if (barrage.isFullServer()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            ll_content.setLayoutParams(layoutParams);
            ll_content.setBackgroundResource(R.drawable.bg_full);
            cont.setTextColor(getResources().getColor(R.color.white));
        }
        cont.setText(content);
        // 高级座驾
        SpannableStringBuilder sb = new SpannableStringBuilder(barrage.getFromName());
        // Guard styling applies to guard type 2 when the watched anchor is the guarded anchor, or
        // when the watched anchor idx is -1. The background is set after the full-server one
        // above, so it replaces it.
        if ((barrage.getGuardType() == 2 && barrage.getWatchAnchorIdx() == barrage.getGuardAnchorIdx()
                || (barrage.getWatchAnchorIdx() == -1) && barrage.getGuardType() == 2)) {
            ll_content.setBackgroundResource(R.drawable.barrage_guard_bg);
            GradientTextStyle styleSpan = new GradientTextStyle();
            // The gradient span covers the entire sender name.
            sb.setSpan(styleSpan, 0, barrage.getFromName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            isShowGuard = true;
        } else if (barrage.getBulletid() != 0) {
            VipCarInfo item = ConfigManager.getInstance().findVipCar(barrage.getBulletid());
            if (item != null) {
                Glide.with(getContext())
                        .load(pickVipCarImage(content, item)).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // barrage here is the one captured when the load started. If the view has
                        // since been rebound to another barrage, the fallback is skipped.
                        if (BarrageChatLayout.this.barrage == barrage)
                            ll_content.setBackgroundResource(R.drawable.bg_translucent);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (BarrageChatLayout.this.barrage == barrage)
                            ll_content.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

            }
        }

        name.setText(sb);
        ivHead.setAvatarFrameForVip(
                0,
                isShowGuard,
                barrage.getFromHead(), barrage.getHeadid());

        // Unlike the styling check above, any guard type above zero gets the medal badge when the
        // anchors match. When the watched anchor idx is -1, only type 2 qualifies.
        if ((barrage.getGuardType() > 0 && barrage.getWatchAnchorIdx() == barrage.getGuardAnchorIdx()
                || (barrage.getWatchAnchorIdx() == -1) && barrage.getGuardType() == 2)) {//有勋章
            levelView.setLevelAndGuard(barrage.getFromLevel(), barrage.getFromGrandLevel(), barrage.getSex(),
                    barrage.getGuardType(),
                    barrage.getFansLevel(),
                    barrage.getGuardMedalName());
        } else {
            levelView.setLevelInfo(barrage.getFromLevel(), barrage.getFromGrandLevel(), barrage.getSex());
        }
        // Set again on every bind, replacing the previous listener so the card always refers to
        // the currently bound sender.
        ivHead.setOnClickListener(v -> showUserCard(barrage, v));
    }

    /**
     * Fills in only the sender's idx and posts the user object as null on the default EventBus.
     */
    private static void showUserCard(Barrage barrage, View v) {
        EventShowCard eventShowCard = new EventShowCard();
        eventShowCard.setIdx(barrage.getFromIdx());
        eventShowCard.setUser(null);
        org.greenrobot.eventbus.EventBus.getDefault().post(eventShowCard);
    }

    /**
     * Picks an image by content length: up to 10 chars uses img0, 11 to 20 uses img1, and anything
     * longer uses img2. For example, a 25-char message gets img2, and so does a 40-char one.
     */
    private String pickVipCarImage(String content, VipCarInfo item) {
        int length = content.length();
        if (length <= 10)
            return item.getImg0();
        else if (length <= 20)
            return item.getImg1();
        else if (length <= 30)
            return item.getImg2();
        else
            return item.getImg2();
    }

    @Override
    public float getContentWidth() {
        // Returns 55dp plus the larger of the name width and the content width plus 21dp. For
        // example, with a 120px name, 90px content and 21dp = 42px, the content side is 132, so it
        // wins.
        int w = DensityUtil.dpToPx(55.0F);
        Rect rect = new Rect();

        TextView name = (TextView) findViewById(R.id.tv_name);
        name.getPaint().getTextBounds(name.getText().toString(), 0, name.getText().toString().length(), rect);
        int a = rect.width();

        TextView cont = (TextView) findViewById(R.id.tv_content);
        // Reuses the same Rect, which getTextBounds overwrites, so the name width must be saved in
        // a before this call.
        cont.getPaint().getTextBounds(cont.getText().toString(), 0, cont.getText().toString().length(), rect);
        int b = rect.width() + DensityUtil.dpToPx(21.0F);

        return w + (a > b ? a : b);
    }


    @Override
    public void onClick(View v) {
        // Forwards only when a listener is set. The barrage is null if nothing has been bound yet.
        if (barrageListener != null)
            barrageListener.onBarrageClick(barrage);
    }


}
