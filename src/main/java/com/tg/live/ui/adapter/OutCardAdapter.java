/*
 * Binds a caller-owned list of MyCard entries to read-only rows from item_out_card. Each row shows
 * the anchor's idx as a number, the card time and the use time, and no row takes taps. Unlike
 * MyCardAdapter it keeps no Context and inflates with the parent's own.
 */
package com.tg.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.MyCard;

import java.util.List;

/** The used chat cards: the anchor the card went to, the card's time and when it was used. */
public class OutCardAdapter extends RecyclerView.Adapter<OutCardAdapter.CardHolder> {
    /**
     * Held by reference; the owner notifies the adapter after changing it.
     */
    private final List<MyCard> cards;

    public OutCardAdapter(List<MyCard> cards) {
        this.cards = cards;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_out_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        MyCard card = cards.get(position);
        // The idx is numeric, so it is turned into text first; setText given a bare int would read
        // it as a string resource id.
        holder.anchor.setText(String.valueOf(card.getAnchoridx()));
        holder.cardTime.setText(card.getCardtime());
        holder.useTime.setText(card.getUsetime());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView anchor;
        final TextView cardTime;
        final TextView useTime;

        CardHolder(View itemView) {
            super(itemView);
            anchor = itemView.findViewById(R.id.tv_anchor);
            cardTime = itemView.findViewById(R.id.tv_card_time);
            useTime = itemView.findViewById(R.id.tv_use_time);
        }
    }
}
