/*
 * Renders the room's public chat list in a ListView. Each Chat becomes one HTML string, which
 * Html.fromHtml turns into a Spanned shown in a single TextView. getView chooses a branch by
 * message kind: system first, then gift, then ordinary messages (public chat, likes, red packets,
 * shares, entries, emoji, follow prompts, typed notices). It builds the markup with the colorText
 * and wrap helpers, and imageGetter resolves every img tag. All helpers reuse textBuilder, and
 * imageGetter reads currentChat, gradeWidth and scaleNextImage, so these must be set for the row
 * before its markup is parsed. Taps on the message background and the follow button go to
 * OnItemChildClickListener as a view id plus the position.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Gift;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.manager.FollowManager;
import com.tg.live.manager.GiftManager;
import com.tg.live.manager.GiftManager3;
import com.tg.live.ui.view.EmojiWebpView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.GradientTextStyle;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.RoundRainbowTextView;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.LevelResources;
import com.tg.live.util.SpUtil;

import java.util.List;
import java.util.Random;

public class MessageListAdapter extends BaseAdapter {

    /**
     * When the parsed img source equals this key, the getter returns a transparent spacer instead
     * of loading a drawable resource.
     */
    private static final int PLACEHOLDER_IMAGE_ID = 272;
    private Context context;
    private List<Chat> chatList;
    private MobileRoom room;
    private int selfUserIdx;
    private boolean isPublicChat;
    private int watchAnchorId;
    private float fontSize;
    private int pendingTextLimit;

    /**
     * Scratch buffer shared by every wrap and colour helper. Each helper clears it first, so a
     * returned String must be taken before the next helper runs. Nested calls such as
     * wrapBig(colorText(...)) work because the inner call returns its String before the outer one
     * clears the buffer.
     */
    private StringBuilder textBuilder = new StringBuilder();
    private StringBuilder nameBuilder = new StringBuilder();
    /**
     * The row being bound. imageGetter reads it while Html.fromHtml runs inside getView.
     */
    private Chat currentChat;
    private RoomUser fromUser;
    private RoomUser toUser;
    private GiftManager giftManager;
    private SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
    private androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * Set by the PC private @ branch. The next resource image the getter loads is drawn at 0.8
     * size, and then the flag is cleared.
     */
    private boolean scaleNextImage = false;
    private String giftUnit = null;
    private String giftPrice = null;
    private String giftName = null;
    /**
     * Width of the spacer image. It starts at 44dp and is replaced for every ordinary message by
     * the width the grade view measures.
     */
    private int gradeWidth = DensityUtil.dpToPx(44);

    /**
     * Resolves img sources produced by wrapImage into sized drawables. Returning null means no
     * image is drawn for that tag.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            if (TextUtils.isEmpty(source)) return null;
            Drawable drawable = null;
            // A source that contains a dot is treated as a file path and drawn as a 20dp square. A
            // file that cannot be decoded yields null, so no image appears.
            if (source.contains(".")) {// 获取本地图片
                drawable = Drawable.createFromPath(source);
                if (null == drawable) return null;
                int width = DensityUtil.dpToPx(20);
                int height = width;
                drawable.setBounds(0, 0, width, height);
            } else {
                // All other sources are the integers written by wrapImage, and they are used as
                // drawable resource ids.
                int key = Integer.parseInt(source);
                if (PLACEHOLDER_IMAGE_ID == key) {
                    drawable = new ColorDrawable(Color.TRANSPARENT);
                    // The spacer is 15dp tall and gradeWidth wide, which leaves blank room at the
                    // start of the text as wide as the grade view measured for this row.
                    drawable.setBounds(0, 0, gradeWidth, DensityUtil.dpToPx(15));
                    return drawable;
                } else {
                    // getIdentifier returns 0 for an unknown name, for example a missing likeN
                    // drawable, so that case shows no image.
                    if (key == 0) return null;
                    try {
                        drawable = context.getResources().getDrawable(key);
                        if (drawable == null) return null;

                        // This check comes after the spacer branch, so the spacer never uses up
                        // the flag. In a PC private row, the first resource image after the flag
                        // is set is icon_pc_private.
                        if (scaleNextImage) {
                            int w = (int) (drawable.getIntrinsicWidth() * 0.8);
                            int h = (int) (drawable.getIntrinsicHeight() * 0.8);
                            drawable.setBounds(0, 0, w, h);
                            scaleNextImage = false;
                            return drawable;
                        }

                        // The condition reads as (not special and level outside 15..39) or sender
                        // is the current user. Such senders get 0.6 scale, so a 100px icon becomes
                        // 60px. Special senders, or senders at level 15 to 39, other than the
                        // current user get 0.9 scale, so 100px becomes 90px.
                        if (!currentChat.getIsSpecialNum() && (currentChat.getFromLevel() < 15 || currentChat.getFromLevel() > 39) || currentChat.getFromUserIdx() == AppHolder.getInstance().getUserIdx()) {
                            float scale = 0.6f;
                            int w = (int) (drawable.getIntrinsicWidth() * scale);
                            int h = (int) (drawable.getIntrinsicHeight() * scale);
                            drawable.setBounds(0, 0, w, h);
                        } else {
                            int w = (int) (drawable.getIntrinsicWidth() * 0.9);
                            int h = (int) (drawable.getIntrinsicHeight() * 0.9);
                            drawable.setBounds(0, 0, w, h);
                        }

                    } catch (OutOfMemoryError oom) {
                        System.gc();
                    }
                }
            }
            return drawable;
        }
    };
    private OnItemChildClickListener listener;

    /**
     * Takes the chat list from the room and captures the current user's idx once; the @ colouring
     * below compares against that idx.
     */
    public MessageListAdapter(MobileRoom room) {
        this.chatList = room.getPublicChatList();
        this.room = room;
        selfUserIdx = AppHolder.getInstance().getUserIdx();
        context = AppHolder.getInstance();
        giftManager = GiftManager.getInstance();
    }


    @Override
    public int getCount() {
        if (chatList.size() == 0) return 0;
        else return chatList.size();
    }

    @Override
    public Object getItem(int i) {
        return chatList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order rather than identifying a chat.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ChatViewHolder holder;

        // Views are inflated once and reused through the holder stored in the tag. A reused view
        // keeps the previous row's state, so everything set below has to be set again for every
        // row.
        if (view == null) {
            holder = new ChatViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_message, null);
            holder.nickname = view.findViewById(R.id.tv_userName);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.messageBg = (RelativeLayout) view.findViewById(R.id.rl_message_bg);
            holder.gradeLevel = view.findViewById(R.id.user_grade_level);
            holder.emojiView = (EmojiWebpView) view.findViewById(R.id.iv_svga);
            holder.attendButton = view.findViewById(R.id.go_attend);
            holder.decorateView = (PhotoView) view.findViewById(R.id.message_bg_decorate);
            view.setTag(holder);
        } else {
            holder = (ChatViewHolder) view.getTag();
        }

        currentChat = chatList.get(position);
        // Users are looked up by idx converted to a String key, and either lookup may return null.
        // fromUser is null-checked before the gradient span uses it.
        this.toUser = room.getUserIndexMap().get(String.valueOf(currentChat.getToUserIdx()));
        this.fromUser = room.getUserIndexMap().get(String.valueOf(currentChat.getFromUserIdx()));
        // The flags are tested in a fixed order: system, then gift, then ordinary. A chat with
        // several flags set is drawn only by the first branch that matches.
        boolean isSystemMsg = chatList.get(position).isSystemMsg();
        isPublicChat = chatList.get(position).isPublicChat();
        boolean isReward = chatList.get(position).isGiftMsg();
        boolean love = chatList.get(position).isLikeMsg();
        boolean redPacket = chatList.get(position).isRedPacket();
        boolean enter = chatList.get(position).isUserEnterMsg();
        boolean isEnterForLook = chatList.get(position).isEnterForYou();
        boolean shareCash = chatList.get(position).isShareCash();
        boolean emoji = chatList.get(position).isEmoji();
        boolean attend = chatList.get(position).isNewAttend();
        int type = chatList.get(position).getChatType();
        String content = currentChat.getContent();
        if (content != null) {
            // Html.fromHtml collapses runs of spaces, so each space becomes &nbsp;. Branches that
            // read getContent() directly skip this step.
            content = content.replaceAll(" ", "&nbsp;");
        }
        StringBuilder sb = new StringBuilder();
        // nShortLevel 34, 35 and 39 each get a dedicated background and an animated overlay. Level
        // 1 and every other value get the plain background, with the overlay cleared and hidden.
        if (currentChat.getnShortLevel() == 1) {
            holder.messageBg.setBackgroundResource(R.drawable.message_bg_1);
            holder.decorateView.setImageResource(0);
            holder.decorateView.setVisibility(View.GONE);
        } else if (currentChat.getnShortLevel() == 34) {
            holder.decorateView.setVisibility(View.VISIBLE);
            holder.messageBg.setBackgroundResource(R.drawable.message_bg_34);
            holder.decorateView.setwebpAnim(R.drawable.zuanshiliaotian);
        } else if (currentChat.getnShortLevel() == 35) {
            holder.decorateView.setVisibility(View.VISIBLE);
            holder.messageBg.setBackgroundResource(R.drawable.message_bg_35);
            holder.decorateView.setwebpAnim(R.drawable.zhizunliaotian);
        } else if (currentChat.getnShortLevel() == 39) {
            holder.decorateView.setVisibility(View.VISIBLE);
            holder.messageBg.setBackgroundResource(R.drawable.message_bg_39);
            holder.decorateView.setwebpAnim(R.drawable.jiuwuzhizun);
        } else {
            holder.messageBg.setBackgroundResource(R.drawable.message_bg_1);
            holder.decorateView.setImageResource(0);
            holder.decorateView.setVisibility(View.GONE);
        }
        // Emoji and follow views are hidden here, and only their own branches show them again.
        // Without this, a reused row would keep them.
        holder.emojiView.setImageDrawable(null);
        holder.emojiView.setVisibility(View.GONE);
        holder.attendButton.setVisibility(View.GONE);
        holder.messageBg.setVisibility(View.VISIBLE);
        // The listener captures this row's position and reports it together with the background's
        // id.
        holder.messageBg.setOnClickListener(v -> onMessageBgClick(position, v));

        Spanned htmlSpannable = null;
        if (isSystemMsg) {// 系统消息
            holder.gradeLevel.setVisibility(View.GONE);
            // A lucky system message shows the label, the lucky text and the gift name in orange,
            // then a comma and the raw content, which has not had the &nbsp; replacement.
            if (currentChat.isSysLucky()) {
                // Fills giftName for the text below. An unknown gift leaves it empty.
                loadGiftInfo(currentChat.getGiftId(), currentChat.getGiftType());

                textBuilder.delete(0, textBuilder.length());
                nameBuilder.delete(0, nameBuilder.length());

                // senBuilder is textBuilder itself; its toString() is evaluated before colorText
                // clears the buffer.
                StringBuilder senBuilder = textBuilder.append(context.getString(R.string.system_message)).append(context.getString(R.string.system_lucky)).append(giftName);
                String senString = wrapBig(colorText(senBuilder.toString(), "#F3833C", false));

                // nameBuilder is a separate buffer, so this content survives when colorText clears
                // textBuilder.
                StringBuilder nameB = nameBuilder.append(currentChat.getContent());
                String name = "," + nameB.toString();
                name = wrapBig(colorText(name, "#F3833C", false));

                htmlSpannable = Html.fromHtml(sb.append(senString).append(name).toString(), imageGetter, null);
            } else if (currentChat.isAdBarrage()) {
                // Ad barrages have no background, a yellow label and a green body.
                holder.messageBg.setBackgroundResource(0);
                String leftPart = colorText(context.getString(R.string.system_message), "#e4d561", false);
                String rightPart = colorText(content, "#7bd667", false);
                htmlSpannable = Html.fromHtml(wrapBigPair(leftPart, rightPart));
            } else if (currentChat.isSystemProperty()) {
                // 系统发放的道具系统消息
                textBuilder.delete(0, textBuilder.length());
                this.loadGiftInfo(currentChat.getGiftId(), currentChat.getGiftType());
                // The recipient is written as 你 when the property went to the current user, and by
                // name otherwise. The result reads, for example, 你在幸运魔盒中获得了&nbsp;&nbsp;NameX3.
                if (chatList.get(position).getToUserIdx() == AppHolder.getInstance().getUserIdx()) {
                    textBuilder.append("你");
                } else {
                    textBuilder.append(currentChat.getToUserName());
                }
                String messageText = textBuilder.append("在幸运魔盒中获得了")
                        .append("&nbsp;&nbsp;")
                        .append(giftName)
                        .append("X" + currentChat.getGiftCount())
                        .toString();
                messageText = wrapBig(colorText(messageText, "#e4d561", false));
                // Parsed without imageGetter, as are the activity, fallback and gift texts, so
                // none of them carries images.
                htmlSpannable = Html.fromHtml(messageText);
            } else if (currentChat.isActivityMsg()) {
                String messageText = currentChat.getContent();
                messageText = wrapBig(colorText(messageText, "#e4d561", false));
                htmlSpannable = Html.fromHtml(messageText);
            } else {
                // Fallback system message: background and overlay are cleared, and both the label
                // and the body are orange.
                holder.messageBg.setBackgroundResource(0);
                holder.decorateView.setImageResource(0);
                String systemLabel = colorText(context.getString(R.string.system_message), "#f3833c", false);
                String body = colorText(content, "#f3833c", false);
                String combined = wrapBigPair(systemLabel, body);
                htmlSpannable = Html.fromHtml(combined);
            }
        } else if (isReward) {  // 打赏消息
            // A gift message shows the sender name, then the toUser text, the recipient (你 for the
            // current user), the gift name and the count, all in yellow. There is no grade view or
            // spacer. For a count of 5 the text ends in the gift name followed by X5.
            loadGiftInfo(this.currentChat.getGiftId(), this.currentChat.getGiftType());
            holder.gradeLevel.setVisibility(View.GONE);
            String colored = context.getString(R.string.toUser);
            String fromUserName = currentChat.getFromUserName();
            String targerName = "你";
            String toUserName = currentChat.getToUserName();
            if (currentChat.getToUserIdx() != AppHolder.getInstance().getUserIdx()) {
                targerName = toUserName;
            }
            int unit = currentChat.getGiftCount();
            textBuilder.delete(0, textBuilder.length());
            colored = textBuilder.append(colored).append("&nbsp;&nbsp;")
                    .append(targerName)
                    .append("&nbsp;&nbsp;")
                    .append(giftName).append("X" + unit).toString();
            colored = colorText(colored, "#e4d561", false);
            fromUserName = colorText(fromUserName, "#e4d561", false);
            htmlSpannable = Html.fromHtml(wrapBigPair(fromUserName, colored));
        } else {// 普通消息
            // Spacer tag that most ordinary branches put first. Only the red packet, follow prompt
            // and type 1 and 2 branches leave it out, and each of those hides the grade view.
            String placeholderImage = new StringBuffer().append(wrapImage(PLACEHOLDER_IMAGE_ID)).toString();
            holder.gradeLevel.setVisibility(View.VISIBLE);
            // A chat counts as a guard message only for the anchor being watched, and only with a
            // guard type and a fans level above zero. The flag is written onto the Chat itself.
            if ((currentChat.getGuardType() > 0) && (currentChat.getAnchorIdx() == room.getWatchAnchorId()) && (currentChat.getFansLevel() > 0)) { //绑定守护
                currentChat.setGuard(true);
            } else {
                currentChat.setGuard(false);
            }
            // Measured after setGuard, so the chat passed in already carries the flag. The result
            // sizes the spacer that the parse below produces.
            gradeWidth = holder.gradeLevel.measureWidth(currentChat, fromUser, false);
            if (isPublicChat) { //公聊消息
                LevelResources.getLevelIcon(chatList.get(position).getFromLevel(), chatList.get(position).getFromSex());
                String fromUserName = chatList.get(position).getFromUserName();
                String toUserName = chatList.get(position).getToUserName();
                watchAnchorId = room.getWatchAnchorId();
                List<RoomUser> mList = room.getAnchorList();
                String name;
                // Content that starts with @ gets colours based on who is involved. subSequence(0,
                // 1) needs non-empty content, which the isEmpty test ensures.
                if (!TextUtils.isEmpty(content) && content.subSequence(0, 1).equals("@")) { //@事件
                    name = wrapBigPair(colorText(fromUserName, "#f9e390", true), colorText(content, "#ffffff", false));
                    // When neither sender nor target is the current user, the colours stay yellow
                    // and white. They turn grey when the target is an anchor in the room's anchor
                    // list other than the watched one.
                    if (selfUserIdx != currentChat.getToUserIdx() && selfUserIdx != currentChat.getFromUserIdx()) { // 与我无关的@，@的是非当前观看的主播时显灰色
                        name = wrapBigPair(colorText(fromUserName, "#f9e390", true), colorText(content, "#ffffff", false));
                        for (RoomUser userBean : mList) {
                            if (userBean.getIdx() == currentChat.getToUserIdx()) {
                                if (watchAnchorId != currentChat.getToUserIdx()) {
                                    name = wrapBigPair(colorText(fromUserName, "#cccccc", true), colorText(content, "#cccccc", false));
                                }
                            }
                        }
                    } else if (selfUserIdx == currentChat.getToUserIdx() && currentChat.getType() != 1 && !currentChat.isPcChat()) { //别人@我
                        name = wrapBigPair(colorText(fromUserName, "#ea94ff", true), colorText(content, "#ea94ff", false));
                        if (currentChat.isPcChat()) {
                            name = wrapBigPair(colorText(fromUserName, "#ea94ff", true), colorText(content, "#ea94ff", false));
                        }
                    } else if (currentChat.getType() == 1 && currentChat.isPcChat()) {
                        String strPc = context.getString(R.string.pc_private);
                        strPc = colorText(strPc, "#e4d561", false);
                        fromUserName = colorText(fromUserName, "#e4d561", true);
                        content = colorText(content, "#eedf6b", false);
                        name = wrapBigTriple(strPc, fromUserName, content);
                        scaleNextImage = true;
                    }
                } else {
                    name = wrapBigPair(colorText(fromUserName, "#f9e390", true), colorText(content, "#ffffff", false));
                }
                // The PC private icon goes after the text. Without a leading @, scaleNextImage
                // stays unset, so the icon is scaled by the sender-level rule instead of 0.8.
                if (currentChat.getType() == 1 && currentChat.isPcChat()) {
                    sb.append(placeholderImage);
                    sb.append(name);
                    sb.append(wrapImage(R.drawable.icon_pc_private));
                } else {
                    sb.append(placeholderImage);
                    sb.append(name);
                }
            } else {
                if (love) { //爱心
                    // nextInt(5) gives 0 to 4, so this picks one of like1 to like5 by name at
                    // random.
                    int lovePress_index = new Random().nextInt(5) + 1;
                    @DrawableRes int connResId = context.getResources().getIdentifier("like" + lovePress_index, "drawable", context.getPackageName());
                    String fromUserName = currentChat.getFromUserName();
                    fromUserName = colorText(fromUserName, "#e4d561", true);
                    String lovePress = context.getString(R.string.love_press);
                    lovePress = colorText(lovePress, "#e4d561", false);
                    fromUserName = wrapBigPair(fromUserName, lovePress);
                    sb.append(placeholderImage);
                    sb.append(fromUserName);
                    sb.append("&nbsp;&nbsp;");
                    sb.append(wrapImage(connResId));
                } else if (redPacket) { //红包
                    @DrawableRes int pos = R.drawable.icon_bomb;
                    holder.gradeLevel.setVisibility(View.GONE);
                    // The last 4 characters of the content are treated as the price. The content
                    // must be non-null and at least 4 characters long, counted after the &nbsp;
                    // replacement. For "...1000" the price is "1000" and the text is everything
                    // before it.
                    String htmlContent = content.substring(0, content.length() - 4);
                    String price = content.substring(content.length() - 4, content.length());
                    String strHtmlContent = context.getString(R.string.system_message) + htmlContent;
                    strHtmlContent = colorTextSized(strHtmlContent, "#ff4b64", "70ps", false);
                    // Red packet row: the system label and text, then the price, then the bomb
                    // icon. There is no spacer.
                    sb.append(wrapBig(strHtmlContent));
                    sb.append(wrapBig(colorText(price, "#ff4b64", false)));
                    sb.append(wrapImage(pos));
                } else if (shareCash) { //分享
                    // Share row: yellow name, red text and the share icon after two spaces.
                    String fromUserName = chatList.get(position).getFromUserName();
                    fromUserName = colorText(fromUserName, "#e4d561", false);
                    content = colorText(content, "#ff4b64", false);
                    String strShare = wrapBigPair(fromUserName, content);
                    sb.append(placeholderImage);
                    sb.append(strShare);
                    sb.append("&nbsp;&nbsp;");
                    @DrawableRes int connResId = R.drawable.room_btn_share;
                    sb.append(wrapImage(connResId));
                } else if (enter) { //进入房间
                    // isEnterForYou entries use a yellow name and gold text, with no trailing
                    // icon.
                    if (isEnterForLook) { //观看Ta
                        String fromUserName = currentChat.getFromUserName();
                        fromUserName = colorText(fromUserName, "#e4d561", false);
                        String colored = colorText(content, "#ffca1c", false);
                        String existTa = wrapBigPair(fromUserName, colored);
                        sb.append(placeholderImage);
                        sb.append(existTa);
                    } else {
                        String fromUserName = currentChat.getFromUserName();
                        fromUserName = colorText(fromUserName, "#f9e390", false);
                        String colored = colorText(content, "#cccccc", false);
                        String enterRoom = wrapBigPair(fromUserName, colored);
                        // Same sender test as the 0.9 scale in imageGetter. A special number, or
                        // level 15 to 39, from someone other than the current user adds the
                        // look_him icon.
                        if ((currentChat.getIsSpecialNum() || (currentChat.getFromLevel() >= 15 && currentChat.getFromLevel() <= 39)) && (currentChat.getFromUserIdx() != AppHolder.getInstance().getUserIdx())) {
                            @DrawableRes int connResId = R.drawable.look_him;
                            sb.append(placeholderImage);
                            sb.append(enterRoom);
                            sb.append(wrapImage(connResId));
                        } else {
                            sb.append(placeholderImage);
                            sb.append(enterRoom);
                        }
                    }
                } else if (emoji) { //表情
                    // Only the name goes into the text; the emoji itself plays in emojiView.
                    String fromUserName = currentChat.getFromUserName();
                    fromUserName = colorText(fromUserName, "#e4d561", true);
                    String strEmoji = wrapBig(fromUserName);
                    sb.append(placeholderImage);
                    sb.append(strEmoji);
                    holder.emojiView.setVisibility(View.VISIBLE);
                    holder.emojiView.showEmoji(currentChat.getEmoji());
                } else if (attend) { //关注
                    // The follow button appears only while the watched anchor is not followed, and
                    // its tap reports go_attend with this position.
                    if (FollowManager.getInstance().isFollowing(room.getWatchAnchorId()))
                        holder.attendButton.setVisibility(View.GONE);
                    else
                        holder.attendButton.setVisibility(View.VISIBLE);
                    holder.attendButton.setOnClickListener(v -> onAttendClick(position, v));
                    holder.gradeLevel.setVisibility(View.GONE);
                    String attend_content = wrapBigPair(colorText(currentChat.getFromUserName(), "#f9e390", false), colorText(content, "#f9e390", false));
                    sb.append(attend_content);
                } else if (type == 1) { //关注房间
                    holder.gradeLevel.setVisibility(View.GONE);
                    holder.messageBg.setBackgroundResource(R.drawable.ic_fan_follow);
                } else if (type == 2) {
                    holder.gradeLevel.setVisibility(View.GONE);
                    sb.append(wrapBig(colorText(content, "#FCB938", false)));
                } else {
                    String fromUserName = currentChat.getFromUserName();
                    fromUserName = colorText(fromUserName, "#f9e390", false);
                    content = colorText(content, "#cccccc", false);
                    String enterRoom = wrapBigPair(fromUserName, content);
                    sb.append(placeholderImage);
                    sb.append(enterRoom);
                }
            }
            // Every ordinary branch is parsed once here with imageGetter, so gradeWidth and
            // scaleNextImage must already hold this row's values.
            htmlSpannable = Html.fromHtml(sb.toString(), imageGetter, null);
        }

        if (htmlSpannable != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(htmlSpannable);
            // The span covers the nickname length plus 2, capped at the text length. When the text
            // starts with the spacer and the sender name matches, nickname "Ann" gives 5
            // characters: spacer, "Ann" and ":".
            if (currentChat.getGuardType() == 2 && fromUser != null && !CheckUtils.isEmpty(fromUser.getNickname())) {
                builder.setSpan(new GradientTextStyle(), 0, Math.min(fromUser.getNickname().length() + 2, builder.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // The bold typeface is set only here; the gradient branch leaves the typeface as
                // it was.
                holder.nickname.setTypeface(Typeface.DEFAULT_BOLD);
            }
            holder.nickname.setText(builder);
            // A fontSize of 0 means unset. The saved font_size preference is then read and stored.
            // If that is also 0, the TextView keeps its layout size and the preference is read
            // again on the next row.
            if (fontSize == 0) {
                fontSize = SpUtil.getFloat("font_size", 0);
            }
            if (fontSize != 0) {
                holder.nickname.setTextSize(fontSize);
            }
        }

        return view;
    }

    private void onMessageBgClick(int position, View v) {
        if (listener != null) {
            listener.onItemChildClick(R.id.rl_message_bg, position);
        }
    }

    private void onAttendClick(int position, View v) {
        if (listener != null) {
            listener.onItemChildClick(R.id.go_attend, position);
        }
    }

    /**
     * Views of one row, stored as that row's tag so they are looked up only once.
     */
    static class ChatViewHolder {
        private TextView nickname;//记录消息内容
        private RoundRainbowTextView nameView;
        private GradeLevelView gradeLevel;//用户等级
        private RelativeLayout messageBg;
        private EmojiWebpView emojiView;
        private ImageView attendButton;
        private PhotoView decorateView;
    }


    /**
     * A non-zero value overrides the saved preference from the next bound row on. A value of 0
     * makes getView read the preference again.
     */
    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }


    /**
     * For example, "x" becomes "<big>x</big>".
     */
    private String wrapBig(String content) {
        textBuilder.delete(0, textBuilder.length());
        return textBuilder.append("<big>").append(content).append("</big>").toString();
    }

    /**
     * For example, prefix "A" and content "B" give "<big>A&nbsp;&nbsp;B</big>".
     */
    private String wrapBigPair(String prefix, String content) {
        textBuilder.delete(0, textBuilder.length());
        return textBuilder.append("<big>").append(prefix).append("&nbsp;&nbsp;").append(content).append("</big>").toString();
    }

    private String wrapBigTriple(String prefix, String mid, String suffix) {
        textBuilder.delete(0, textBuilder.length());
        // No gap between prefix and mid. The trailing &nbsp; sits outside the big tag.
        return textBuilder.append("<big>").append(prefix).append(mid).append("&nbsp;&nbsp;").append(suffix).append("</big>").append("&nbsp;&nbsp;").toString();
    }


    /**
     * For example, "Ann" in "#f9e390" with needColon gives <font color ="#f9e390">Ann:</font>.
     */
    private String colorText(String content, String color, boolean needColon) {
        return colorTextSized(content, color, null, needColon);
    }

    private String colorTextSized(String content, String color, String size, boolean needColon) {
        // Angle brackets in user text become "*", so "a<b>" shows as "a*b*" and cannot add tags.
        // "&" is left alone, so the &nbsp; entities survive. Null becomes "".
        content = escapeAngleBrackets(content);
        String resContent = "";
        textBuilder.delete(0, textBuilder.length());
        textBuilder.append("<font color =\"").append(color).append("\"");
        if (!TextUtils.isEmpty(size))
            textBuilder.append("size=\"").append(size).append("\"");
        textBuilder.append(">").append(content);
        if (needColon) textBuilder.append(":");
        textBuilder.append("</font>");
        resContent = textBuilder.toString();
        return resContent;
    }

    private String escapeAngleBrackets(String content) {
        if (content == null) return "";
        if (content.contains("<") || content.contains(">")) {
            return content.replaceAll("<", "*").replace(">", "*");
        }
        return content;
    }

    /**
     * For example, 5 becomes "<img src = '5'/>", and imageGetter then receives "5". A String path
     * containing a dot is read as a file instead.
     */
    private String wrapImage(Object image) {
        textBuilder.delete(0, textBuilder.length());
        return textBuilder.append("<img src = '").append(image).append("'/>").toString();
    }


    /**
     * giftType 1 reads a property, any other value reads a gift. Unknown ids return early with an
     * empty giftName and leave giftPrice and giftUnit unchanged. giftPrice holds an icon path.
     */
    private void loadGiftInfo(int giftId, int giftType) {
        giftName = "";
        if (giftType == 1) {
            PropertyInfo propertyInfo = GiftManager3.getInstance().getProperty(giftId);
            if (propertyInfo == null) return;
            giftName = propertyInfo.getName();
            giftPrice = GiftManager3.getInstance().getGiftIconPath(giftId);
            giftUnit = context.getString(R.string.app_gift_unit);
        } else {
            Gift gift = giftManager.findGift(giftId);
            if (gift == null) return;
            giftName = gift.getName();
            giftPrice = giftManager.getGiftImagePath(gift);
            giftUnit = gift.getUnit();
        }
    }


    /**
     * Receives the tapped view id, either R.id.rl_message_bg or R.id.go_attend, and the row
     * position.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(int id, int position);
    }
}
