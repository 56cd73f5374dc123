package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.entity.BeautyStickerItem;
import com.tg.live.ui.view.PhotoView;

import java.util.ArrayList;

import sensetime.senseme.com.effects.view.StickerState;

/**
 * The beauty stickers: each picture, the selected one marked, one being downloaded dimmed. A tap
 * goes to the click listener with the position in the view's tag.
 */
public class BeautyStickerAdapter extends RecyclerView.Adapter<BeautyStickerAdapter.Holder> {
    private final ArrayList<BeautyStickerItem> stickers;
    private final Context context;
    private View.OnClickListener listener;
    private int selectedPosition = -1;

    public BeautyStickerAdapter(ArrayList<BeautyStickerItem> stickers, Context context) {
        this.stickers = stickers;
        this.context = context;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public BeautyStickerItem getItem(int position) {
        return position >= 0 && position < stickers.size() ? stickers.get(position) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void select(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        stickers.get(position).selected = true;
        if (old >= 0 && old != position) {
            stickers.get(old).selected = false;
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    /** The sticker is applied: its mark goes, and no sticker stays waiting for its download. */
    public void deselect(int position) {
        stickers.get(position).selected = false;
        if (selectedPosition == position) selectedPosition = -1;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return stickers == null ? 0 : stickers.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PhotoView picture = new PhotoView(context);
        picture.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        return new Holder(picture);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeautyStickerItem item = stickers.get(position);
        PhotoView picture = (PhotoView) holder.itemView;
        picture.setImage(item.picurl);
        picture.setSelected(item.selected);
        picture.setAlpha(item.state == StickerState.LOADING_STATE ? 0.5f : 1f);
        picture.setTag(position);
        picture.setOnClickListener(listener);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
