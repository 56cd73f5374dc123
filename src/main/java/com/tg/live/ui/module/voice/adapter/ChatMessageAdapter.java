/*
 * Renders voice-room chat entries in a RecyclerView by turning each Chat into an HTML string and
 * parsing it with Html.fromHtml into one styled TextView. bindMessage picks a branch from the
 * chat's flags and builds the markup through the small tag helpers. While the HTML is parsed, the
 * shared imageGetter turns each img tag into a drawable. All the helpers clear and reuse one
 * tagBuilder, and currentChat, gradeLevelWidth, fullSizeImage and the gift fields hold state for a
 * single bind that the image getter and loadGiftInfo read or write, so one row's bind must finish
 * before the next begins.
 */
package com.tg.live.ui.module.voice.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Gift;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.manager.GiftManager;
import com.tg.live.manager.GiftManager3;
import com.tg.live.ui.view.EmojiWebpView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.GradientTextStyle;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.SpUtil;

import java.util.List;
import java.util.Random;

public class ChatMessageAdapter extends RecyclerView.Adapter{

    /**
     * Sentinel img source for the level-badge slot: imgTag writes it into the text and imageGetter
     * answers it with a transparent box, which reserves room in the line for the badge that
     * gradeView shows.
     */
    private static final int placeholderIconRes = 0x110;

    /**
     * Text size in sp for bound rows; 0 means unset, and bindMessage then reads "font_size" from
     * SpUtil, keeping the layout's own size if that value is also 0.
     */
    private float fontSize;

    private Context context;

    /**
     * Scratch buffer shared by every tag helper; each helper clears it first and returns a String
     * copy. Nested calls such as wrapBigTag(fontTag(...)) work because the inner result is already
     * a String before the outer helper clears the buffer.
     */
    private StringBuilder tagBuilder = new StringBuilder();

    private StringBuilder nameBuilder = new StringBuilder();

    private OnItemClickListener listener;

    private List<Chat> chats;

    /**
     * The chat being bound; imageGetter reads it during Html.fromHtml to size images by the
     * sender's level, special-number flag and idx.
     */
    private Chat currentChat;

    private GiftManager giftManager;

    /**
     * One-shot flag, set for a type 1 PC @ message, so that the next resource image imageGetter
     * loads is drawn at full intrinsic size; the getter then clears it.
     */
    private boolean fullSizeImage = false;

    /**
     * The gift name, unit and icon fields are filled by loadGiftInfo for the current chat and read
     * straight after in the same bind.
     */
    private String giftUnit = null;

    private String giftIconTag = null;

    private String giftName = null;

    /**
     * Width in pixels of the transparent badge placeholder; it starts at 44dp and each
     * user-message bind replaces it with gradeView.measureWidth before the HTML is parsed.
     */
    private int gradeLevelWidth = ScreenUtils.dpToPx(44);
    /**
     * Current user's idx, read once at construction and compared with the chat's sender and target
     * ids to pick colours, the "你" wording and image sizes.
     */
    private int selfUserIdx;

