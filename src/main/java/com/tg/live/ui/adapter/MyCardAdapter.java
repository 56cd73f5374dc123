/*
 * Binds a caller-owned list of MyCard entries to rows inflated from item_my_card. Each row shows
 * the card time and a validity range, and only its "use" button reacts to taps. Taps go to an
 * optional AdInfo2 listener set through setOnChildClickListener, which gets the tapped button and
 * the row's position. The list is held by reference, so the owner must notify the adapter after
 * changing it.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.entity.MyCard;

import java.util.List;

/** The user's chat cards: the card's time, when it is valid, and a "use" button. */
public class MyCardAdapter extends RecyclerView.Adapter<MyCardAdapter.CardHolder> {
    private final Context context;
    private final List<MyCard> cards;
    /**
     * Optional; until it is set, taps are ignored.
     */
    private AdInfo2 childClickListener;

    public MyCardAdapter(Context context, List<MyCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    /** Told of a tap on a row's "use" button. */
    public void setOnChildClickListener(AdInfo2 listener) {
        childClickListener = listener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_my_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        MyCard card = cards.get(position);
        holder.cardTime.setText(card.getCardtime());
        // Begin and end are joined with " - ", so a begin of A and an end of B shows as "A - B".
        holder.validTime.setText(card.getValidBeginTime() + " - " + card.getValidEndTime());
        holder.use.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so it stays
            // right after items move. It is RecyclerView.NO_POSITION (-1) when the row is no
            // longer bound to an item.
            if (childClickListener != null) childClickListener.onClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Looks up the three views once, so binding does no findViewById.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView cardTime;
        final TextView validTime;
        final View use;

        CardHolder(View itemView) {
            super(itemView);
            cardTime = itemView.findViewById(R.id.tv_card_time);
            validTime = itemView.findViewById(R.id.tv_valid_time);
            use = itemView.findViewById(R.id.bottom_use);
        }
    }
}
