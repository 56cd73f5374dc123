/*
 * Shows the call's gift sheet from the base class's dataList of ConfigMultipleInfo. The item type
 * picks the layout: CONFIG_COIN rows show a gift's picture, duration and price, and every other
 * type shows a chat card's free time. Views are looked up on every bind, because the holders hold
 * no fields. The price comes from GiftManager by the config's gift id.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.Anchor1V1ConfigList;
import com.tg.live.entity.ConfigMultipleInfo;
import com.tg.live.entity.Gift;
import com.tg.live.manager.GiftManager;
import com.tg.live.ui.view.PhotoView;
import com.zalveren.album.BaseRecyclerAdapter;

import java.util.List;

/** The call's gift sheet: a duration gift (its picture, minutes and price) or a chat card (its free minutes). */
public class CallGiftAdapter extends BaseRecyclerAdapter {
    private final Context context;

    public CallGiftAdapter(List<ConfigMultipleInfo> configs, Context context) {
        super(configs);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Each dataList entry must be a ConfigMultipleInfo, or the cast throws.
        return ((ConfigMultipleInfo) dataList.get(position)).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than CONFIG_COIN gets the card layout.
        int layout = viewType == ConfigMultipleInfo.CONFIG_COIN ? R.layout.item_call_config_gift : R.layout.item_call_config_card;
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
        onViewHolderCreated(parent, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConfigMultipleInfo info = (ConfigMultipleInfo) dataList.get(position);
        View view = holder.itemView;
        if (info.getItemType() == ConfigMultipleInfo.CONFIG_COIN) {
            // Only CONFIG_COIN items are read through getConfig. Other items are read through
            // getChatCard.
            Anchor1V1ConfigList.ListBean config = info.getConfig();
            ((PhotoView) view.findViewById(R.id.iv_gift)).setImage(config.getImg());
            ((TextView) view.findViewById(R.id.tv_time)).setText(context.getString(R.string.video_chat_time, config.getDuration()));
            // A gift id that GiftManager does not find shows an empty price instead of throwing.
            Gift gift = GiftManager.getInstance().findGift(config.getGiftid());
            ((TextView) view.findViewById(R.id.tv_coin)).setText(gift == null ? "" : String.valueOf(gift.getPrice()));
        } else {
            ((TextView) view.findViewById(R.id.tv_chat_time)).setText(context.getString(R.string.chatcard_free_time, info.getChatCard().getCardtime()));
        }
    }
}
