/*
 * Renders a one-to-one chat list where each Chat is a text item (type 1) or an animated emoji item
 * (type 7), each with its own layout. convert hands every row to bindItem, which first fills the
 * header (avatar, time, level), then fills the body according to type. The header goes on the left
 * for other senders and on the right for the current user, chosen by comparing the sender index
 * with the logged-in user's index from AppHolder. The RoomUser passed in supplies the photo and
 * level shown on the left side.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.AppHolder;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Emoji;
import com.tg.live.entity.EmojiData;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.UserInfo;
import com.tg.live.im.c.TimeUtils;
import com.tg.live.manager.EmojiManager;
import com.tg.live.ui.view.ChatWrapperView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.EmojiWebpView;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.LevelResources;

import java.util.List;

public class ChatWithAdapter extends BaseMultiItemQuickAdapter<Chat, ChatWithAdapter.ImViewHolder> {

    private Context context;
    protected RoomUser user;
    /**
     * Read once at construction, so the body bindings use the user index current at that moment,
     * while bindHeader reads it again on every bind.
     */
    private int selfIdx = AppHolder.getInstance().getUserInfo().getIdx();

    public ChatWithAdapter(Context context, List<Chat> data, RoomUser user) {
        super(data);
        addItemType(1, R.layout.chat_text_type);
        addItemType(7, R.layout.chat_emoji_type);
        this.context = context;
        this.user = user;
    }

    /**
     * The header is bound for every item, so types other than 1 and 7 get only the header.
     */
    protected void bindItem(ImViewHolder holder, Chat chat) {
        bindHeader(holder, chat);
        if (chat.getItemType() == 7) {
            bindEmoji(holder, chat);
        } else if (chat.getItemType() == 1) {
            bindText(holder, chat);
        }
    }

    /**
     * Builds the Emoji display object once per Chat and caches it with setEmoji, so later rebinds
     * skip the lookup and the parsing. It returns without touching the views when EmojiManager
     * does not know the emoji id or the emoji has no svga entries.
     */
    private void bindEmoji(ImViewHolder holder, Chat chat) {
        EmojiData.EmojiBean emoji = EmojiManager.getInstance().findEmojiById(chat.getEmojiId());
        if (emoji == null) return;

        List<String> svgalist = emoji.getSvgalist();
        if (svgalist == null || svgalist.size() < 1) return;

        if (chat.getEmoji() == null) {
            // Only the first svga entry is used.
            String svga = svgalist.get(0);
            Emoji emoji2 = new Emoji();
            emoji2.setEmojiSvga(svga);
            emoji2.setType(chat.getEmojiType());

            // emojiRand is a comma-separated list that becomes the numbers only when it has at
            // least three parts. A part that is not an integer becomes 0, so "3,x,5" gives [3, 0,
            // 5], while "4,2" sets no numbers.
            String content = chat.getEmojiRand();
            if (!CheckUtils.isEmpty(content)) {
                String[] array = content.split(",");
                if (array.length >= 3) {
                    int[] nums = new int[array.length];
                    for (int idx = 0; idx < array.length; idx++) {
                        try {
                            nums[idx] = Integer.parseInt(array[idx]);
                        } catch (NumberFormatException nfe) {
                            nums[idx] = 0;
                        }
                    }
                    emoji2.setNums(nums);
                }
            }
            chat.setEmoji(emoji2);
        }

        // Own messages show the emoji in the right-hand view and everyone else's in the left-hand
        // view.
        if (chat.getFromUserIdx() == selfIdx) {
            holder.rightEmoji.showEmoji(chat.getEmoji());
        } else {
            holder.leftEmoji.showEmoji(chat.getEmoji());
        }
    }

    /**
     * Incoming text is rebuilt inside the wrapper view. The wrapper is cleared first because the
     * holder may be recycled from an earlier message, then the chat is added with mode 1 when it
     * has a positive car id and mode 0 otherwise. Own messages just set the right-hand text.
     */
    private void bindText(ImViewHolder holder, Chat chat) {
        if (chat.getFromUserIdx() != selfIdx) {
            holder.chatWrapper.removeAllViews();
            if (chat.getCarID() > 0) {
                holder.chatWrapper.addChat(1, chat);
            } else {
                holder.chatWrapper.addChat(0, chat);
            }
        } else {
            holder.rightContent.setText(chat.getContent());
        }
    }

    private void bindHeader(ImViewHolder holder, Chat chat) {
        UserInfo info = AppHolder.getInstance().getUserInfo();
        if (chat.getFromUserIdx() != info.getIdx()) {
            holder.leftGroup.setVisibility(View.VISIBLE);
            holder.rightGroup.setVisibility(View.GONE);
            // A sender index of -10086 gets the bundled reply_advice_head drawable in place of the
            // room user's photo.
            if (chat.getFromUserIdx() == -10086) {
                holder.leftHead.setImageDrawable(context.getResources().getDrawable(R.drawable.reply_advice_head));
            } else holder.leftHead.setImage(user.getPhoto());
            // A time of zero or less shows the fixed "just now" label instead of a formatted time.
            holder.leftTime.setText(chat.getTime() > 0 ? TimeUtils.formatMessageTime(context, chat.getTime()) : "刚刚");
            // The left-side level icon always comes from the room user passed to the constructor,
            // not from the chat's sender.
            holder.leftLevel.setImageResource(LevelResources.getLevelIcon(user.getLevel(), user.getSex()));
        } else {
            holder.leftGroup.setVisibility(View.GONE);
            holder.rightGroup.setVisibility(View.VISIBLE);
            holder.rightHead.setImage(info.getHeadUrl());
            holder.rightTime.setText(chat.getTime() > 0 ? TimeUtils.formatMessageTime(context, chat.getTime()) : "刚刚");
            holder.rightLevel.setImageResource(LevelResources.getLevelIcon(info.getLevel(), info.getSex()));
        }
    }

    @Override
    protected void convert(ImViewHolder helper, Chat item) {
        bindItem(helper, item);
    }

    /**
     * Every view is looked up once when the holder is created, so binds avoid repeated
     * findViewById calls. The same holder class serves both item layouts.
     */
    protected static class ImViewHolder extends BaseViewHolder {
        Group leftGroup;
        Group rightGroup;
        CircleImageView leftHead;
        CircleImageView rightHead;
        ImageView leftLevel;
        ImageView rightLevel;
        TextView leftTime;
        TextView rightContent;
        TextView rightTime;
        ChatWrapperView chatWrapper;
        EmojiWebpView leftEmoji, rightEmoji;

        public ImViewHolder(View itemView) {
            super(itemView);

            leftGroup = itemView.findViewById(R.id.left_group);
            rightGroup = itemView.findViewById(R.id.right_group);
            leftHead = itemView.findViewById(R.id.iv_head);
            rightHead = itemView.findViewById(R.id.iv_right_head);
            leftLevel = itemView.findViewById(R.id.iv_level);
            rightLevel = itemView.findViewById(R.id.iv_right_level);
            leftTime = itemView.findViewById(R.id.tv_time);
            rightContent = itemView.findViewById(R.id.iv_right_content);
            rightTime = itemView.findViewById(R.id.tv_right_time);
            chatWrapper = itemView.findViewById(R.id.wrapper_chat);
            leftEmoji = itemView.findViewById(R.id.iv_left_emoji);
            rightEmoji = itemView.findViewById(R.id.iv_right_emoji);
        }
    }
}
