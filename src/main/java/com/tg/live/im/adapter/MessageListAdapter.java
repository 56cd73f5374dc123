/*
 * Shows one mixed list of conversations: ChatListInfo rows for notice-style channels and RoomUser
 * rows for private chats, each with its own layout. getItemViewType picks the type from the item's
 * class, and the base adapter inflates the layout registered for that type. bindItem then
 * dispatches on the binding class and casts the item to match. Type registration, view type and
 * binding class must therefore stay in step. Long presses are wired once per holder in
 * onCreateViewHolder and report the item at the holder's current position.
 */
package com.tg.live.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.ItemMessage2Binding;
import com.tg.live.databinding.ItemMessageBinding;
import com.tg.live.entity.RoomUser;
import com.tg.live.util.DateUtils;
import com.tg.live.im.entity.ChatListInfo;
import com.tg.live.im.fragment.MessageFragment;
import com.tg.live.base.BaseMultiItemAdapter;
import com.zalveren.album.ItemClickListener;

import java.util.Date;
import java.util.List;

public class MessageListAdapter extends BaseMultiItemAdapter<Object> {

    /**
     * These ids are keys into the layouts registered in the constructor: TYPE_CHAT_LIST_INFO maps
     * to item_message and TYPE_ROOM_USER to item_message2.
     */
    public static final int TYPE_CHAT_LIST_INFO = 1;
    public static final int TYPE_ROOM_USER = 0;

    private Context context;
    private ItemClickListener<Object> longClickListener;

    public MessageListAdapter(Context context, List<Object> data) {
        super(data);
        this.context = context;

        addItemType(TYPE_CHAT_LIST_INFO, R.layout.item_message);
        addItemType(TYPE_ROOM_USER, R.layout.item_message2); // Used item_message2 for RoomUser
    }

    @Override
    protected void bindItem(ViewDataBinding binding, Object item, int position) {
        // Dispatch is by binding class, so a ChatListInfo must always arrive with an
        // ItemMessageBinding, or the cast throws ClassCastException; a binding of neither class is
        // left unbound.
        if (binding instanceof ItemMessageBinding) {
            bindChatListInfo((ItemMessageBinding) binding, (ChatListInfo) item);
        } else if (binding instanceof ItemMessage2Binding) {
            // RoomUser uses item_message2 layout
            bindRoomUser((ItemMessage2Binding) binding, (RoomUser) item);
        }
    }

    private void bindChatListInfo(ItemMessageBinding binding, ChatListInfo item) {
        // The badge shows only a positive count; zero or a negative count hides it.
        if (item.getUnread() > 0) {
            binding.messageCount.setVisibility(View.VISIBLE);
            binding.messageCount.setText(String.valueOf(item.getUnread()));
        } else {
            binding.messageCount.setVisibility(View.GONE);
        }

        // A time of 0 or less clears the text instead of formatting it, so an unset timestamp
        // shows blank rather than the epoch.
        if (item.getTime() > 0) {
            binding.time.setText(DateUtils.formatRelativeDay(context, item.getTime()));
        } else {
            binding.time.setText("");
        }

        // Each channel type has a fixed icon. System notice and reply rows show the entry's title,
        // fan and activity rows blank it, and reward rows use a fixed localized title. A type
        // matching none of these leaves the head, title and message as the recycled view last had
        // them.
        if (item.getType() == MessageFragment.TYPE_SYSTEM_NOTICE) {
            binding.head.setImageDrawable(context.getResources().getDrawable(R.drawable.messages));
            binding.title.setText(item.getTitle());
            binding.message.setText(item.getContent());
        } else if (item.getType() == MessageFragment.TYPE_REPLY) {
            binding.head.setImageDrawable(context.getResources().getDrawable(R.drawable.reply_advice_head));
            binding.title.setText(item.getTitle());
            binding.message.setText(item.getContent());
        } else if (item.getType() == MessageFragment.TYPE_FAN_FOCUS) {
            binding.head.setImageDrawable(context.getResources().getDrawable(R.drawable.fensi_icon));
            binding.title.setText("");
            binding.message.setText(item.getContent());
        } else if (item.getType() == MessageFragment.TYPE_ACTIVITY) {
            binding.head.setImageDrawable(context.getResources().getDrawable(R.drawable.huodong_icon));
            binding.title.setText("");
            binding.message.setText(item.getContent());
        } else if (item.getType() == MessageFragment.TYPE_REWARD) {
            binding.head.setImageDrawable(context.getResources().getDrawable(R.drawable.reward));
            binding.title.setText(context.getString(R.string.reward_message));
            binding.message.setText(item.getContent());
        }
    }

    private void bindRoomUser(ItemMessage2Binding binding, RoomUser item) {
        // Data
        binding.head.setImageWithResPlaceholder(item.getPhoto(), R.drawable.icon);
        binding.title.setText(item.getNickname());
        binding.message.setText(item.getRecentContent());

        // Official service account
        if (item.getIdx() == -2) {
            binding.head.setImage(R.drawable.ic_service_icon);
            binding.level.setVisibility(View.INVISIBLE);
            binding.sex.setImageResource(R.drawable.official_icon);
        } else {
            // Visibility is reset explicitly because a recycled view may last have shown the
            // official row.
            binding.level.setVisibility(View.VISIBLE);
            binding.sex.setVisibility(View.VISIBLE);
            // Set sex and level
            binding.level.bindUser(item);
            if (item.getSex() == 1) {
                binding.sex.setImageResource(R.drawable.icon_boy);
            } else {
                binding.sex.setImageResource(R.drawable.icon_girl);
            }
        }

        // Count
        if (item.getUnreadCount() > 0) {
            binding.messageCount.setVisibility(View.VISIBLE);
            binding.messageCount.setText(String.valueOf(item.getUnreadCount()));
        } else {
            binding.messageCount.setVisibility(View.GONE);
        }

         // Time
         Date dataTime = item.getChatTime();
         // A null or non-positive chat time clears the text instead of formatting it.
         if (dataTime != null && dataTime.getTime() > 0) {
             binding.time.setText(DateUtils.formatRelativeDay(context, dataTime.getTime()));
         } else {
             binding.time.setText("");
         }
    }

    public void setOnItemLongClickListener(ItemClickListener<Object> listener) {
        longClickListener = listener;
    }

    /** A long press on a row goes to the long click listener with the row's item. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The position is read at press time through getAdapterPosition, so items inserted or
        // removed after binding still map to the right row.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Returning false when there is no listener or no valid position (for example during
            // removal) leaves the press unconsumed; returning true below consumes it.
            if (longClickListener == null || position == RecyclerView.NO_POSITION) return false;
            longClickListener.onItemClick(parent, v, dataList.get(position), position);
            return true;
        });
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = dataList.get(position);
        if (item instanceof ChatListInfo) {
            return TYPE_CHAT_LIST_INFO;
        } else if (item instanceof RoomUser) {
            return TYPE_ROOM_USER;
        }
        // Items of any other class fall back to the base adapter's view type.
        return super.getItemViewType(position);
    }
}