    /**
     * Keeps the given list by reference, so getItemCount follows later changes to it; the
     * application instance serves as the Context for strings, resources and drawables.
     */
    public ChatMessageAdapter(List<Chat> chats) {
        this.chats = chats;
        selfUserIdx = AppHolder.getInstance().getUserIdx();
        context = AppHolder.getInstance();
        giftManager = GiftManager.getInstance();
    }


    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((ChatViewHolder) holder, position);
    }

    /**
     * Every view type inflates the same row layout; viewType is not used.
     */
    public ChatViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_voice_message, parent, false);
        return new ChatViewHolder(view);
    }

    public void bindMessage(ChatViewHolder holder, int position) {
        // A position past the end of the list leaves the row's views as they were.
        if (position >= chats.size()) {
            return;
        }
        currentChat = chats.get(position);
        // The click lambda captures the position as it was at bind time.
        holder.itemView.setOnClickListener(v -> onMessageClick(holder, position, v));
        boolean isSystemMsg = currentChat.isSystemMsg();
        boolean isPublicChat = currentChat.isPublicChat();
        boolean isGiftMsg = currentChat.isGiftMsg();
        boolean isPraiseMsg = currentChat.isLikeMsg();
        boolean isBombMsg = currentChat.isRedPacket();
        boolean isEnterMsg = currentChat.isUserEnterMsg();
        boolean isRoomUserLookOther = currentChat.isEnterForYou();
        boolean isShareCash = currentChat.isShareCash();
        boolean isEmoji = currentChat.isEmoji();
        int chatType = chats.get(position).getChatType();

        String messageContent = currentChat.getContent();
        if (messageContent != null) {
            // Html.fromHtml collapses runs of spaces, so each space becomes &nbsp; to keep the
            // user's spacing.
            messageContent = messageContent.replaceAll(" ", "&nbsp;");
        }
        StringBuilder contentBuilder = new StringBuilder();
        // Rows are recycled, so the emoji view is cleared and hidden on every bind; only the emoji
        // branch shows it again.
        holder.emojiView.setImageDrawable(null);
        holder.emojiView.setVisibility(View.GONE);

        // webP动画
        switch (currentChat.getnShortLevel()) {
            // Levels 34, 35 and 39 each get their own background and a webp decoration; level 1
            // and any other level get the plain background with the decoration image cleared.
            case 1: // 普通用户
                holder.background.setBackgroundResource(R.drawable.message_bg_1);
                holder.decorateView.setImageResource(0);
                break;
            case 34:
                holder.decorateView.setVisibility(View.VISIBLE);
                holder.background.setBackgroundResource(R.drawable.message_bg_34);
                holder.decorateView.setwebpAnim(R.drawable.zuanshiliaotian);
                break;
            case 35:
                holder.decorateView.setVisibility(View.VISIBLE);
                holder.background.setBackgroundResource(R.drawable.message_bg_35);
                holder.decorateView.setwebpAnim(R.drawable.zhizunliaotian);
                break;
            case 39:
                holder.decorateView.setVisibility(View.VISIBLE);
                holder.background.setBackgroundResource(R.drawable.message_bg_39);
                holder.decorateView.setwebpAnim(R.drawable.jiuwuzhizun);
                break;
            default:
                // 其他用户
                holder.background.setBackgroundResource(R.drawable.message_bg_1);
                holder.decorateView.setImageResource(0);
                break;
        }

        Spanned content;

        // System messages hide the level badge and never add the placeholder image; the flag
        // checks run in order and the first match wins.
        if (isSystemMsg) {
            holder.gradeView.setVisibility(View.GONE);
            // Builds the system label, the lucky label and the gift name, then the gift icon, then
            // a comma and the content. A gift with no icon writes source 0, which imageGetter
            // turns into no image.
            if (currentChat.isSysLucky()) {
                loadGiftInfo(currentChat.getGiftId(), currentChat.getGiftType());
                tagBuilder.delete(0, tagBuilder.length());
                nameBuilder.delete(0, nameBuilder.length());
                String text = context.getString(R.string.system_message) + context.getString(R.string.system_lucky) + this.giftName;
                String s = wrapBigTag(fontTag(tagBuilder.append(text).toString(), "#F3833C", false));
                String s1 = wrapBigTag(fontTag("," + nameBuilder.append(currentChat.getContent()).toString(), "#F3833C", false));
                content = Html.fromHtml(contentBuilder.append(s).append(imgTag(this.giftIconTag == null ? 0 : this.giftIconTag)).append(s1).toString(), imageGetter, null);
            } else if (currentChat.isAdBarrage()) {
                holder.background.setBackgroundResource(0);
                content = Html.fromHtml(bigTagWithSuffix(fontTag(context.getString(R.string.system_message), "#e4d561", false), fontTag(messageContent,
                        "#7bd667", false)));
            } else if (currentChat.isTopic()) {
                holder.background.setBackgroundResource(R.drawable.shape_message_bg);
                content = Html.fromHtml(wrapBigTag(fontTag(messageContent, "#FCB938", false)));
            } else if (currentChat.isCriticalHit()) {
                holder.background.setBackgroundResource(R.drawable.shape_message_bg);
                content = Html.fromHtml(wrapBigTag(fontTag(messageContent, "#E40000", false)));
            } else if (currentChat.isTeamFightDamage()) {
                holder.background.setBackgroundResource(R.drawable.shape_message_bg);
                // This branch skips fontTag, so it escapes angle brackets itself; String.format
                // prints a null content as the text "null".
                content = Html.fromHtml(String.format("<big><font color =\"#E40000\">%s</font></big>",
                        messageContent == null ? null : escapeAngles(messageContent)));
            } else if (currentChat.isKickOut()) {
                holder.background.setBackgroundResource(R.drawable.shape_message_bg);
                content = Html.fromHtml(wrapBigTag(fontTag(messageContent, "#E40000", false)));
            } else if (currentChat.isSystemProperty()) {
                tagBuilder.delete(0, tagBuilder.length());
                loadGiftInfo(currentChat.getGiftId(), currentChat.getGiftType());
                // The recipient reads "你" when the target is the current user, otherwise the
                // target's name; the gift name and count follow, for example a gift named Rose
                // with count 3 ends in "RoseX3".
                if (chats.get(position).getToUserIdx() == AppHolder.getInstance().getUserIdx()) {
                    tagBuilder.append("你");
                } else {
                    tagBuilder.append(currentChat.getToUserName());
                }
                content = Html.fromHtml(wrapBigTag(fontTag(tagBuilder.append("在幸运魔盒中获得了").append("&nbsp;&nbsp;")
                        .append(giftName).append("X" + currentChat.getGiftCount()).toString(), "#e4d561", false)));
            } else if (currentChat.isActivityMsg()) {
                content = Html.fromHtml(wrapBigTag(fontTag(currentChat.getContent(), "#e4d561", false)));
            } else {
                holder.background.setBackgroundResource(0);
                content = Html.fromHtml(bigTagWithSuffix(fontTag(context.getString(R.string.system_message), "#f3833c", false), fontTag(messageContent,
                        "#f3833c", false)));
            }
        } else { // 用户消息
            // Most user messages start with the badge placeholder; gift, bomb and chatType 1 and 2
            // rows leave it out and also hide gradeView.
            String iconTag = "" + imgTag(placeholderIconRes);
            holder.gradeView.setVisibility(View.VISIBLE);
            RoomUser fromRoomUser = VoiceRoom.getInstance().getRoomUserWithId(currentChat.getFromUserIdx());

            // The guard flag is recomputed on every bind and requires both a guard type and a fans
            // level above 0; the gradient span below reads it.
            if (currentChat.getGuardType() > 0 && currentChat.getFansLevel() > 0) {
                // 有守护
                currentChat.setGuard(true);
            } else {
                currentChat.setGuard(false);
            }

            // Measured before the HTML is parsed so that the placeholder box matches the badge
            // width for this sender.
            gradeLevelWidth = holder.gradeView.measureWidth(currentChat, fromRoomUser, true);

            if (isPublicChat) { // 公聊
                String fromUserName = currentChat.getFromUserName();
                //对方昵称
                String toUserName = currentChat.getToUserName();
                String after;
                // In @ messages that involve the current user, a message to them that is neither
                // type 1 nor from PC turns purple, and a type 1 PC message gets the PC private
                // label with fullSizeImage set; every other case keeps the yellow name and white
                // text.
                if (messageContent != null && messageContent.startsWith("@")) {
                    after = bigTagWithSuffix(fontTag(fromUserName, "#e4d561", true), fontTag
                            (messageContent, "#ffffff", false));
                    if (selfUserIdx == currentChat.getToUserIdx() || selfUserIdx == currentChat.getFromUserIdx()) {
                        if (selfUserIdx == currentChat.getToUserIdx() && currentChat.getType() != 1
                                && !currentChat.isPcChat()) { // 判断是否是@自己
                            after = bigTagWithSuffix(fontTag(fromUserName, "#ea94ff", true), fontTag
                                    (messageContent, "#ea94ff", false));
                            if (currentChat.isPcChat()) {
                                after = bigTagWithSuffix(fontTag(fromUserName, "#e4d561", true),
                                        fontTag(messageContent, "#e4d561", false));
                            }
                        } else if (currentChat.getType() == 1 && currentChat.isPcChat()) {
                            // 私聊@pc消息
                            after = bigTagWithSizeSuffix(fontTag(context.getString(R.string.pc_private),
                                    "#e4d561", false), fontTag(fromUserName, "#e4d561", true), fontTag(messageContent, "#eedf6b", false));
                            fullSizeImage = true;
                        }
                    } else {
                        after = bigTagWithSuffix(fontTag(fromUserName, "#e4d561", true), fontTag(messageContent,
                                "#ffffff", false));
                    }
                } else {
                    after = bigTagWithSuffix(fontTag(fromUserName, "#e4d561", true), fontTag
                            (messageContent, "#ffffff", false));
                }
                // Type 1 PC chats add the PC private icon after the text whether or not the
                // content starts with @.
                if (currentChat.getType() == 1 && currentChat.isPcChat()) {
                    contentBuilder.append(iconTag);
                    contentBuilder.append(after);
                    contentBuilder.append(imgTag(R.drawable.icon_pc_private));
                } else {
                    contentBuilder.append(iconTag);
                    contentBuilder.append(after);
                }
            } else if (isGiftMsg) {
                holder.gradeView.setVisibility(View.GONE);
                String fromUserName = currentChat.getFromUserName();
                String suffix = context.getString(R.string.toUser);
                String toUserName = currentChat.getToUserName();
                int giftCount = currentChat.getGiftCount();
                loadGiftInfo(currentChat.getGiftId(), currentChat.getGiftType());
                // The icon keeps a fixed fallback value when the current gift has none.
                if (giftIconTag == null) {
                    giftIconTag = "2131231233";
                }
                tagBuilder.delete(0, tagBuilder.length());
                String sendToUserName;
                if (currentChat.getToUserIdx() == AppHolder.getInstance().getUserIdx()) {
                    sendToUserName = "你";
                } else {
                    sendToUserName = toUserName;
                }
                String tag =
                        tagBuilder.append(suffix).append("&nbsp;&nbsp;").append(sendToUserName)
                                .append("&nbsp;&nbsp;")
                                .append(giftName).append("X" + giftCount).toString();
                contentBuilder.append(bigTagWithSuffix(fontTag(fromUserName, "#e4d561", false), fontTag
                        (tag, "#e4d561", false)));
            } else if (isPraiseMsg) {
                // nextInt(5)+1 gives 1 to 5, so the icon is looked up by name as like1 to like5; a
                // name that does not exist yields id 0, which imageGetter shows as no image.
                int index = (new Random()).nextInt(5) + 1;
                int likeRes = context.getResources().getIdentifier("like" + index, "drawable", context.getPackageName());
                String tag = bigTagWithSuffix(fontTag(currentChat.getFromUserName(), "#e4d561", true), fontTag
                        (context.getString(R.string.love_press), "#e4d561", false));
                contentBuilder.append(iconTag);
                contentBuilder.append(tag);
                contentBuilder.append("&nbsp;&nbsp;");
                contentBuilder.append(imgTag(likeRes));
            } else if (isBombMsg) {
                holder.gradeView.setVisibility(View.GONE);
                // Splits off the last four characters, for example "abcdefgh" gives "abcd" and
                // "efgh"; the first part is prefixed with the system label and built with a size
                // attribute.
                String fontTag1 = messageContent.substring(0, messageContent.length() - 4);
                String fontTag2 = messageContent.substring(messageContent.length() - 4, messageContent.length());
                contentBuilder.append(wrapBigTag(buildFontTag(context.getString(R.string.system_message) + fontTag1, "#ff4b64", "70ps", false)));
                contentBuilder.append(wrapBigTag(fontTag(fontTag2, "#ff4b64", false)));
                contentBuilder.append(imgTag(R.drawable.icon_bomb));
            } else if (isShareCash) {
                String tag = bigTagWithSuffix(fontTag(currentChat.getFromUserName(), "#e4d561", false), fontTag(messageContent, "#ff4b64", false));
                contentBuilder.append(iconTag);
                contentBuilder.append(tag);
                contentBuilder.append("&nbsp;&nbsp;");
                contentBuilder.append(imgTag(R.drawable.room_btn_share));
            } else if (isEnterMsg) {
                String html;
                if (isRoomUserLookOther) {
                    html = bigTagWithSuffix(fontTag(currentChat.getFromUserName(), "#e4d561", false),
                            fontTag(messageContent, "#ffca1c", false));
                } else {
                    html = bigTagWithSuffix(fontTag(currentChat.getFromUserName(), "#e4d561", false),
                            fontTag(messageContent, "#cccccc", false));
                }
                // 特殊号或等级15~39的他人进场时附加“看他”图标
                if (!currentChat.getIsSpecialNum() && (currentChat.getFromLevel() < 15 || currentChat.getFromLevel() > 39) || currentChat.getFromUserIdx() == AppHolder.getInstance().getUserIdx()) {
                    contentBuilder.append(iconTag);
                    contentBuilder.append(html);
                } else {
                    contentBuilder.append(iconTag);
                    contentBuilder.append(html);
                    contentBuilder.append(imgTag(R.drawable.look_him));
                }
            } else if (isEmoji) {
                String tag = wrapBigTag(fontTag(currentChat.getFromUserName(), "#e4d561", true));
                contentBuilder.append(iconTag);
                contentBuilder.append(tag);
                holder.emojiView.setVisibility(View.VISIBLE);
                holder.emojiView.setEmoji(currentChat.getEmoji());
            } else if (chatType == 1) {
                holder.gradeView.setVisibility(View.GONE);
                holder.background.setBackgroundResource(R.drawable.ic_fan_follow);
            } else if (chatType == 2) {
                holder.gradeView.setVisibility(View.GONE);
                contentBuilder.append(wrapBigTag(fontTag(messageContent, "#e4d561", false)));
            } else {
                String html = bigTagWithSuffix(fontTag(currentChat.getFromUserName(), "#e4d561", false),
                        fontTag(messageContent, "#f9e390", false));
                contentBuilder.append(iconTag);
                contentBuilder.append(html);
            }
            // imageGetter runs during this parse for each img tag, using the currentChat,
            // gradeLevelWidth and fullSizeImage values set above.
            content = Html.fromHtml(contentBuilder.toString(), imageGetter, null);
        }
        if (content != null) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            if (currentChat.isGuard() && currentChat.getGuardType() == 2) {
                // The span starts at 0 and runs two characters past the name length, capped at the
                // text length, so "Tom" covers indexes 0–5; the leading placeholder image is one of
                // those characters.
                style.setSpan(new GradientTextStyle(), 0, Math.min(currentChat.getFromUserName().length() + 2, style.length()), Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            holder.nameView.setText(style);

            // Size order: the field first, then the stored preference, loaded once while the field
            // is 0; a stored 0 keeps the layout's size.
            if (fontSize == 0) {
                fontSize = SpUtil.getFloat("font_size", 0);
            }
            if (fontSize != 0) {
                holder.nameView.setTextSize(fontSize);
            }
        }
    }


    /**
     * Forwards the row view and the position captured at bind time; setListener must be called
     * before any row is clicked.
     */
    private void onMessageClick(ChatViewHolder holder, int position, View v) {
        listener.onItemClick(holder.itemView, position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * For example "x" gives "<big>x</big>".
     */
    private String wrapBigTag(String content) {
        tagBuilder.delete(0, tagBuilder.length());
        return tagBuilder.append("<big>").append(content).append("</big>").toString();
    }

    /**
     * ("A","B") gives "<big>A&nbsp;&nbsp;B</big>".
     */
    private String bigTagWithSuffix(String firstTag, String secondTag) {
        tagBuilder.delete(0, tagBuilder.length());
        tagBuilder.append("<big>").append(firstTag).append("&nbsp;&nbsp;")
                .append(secondTag).append("</big>");
        return tagBuilder.toString();
    }

    /**
     * ("A","B","C") gives "<big>AB&nbsp;&nbsp;C</big>&nbsp;&nbsp;": the first two parts run
     * together, and two spaces follow after the closing tag.
     */
    private String bigTagWithSizeSuffix(String firstTag, String secondTag, String thirdTag) {
        tagBuilder.delete(0, tagBuilder.length());
        tagBuilder.append("<big>").append(firstTag).append(secondTag).append("&nbsp;&nbsp;")
                .append(thirdTag).append("</big>").append("&nbsp;&nbsp;");
        return tagBuilder.toString();
    }

    /**
     * 封装font color 标签，防止解析名字中的 '<' '>' 失败
     *
     * @param content 内容文本
     * @param color   颜色字符串
     * @return 对应的font color 标签
     */
    private String fontTag(String content, String color, boolean appendColon) {
        return buildFontTag(content, color, null, appendColon);
    }

    /**
     * Escapes angle brackets, turns each newline into <br>, and puts the optional colon inside the
     * tag, so ("Tom", "#e4d561", null, true) gives <font color ="#e4d561">Tom:</font>; null
     * content gives an empty tag, and size is added only for a non-empty fontSize.
     */
    private String buildFontTag(String content, String color, String fontSize, boolean appendColon) {
        String safeContent = content == null ? "" : escapeAngles(content);
        tagBuilder.delete(0, tagBuilder.length());
        tagBuilder.append("<font color =\"").append(color).append("\"");
        if (!TextUtils.isEmpty(fontSize)) {
            tagBuilder.append("size=\"").append(fontSize).append("\"");
        }
        tagBuilder.append(">")
                .append(safeContent.replace("\n", "<br>"));
        if (appendColon) {
            tagBuilder.append(":");
        }
        tagBuilder.append("</font>");
        Log.d("getFontTag", tagBuilder.toString());
        return tagBuilder.toString();
    }

    /**
     * Each < and > becomes *, so "a<b>" gives "a*b*" and Html.fromHtml does not read user text as
     * tags.
     */
    private String escapeAngles(String content) {
        if (!content.contains("<") && !content.contains(">")) {
            return content;
        }
        // Workaround for Android Html.fromHtml parsing rules.
        return content.replaceAll("<", "*").replace(">", "*");
    }

    /**
     * The src can be a resource id, a file path or 0, and imageGetter interprets it; for example 5
     * gives <img src = '5'/>.
     */
    private String imgTag(Object src) {
        tagBuilder.delete(0, tagBuilder.length());
        return tagBuilder.append("<img src = '").append(src).append("'/>").toString();
    }

    /**
     * Applies to rows bound afterwards; 0 makes the next bind read the stored value from SpUtil
     * again.
     */
    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * A source containing a dot is treated as a file path and drawn as a 20dp square; any other
     * source is parsed as an integer resource id. An empty source, a file that does not load or id
     * 0 gives no image.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            if (TextUtils.isEmpty(source)) {
                return null;
            }

            // 下载下来的图片处理
            if (source.contains(".")) {
                Drawable drawable = Drawable.createFromPath(source);
                if (drawable == null) {
                    return null;
                } else {
                    int iconWidth = ScreenUtils.dpToPx(20);
                    drawable.setBounds(0, 0, iconWidth, iconWidth);
                    return drawable;
                }
            }

            Drawable drawable = null;
            int resId = Integer.parseInt(source);
            if (resId == 0) {
                return null;
            } else if (resId == placeholderIconRes) {
                // 聊天消息处的等级图标占位view
                drawable = new ColorDrawable(Color.TRANSPARENT);
                drawable.setBounds(0, 0, gradeLevelWidth, ScreenUtils.dpToPx(15));
                return drawable;
            }
            try {
                // 聊天消息中的本地图片处理
                drawable = context.getResources().getDrawable(resId);
                if (drawable != null) {
                    // fullSizeImage is used up by the first resource image after it is set; the
                    // placeholder badge returns earlier and does not clear it.
                    if (fullSizeImage) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        fullSizeImage = false;
                    } else {
                        // Same sender test as the enter-message branch: ordinary senders and the
                        // current user get images at 60% size, so a 100×50 icon becomes 60×30,
                        // while special numbers and levels 15 to 39 from others keep full size.
                        if (!currentChat.getIsSpecialNum() && (currentChat.getFromLevel() < 15 || currentChat.getFromLevel() > 39) || currentChat.getFromUserIdx() == AppHolder.getInstance().getUserIdx()) {
                            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.6),
                                    (int) (drawable.getIntrinsicHeight() * 0.6));
                        } else {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                System.gc();
            } catch (Resources.NotFoundException e) {
                return null;
            }
            return drawable;
        }
    };


    /**
     * The gift name, icon and unit live in fields. An unknown id returns early and leaves an
     * empty name and no icon. Only type 1 reads from GiftManager3, and giftUnit is set
     * only on the other path.
     */
    private void loadGiftInfo(int giftId, int giftType) {
        this.giftName = "";
        this.giftIconTag = null;
        this.giftUnit = null;
        if (giftType == 1) {
            PropertyInfo propertyInfo = GiftManager3.getInstance().getProperty(giftId);
            if (propertyInfo == null) {
                return;
            } else {
                this.giftName = propertyInfo.getName();
                this.giftIconTag = GiftManager3.getInstance().getGiftIconPath(giftId);
            }
        } else {
            Gift gift = this.giftManager.findGift(giftId);
            if (gift == null) {
                return;
            }
            giftName = gift.getName();
            giftIconTag = this.giftManager.getGiftImagePath(gift);
            giftUnit = gift.getUnit();
        }
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused each time the row
     * is rebound.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RelativeLayout background;
        private GradeLevelView gradeView;
        private EmojiWebpView emojiView;
        private PhotoView decorateView;

        public ChatViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_userName);
            background = itemView.findViewById(R.id.rl_message_bg);
            gradeView = itemView.findViewById(R.id.user_grade_level);
            emojiView = itemView.findViewById(R.id.iv_svga);
            decorateView = itemView.findViewById(R.id.message_bg_decorate);
        }
    }
}
