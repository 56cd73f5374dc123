/*
 * Shows recommended anchors as a list of photos, and tapping an item toggles whether it is marked
 * to be followed. The flag lives on each RecommendAnchor, so the choice survives scrolling and can
 * be read back from the list the caller passed in.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RecommendAnchor;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.DensityUtil;

import java.util.List;

public class RecommendAnchorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RecommendAnchor> anchors;

    public RecommendAnchorAdapter(Context context, List<RecommendAnchor> anchors) {
        this.context = context;
        this.anchors = anchors;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAnchorViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAnchorViewHolder((AnchorViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    public AnchorViewHolder createAnchorViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_achor, null);
        return new AnchorViewHolder(convertView);
    }

    public void bindAnchorViewHolder(AnchorViewHolder holder, int position) {
        RecommendAnchor anchor = anchors.get(position);
        // Icon selection and shade visibility both mirror isNeedFollow, so a rebound holder always
        // matches the entity's flag.
        holder.followIcon.setSelected(anchor.isNeedFollow());
        holder.shadeView.setVisibility(anchor.isNeedFollow() ? View.VISIBLE : View.GONE);
        holder.photoView.setImageResized(anchor.getHeadImg(), DensityUtil.dp2px(160.0F), DensityUtil.dp2px(160.0F));
        // The listener captures this position's anchor and holder, so each tap flips the right
        // entity.
        holder.mainView.setOnClickListener(v -> onFollowToggle(anchor, holder, v));
    }

    /**
     * Flips the flag and updates the views directly, without notifying the adapter. For an anchor
     * with needFollow true, one tap sets it to false, deselects the icon and hides the shade, and
     * a second tap restores all three.
     */
    private static void onFollowToggle(RecommendAnchor anchor, AnchorViewHolder holder, View v) {
        if (anchor.isNeedFollow()) {
            anchor.setNeedFollow(false);
            holder.followIcon.setSelected(false);
            holder.shadeView.setVisibility(View.GONE);
        } else {
            anchor.setNeedFollow(true);
            holder.followIcon.setSelected(true);
            holder.shadeView.setVisibility(View.VISIBLE);
        }
    }

    class AnchorViewHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;
        View mainView;
        View shadeView;
        ImageView followIcon;

        AnchorViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.item_recommend_anchor_iv);
            mainView = itemView.findViewById(R.id.main_view);
            shadeView = itemView.findViewById(R.id.shade_view);
            followIcon = itemView.findViewById(R.id.item_recommend_follow_iv);
        }
    }
}
