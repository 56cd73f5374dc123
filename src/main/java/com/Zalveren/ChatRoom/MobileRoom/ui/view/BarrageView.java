/*
 * A single barrage (bullet-comment) row that switches between layouts by message type: an award
 * layout for types 2 and 4, a big-gift layout for 5, a transfer layout for 3 and the normal user
 * layout for the rest. bindMessage shows the matching layout and fills it. getContentWidth then
 * estimates the pixel width of whatever was bound, using views that bindMessage looked up, so it
 * has to be called after binding. Clicks on the head image, the transfer layout and the type-4
 * award layout go to an optional BarrageListener. onMeasure forces the width to 3000 px.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.manager.GiftManager;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.icons.DisplayUtil;
import com.zalveren.album.ImageLoader;
import com.Zalveren.ChatRoom.MobileRoom.model.RoomTransportEvent;
import com.facebook.drawee.view.SimpleDraweeView;

public class BarrageView extends LinearLayout {
    private Context context;
    private View rootView;
    private TextView contentView;
    private LinearLayout awardLayout;
    private View awardSpace;
    private TextView nameView;
    private LinearLayout contentLayout;
    private TextView awardText;
    private GradeLevelView userGradeView;
    private String content;
    private RoomTransportEvent message;
    private RelativeLayout transferLayout;
    private GradeLevelView transferGradeView;
    /**
     * May be null; every click handler checks it before calling.
     */
    private BarrageListener clickListener;
    private RelativeLayout normalBarrageLayout;
    private RelativeLayout bigGiftLayout;
    private SimpleDraweeView headImage;
    private TextView transferNameView;
    private TextView transferContentView;
    private ImageView rotateImage;
    private ImageView bodyImage;//变色全体弹幕时会出现的背景图片
    private ImageView handImage;//全体弹幕时会出现的举着的手
    private ImageView earImage;//耳朵图片


    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {

        // Inflating with this as the parent attaches the layout to this LinearLayout, so rootView
        // is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_barrage, this);

        normalBarrageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_normal_barrage);
        bigGiftLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bigGift);
        /*如果要修改奖励弹幕的点击事件修改这里*/
        awardLayout = (LinearLayout) rootView.findViewById(R.id.rl_award);
        awardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // message is only set by bindMessage, so this needs a bound message. Only type 4
                // calls onAwardClick; tapping a type 2 award does nothing.
                if (message.getType() == 4 && clickListener != null) {//游戏奖励弹幕
                    clickListener.onAwardClick(message);
                }
            }
        });
        awardSpace = awardLayout.findViewById(R.id.view_space);

        transferLayout = (RelativeLayout) rootView.findViewById(R.id.transfer_view);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width is always exactly 3000 px whatever the parent offers, while the height keeps
        // the parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @TargetApi(21)
    public void bindMessage(RoomTransportEvent message) {

        this.message = message;
        this.content = this.message.getContent();

        if (message.getType() == 2 || message.getType() == 4) {

            /*如果要修改奖励弹幕的背景修改这里*/
            if (message.getType() == 2) {
                awardLayout.setBackground(getResources().getDrawable(
                        R.drawable.award_barrage));
                awardSpace.setVisibility(GONE);
            } else {
                awardLayout.setBackground(getResources().getDrawable(
                        R.drawable.game_award_barrage));
                awardSpace.setVisibility(VISIBLE);
            }

            normalBarrageLayout.setVisibility(GONE);
            transferLayout.setVisibility(GONE);
            bigGiftLayout.setVisibility(GONE);
            awardLayout.setVisibility(VISIBLE);

            // awardText is set only in this branch, and the type 2/4 case of getContentWidth reads
            // it.
            awardText = (TextView) rootView.findViewById(R.id.tv_award);
            awardText.setText(content);

        } else if (message.getType() == 5) {

            normalBarrageLayout.setVisibility(GONE);
            transferLayout.setVisibility(GONE);
            awardLayout.setVisibility(GONE);
            bigGiftLayout.setVisibility(VISIBLE);

            TextView sendName = (TextView) bigGiftLayout.findViewById(R.id.tv_send_name);
            sendName.setText(this.message.getFromName());

            TextView toName = (TextView) bigGiftLayout.findViewById(R.id.tv_to_name);
            StringBuilder stringBuilder = new StringBuilder();
            // Builds "  <toUser text> <toName>", with two leading spaces before the localized
            // word.
            stringBuilder.append("  ").append(getContext().getString(R.string.toUser)).append(" ").append(this.message.getToName());
            toName.setText(stringBuilder.toString());

            ImageView giftCountImage = (ImageView) bigGiftLayout.findViewById(R.id.iv_gift_count);
            // 数量图片资源按礼物数量顺序排列
            giftCountImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.old_gift_count_0 + this.message.getGift().getCount()));
            //展示礼物
            TextView giftName = (TextView) bigGiftLayout.findViewById(R.id.tv_gift_name);
            giftName.setText(this.message.getGift().getUnit() + this.message.getGift().getName());

            ImageView bigGiftImage = (ImageView) bigGiftLayout.findViewById(R.id.gift_image);
            // The gift bitmap is decoded from the local image path on the calling thread.
            Bitmap giftBitmap = ShowGiftEffectsNew.decodeBitmapFromPath(GiftManager.getInstance().getGiftImagePath(this.message.getGift()));
            bigGiftImage.setImageBitmap(giftBitmap);

        } else {

            // transferLayout is not touched here; the sub-branches below set it to VISIBLE in
            // showTransferView and to INVISIBLE otherwise.
            normalBarrageLayout.setVisibility(VISIBLE);
            awardLayout.setVisibility(GONE);
            bigGiftLayout.setVisibility(GONE);

            // These views are looked up again on each normal or transfer bind. Until the first
            // such bind they stay null, and showTransferView and getContentWidth rely on them.
            contentView = (TextView) rootView.findViewById(R.id.tv_content);
            handImage = (ImageView) rootView.findViewById(R.id.iv_hand);
            earImage = (ImageView) rootView.findViewById(R.id.iv_ear);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
            bodyImage = (ImageView) rootView.findViewById(R.id.iv_body);
            userGradeView = (GradeLevelView) rootView.findViewById(R.id.user_grade_level);
            nameView = (TextView) rootView.findViewById(R.id.tv_name);
            headImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_head);
            transferGradeView = (GradeLevelView) rootView.findViewById(R.id.transfer_grade_level);

            transferNameView = (TextView) rootView.findViewById(R.id.csNickname);
            transferContentView = (TextView) rootView.findViewById(R.id.cs_contant);
            rotateImage = (ImageView) rootView.findViewById(R.id.cs_rotate);

            if (message.getType() == 3) { //系统转播
                showTransferView();
            } else {
                // INVISIBLE rather than GONE, so the transfer layout keeps its space in this
                // layout.
                transferLayout.setVisibility(INVISIBLE);
                // 没有头像地址时使用默认资源图片
                String url = "res://" + getContext().getPackageName() + "/" + R.drawable.old_default_head;
                if ((this.message.getHeadUrl() != null && this.message.getHeadUrl().length() > 0)){
                    url=this.message.getHeadUrl();
                }
                // The head image is loaded at a size of 33 dp converted to pixels.
                ImageLoader.loadImage(url,headImage, DisplayUtil.dip2px(context,33));

                headImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onMessageClick(BarrageView.this.message);
                        }
                    }
                });

                userGradeView.setLevelAndGrade(this.message.getLevel(),this.message.getGrade(),this.message.getCountry());

                nameView.setText(this.message.getFromName());

                // Message addressed to the current user: the content is vertically centred,
                // "@toName" is rewritten to "@你", and the purple background with the ear image is
                // shown.
                if (this.message.getToIdx() == UserStatus.getInstance().getUserIdx()) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.CENTER_VERTICAL;
                    contentLayout.setLayoutParams(params);
                    content = content.replace("@" + this.message.getToName(), "@你");
                    contentLayout.setBackgroundResource(R.drawable.bg_purple);
                    contentView.setTextColor(getResources().getColor(R.color.barrage_text_myself));
                    earImage.setVisibility(VISIBLE);
                    bodyImage.setVisibility(GONE);
                    handImage.setVisibility(INVISIBLE);
                } else if (this.message.isToAll()) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Sets the gravity back to -1, the LinearLayout.LayoutParams default, which
                    // clears a CENTER_VERTICAL left by an earlier bind of this reused view.
                    params.gravity = -1;
                    contentLayout.setLayoutParams(params);
                    contentLayout.setBackgroundResource(R.drawable.bg_all_barrage);
                    contentView.setTextColor(getResources().getColor(R.color.white));
                    earImage.setVisibility(GONE);
                    bodyImage.setVisibility(VISIBLE);
                    bodyImage.setImageResource(R.drawable.barrage_body);
                    handImage.setVisibility(VISIBLE);
                    handImage.setImageResource(R.drawable.hand);
                } else {
                    // This branch does not reset the height, so a WRAP_CONTENT height from an
                    // earlier bind stays in place.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                    params.gravity = -1;
                    contentLayout.setLayoutParams(params);
                    bodyImage.setVisibility(GONE);
                    handImage.setVisibility(INVISIBLE);
                    earImage.setVisibility(VISIBLE);
                    contentLayout.setBackgroundResource(R.drawable.bg_translucent);
                    contentView.setTextColor(getResources().getColor(R.color.white));
                }
                // Uses content, which the addressed-to-me branch may have rewritten, and not the
                // message's raw text.
                contentView.setText(content);
            }
        }
    }

    /**
     * Needs the transfer views that bindMessage looked up just before calling this.
     */
    private void showTransferView() {
        normalBarrageLayout.setVisibility(GONE);
        awardLayout.setVisibility(GONE);
        transferLayout.setVisibility(VISIBLE);
        transferContentView.setText(content);
        transferGradeView.setLevelAndGrade(message.getLevel(), message.getGrade(), message.getCountry());
        transferNameView.setText(message.getFromName());
        transferLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTransferClick(message);
                }
            }
        });

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // One run plus 10 repeats at 500 ms each gives 11 fade-ins, about 5500 ms of blinking.
        alphaAnimation.setRepeatCount(10);
        alphaAnimation.setDuration(500);//设置动画播放时间
        rotateImage.startAnimation(alphaAnimation);
    }

    /**
     * Picks the width formula by message type. For example, for type 2 or 4 on a density-2 screen
     * with award text measuring 200 px, the width is 110 (55 dp) + 200 + 42 (21 dp) = 352 px.
     */
    public int getContentWidth() {
        int contentWidth;
        int headWidth = com.Zalveren.ChatRoom.icons.DisplayUtil.dip2px(getContext(), 55);

        if (message.getType() == 2 || message.getType() == 4) {
            Rect bounds = new Rect();
            // getTextBounds measures the drawn glyphs of the whole string with the view's paint,
            // which is tighter than the view's laid-out width.
            awardText.getPaint().getTextBounds(awardText.getText().toString(), 0, awardText.getText().toString().length(), bounds);//求出awardText所占的具体像素
            int opticalWidth = bounds.width();
            contentWidth = headWidth + opticalWidth + DisplayUtil.dip2px(getContext(), 21);
        } else if (message.getType() == 3) {
            Rect bounds = new Rect();
            transferContentView.getPaint().getTextBounds(transferContentView.getText().toString(), 0, transferContentView.getText().toString().length(), bounds);
            int opticalWidth = bounds.width();

            // The trailing 261 is added as raw pixels and is not converted from dp like the other
            // terms.
            contentWidth = opticalWidth + headWidth + com.Zalveren.ChatRoom.icons.DisplayUtil.dip2px(getContext(), 21) + 261;
        } else if (message.getType() == 5) {
            int headWidth2 = com.Zalveren.ChatRoom.icons.DisplayUtil.dip2px(getContext(), 87);
            Rect bounds = new Rect();
            TextView sendName = (TextView) bigGiftLayout.findViewById(R.id.tv_send_name);
            // Measures the message content with the sender-name TextView's paint, then adds 87 dp
            // and 130 dp.
            sendName.getPaint().getTextBounds(message.getContent(), 0, message.getContent().length(), bounds);
            int opticalWidth = bounds.width();
            contentWidth = headWidth2 + opticalWidth + com.Zalveren.ChatRoom.icons.DisplayUtil.dip2px(getContext(), 130);
        } else {

            TextView nameText = (TextView) rootView.findViewById(R.id.tv_name);
            Rect bounds = new Rect();
            nameText.getPaint().getTextBounds(nameText.getText().toString(), 0, nameText.getText().toString().length(), bounds);
            int opticalWidth = bounds.width();//名字长度

            TextView contentText = (TextView) rootView.findViewById(R.id.tv_content);
            Rect bounds2 = new Rect();
            contentText.getPaint().getTextBounds(contentText.getText().toString(), 0, contentText.getText().toString().length(), bounds2);
            int opticalWidth2 = bounds2.width() + com.Zalveren.ChatRoom.icons.DisplayUtil.dip2px(getContext(), 21);//内容长度+间隙

            // The width is the head width plus the larger of the name width and the content width
            // plus 21 dp. For example, at density 2 with a name of 80 px and content of 150 px:
            // max(80, 192) = 192, then 110 + 192 = 302 px.
            int maxWidth = opticalWidth > opticalWidth2 ? opticalWidth : opticalWidth2;
            contentWidth = headWidth + maxWidth;
        }
        return contentWidth;
    }

    public void setClickListener(BarrageListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Click callbacks: the head image of a normal message, the transfer row, and a type-4 award
     * row.
     */
    public interface BarrageListener {
        void onMessageClick(RoomTransportEvent message);

        void onTransferClick(RoomTransportEvent message);

        void onAwardClick(RoomTransportEvent message);
    }
}
