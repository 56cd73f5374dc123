/*
 * Shows stickers in 50dp frames. A spinner overlays a sticker while its state is LOADING_STATE.
 * The frame colour follows each item's selected flag. Selection is stored in two places, the
 * selectedPosition index (-1 for none) and the items' flags, and select and deselect keep them in
 * step while refreshing only the rows they touch. Rows are tagged with their position for the
 * shared click listener.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tg.live.entity.BeautyStickerItem;
import com.tg.live.util.DensityUtil;

import java.util.ArrayList;

import sensetime.senseme.com.effects.view.StickerState;

/**
 * The stickers: picture, a spinner while one downloads, the selected one framed in colour. Each
 * item view is tagged with its position for the click listener.
 */
public class BeautyStickerAdapter extends RecyclerView.Adapter<BeautyStickerAdapter.StickerHolder> {
    private final ArrayList<BeautyStickerItem> stickers;
    private final Context context;
    private View.OnClickListener listener;
    /**
     * -1 means no sticker is selected.
     */
    private int selectedPosition = -1;

    public BeautyStickerAdapter(ArrayList<BeautyStickerItem> stickers, Context context) {
        this.stickers = stickers;
        this.context = context;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public BeautyStickerItem getItem(int position) {
        // Returns null outside the list. For example, getItem(getSelectedPosition()) gives null
        // when nothing is selected.
        return position >= 0 && position < stickers.size() ? stickers.get(position) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Marks position as the chosen sticker, in place of the one before. */
    public void select(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // The position must be within the list, or get throws. For example, with 2 selected,
        // select(5) sets item 5's flag, clears item 2's flag and refreshes rows 2 and 5. select(2)
        // again refreshes only row 2.
        stickers.get(position).selected = true;
        // old >= 0 skips the case where nothing was selected. old != position keeps the flag just
        // set on the same item.
        if (old >= 0 && old != position) {
            stickers.get(old).selected = false;
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    /** Clears the choice of position. */
    public void deselect(int position) {
        // Clearing a row that is not the current one leaves selectedPosition as it was, but still
        // clears that item's flag.
        stickers.get(position).selected = false;
        if (selectedPosition == position) {
            selectedPosition = -1;
        }
        notifyItemChanged(position);
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout layout = new FrameLayout(context);
        int size = DensityUtil.dp2px(50);
        // RecyclerView.LayoutParams, because the frame is the row's root. The spinner below is
        // half the size and centred.
        layout.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        layout.addView(image, new FrameLayout.LayoutParams(size, size));
        ProgressBar loading = new ProgressBar(context);
        layout.addView(loading, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        return new StickerHolder(layout, image, loading);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        BeautyStickerItem item = stickers.get(position);
        // Loads picurl again on every bind. Glide's into replaces any earlier request on the
        // reused ImageView.
        Glide.with(context).load(item.picurl).into(holder.image);
        // The spinner is visible only in LOADING_STATE and hidden in every other state.
        holder.loading.setVisibility(item.state == StickerState.LOADING_STATE ? View.VISIBLE : View.GONE);
        // Reads the item's own flag, not selectedPosition, so both must be kept in step.
        holder.itemView.setBackgroundColor(item.selected ? Color.parseColor("#c460e1") : Color.TRANSPARENT);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ProgressBar loading;

        StickerHolder(View itemView, ImageView image, ProgressBar loading) {
            super(itemView);
            this.image = image;
            this.loading = loading;
        }
    }
}
