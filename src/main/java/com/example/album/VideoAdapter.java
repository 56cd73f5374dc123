/*
 * RecyclerView adapter over a list the caller owns: the reference is stored, not copied, so
 * changes to selection or contents appear after the caller notifies the adapter. Clicks are
 * forwarded rather than handled here, the select mark's through the view-click listener and the
 * whole cell's through the item-click listener.
 */
package com.example.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.request.RequestOptions;
import com.example.album.entity.Video;
import com.zalveren.album.ImageLoader;
import com.zalveren.album.ItemClickListener;

import java.util.List;

/**
 * The picker's grid of videos: each cell shows the video's cover and a select mark (tinted when
 * selected, tagged with its position) whose tap goes to the view-click listener; a tap on the
 * cell goes to the item-click listener.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    private final Context context;
    private final List<Video> videos;
    private View.OnClickListener viewClickListener;
    private ItemClickListener<Video> itemClickListener;

    public VideoAdapter(Context context, List<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Takes effect only for cells bound after it is set, because onBindViewHolder hands this
     * listener object to each select view.
     */
    public void setOnViewClickListener(View.OnClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * Unlike the view-click listener, this field is read at click time, so setting it after cells
     * are bound still works.
     */
    public void setOnItemClickListener(ItemClickListener<Video> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Video video = videos.get(position);
        ImageLoader.load(video.getPath(), holder.cover, new RequestOptions().centerCrop());
        // The view-click listener reads this tag to learn which position's mark was tapped.
        holder.select.setTag(position);
        holder.select.setColorFilter(context.getResources().getColor(
                video.isSelected() ? R.color.colorAccent : R.color.unselected_color));
        holder.select.setOnClickListener(viewClickListener);
        // getAdapterPosition is read at click time, so it reflects moves since binding; it can be
        // NO_POSITION (-1) while a change is pending. The parent passed on is the itemView's
        // parent, the RecyclerView.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick((ViewGroup) v.getParent(), v, video, holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final ImageView select;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            select = itemView.findViewById(R.id.iv_select);
        }
    }
}
