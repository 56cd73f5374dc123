/*
 * Binds a caller-owned list of AnchorAlbum to photo tiles; the adapter keeps the very list it was
 * given, so getData and remove act on the caller's list, and clicks report the entry at the tile's
 * current position.
 */
package com.tg.live.module.anchor.verify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.ItemAddPhotoBinding;
import com.tg.live.entity.AnchorAlbum;
import com.zalveren.album.ItemClickListener;

import java.util.List;

/** The photo grid: each photo (the cover marked), an entry without a picture shows the add image. */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
    /**
     * Drawable shown for entries whose image URL is empty.
     */
    private final int addRes;
    private final List<AnchorAlbum> data;
    private final Context context;
    private ItemClickListener<AnchorAlbum> listener;

    public AlbumAdapter(int addRes, List<AnchorAlbum> data, Context context) {
        this.addRes = addRes;
        this.data = data;
        this.context = context;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemAddPhotoBinding binding;

        Holder(ItemAddPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public List<AnchorAlbum> getData() {
        return data;
    }

    /**
     * Removes from the shared list and animates only that tile; later tiles shift up one position,
     * which the click handler picks up through getAdapterPosition.
     */
    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(ItemClickListener<AnchorAlbum> listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(ItemAddPhotoBinding.inflate(LayoutInflater.from(context), parent, false));
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, not bind time, so a tile still points at the right entry after
            // removals; NO_POSITION comes while a change is pending, and that click is dropped.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(parent, v, data.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AnchorAlbum album = data.get(position);
        if (TextUtils.isEmpty(album.getImgUrl())) {
            holder.binding.ivPhoto.setImageResource(addRes);
        } else {
            holder.binding.ivPhoto.setImage(album.getImgUrl());
        }
        // Only an entry with isShow 1 shows the cover tip; otherwise it is hidden, so a recycled
        // tile does not keep the tip of its last entry.
        holder.binding.tvTip.setVisibility(album.getIsShow() == 1 ? View.VISIBLE : View.GONE);
        holder.binding.tvTip.setText(R.string.anchor_cover);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
