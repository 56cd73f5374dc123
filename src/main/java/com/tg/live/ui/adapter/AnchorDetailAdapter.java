/*
 * Shows one row per AnchorMultipleInfo, plus an optional "no more" footer row after the last item.
 * getItemViewType takes the type from each item, or FOOTER_VIEW for the position just past the
 * list. EMPTY rows are bare spacer views. All other types share one inflated layout, and each bind
 * shows or hides its avatar, content, tag and "more" views. The footer flag changes only through
 * addNoMoreFooter and removeAllFooterView (which resetLoadMore calls), and each change rebinds
 * every row.
 */
package com.tg.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.android.flexbox.FlexboxLayout;
import com.tg.live.entity.AnchorMultipleInfo;
import com.tg.live.entity.FeatureTag;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.LabelTextView;

import java.util.List;

/**
 * The rows of the anchor page, one kind per AnchorMultipleInfo item type: sign and section titles,
 * info pairs, impressions (the users' row has a "more" link), the like/dislike counts, the users'
 * comments, spacers, and a "no more" footer once every comment page is in.
 */
public class AnchorDetailAdapter extends RecyclerView.Adapter<AnchorDetailAdapter.RowHolder> {

    /**
     * Called when the "more" label on the users' impression row is tapped.
     */
    public interface OnImpressionMoreListener {
        void onImpressionMore();
    }

    /**
     * Kept as the caller's list, not copied, so changes to it show only after the caller calls a
     * notify method.
     */
    private final List<AnchorMultipleInfo> items;
    private OnImpressionMoreListener impressionMoreListener;
    /**
     * When true, getItemCount adds one row past the items and that row binds as the footer.
     */
    private boolean noMoreFooter;

    public AnchorDetailAdapter(List<AnchorMultipleInfo> items) {
        this.items = items;
    }

    public void setOnImpressionMoreListener(OnImpressionMoreListener listener) {
        this.impressionMoreListener = listener;
    }

    /** Comments may be loaded again: the footer goes. */
    public void resetLoadMore() {
        removeAllFooterView();
    }

    /**
     * Setting the flag again adds no second row, because getItemCount only ever adds one.
     */
    public void addNoMoreFooter() {
        noMoreFooter = true;
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        // Skips the full rebind when no footer is showing.
        if (!noMoreFooter) return;
        noMoreFooter = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with the footer give 6 rows, and position 5 is the footer.
        return items.size() + (noMoreFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position == items.size() can reach FOOTER_VIEW, because getItemCount never exceeds
        // that by more than one.
        return position < items.size() ? items.get(position).getItemType() : AnchorMultipleInfo.FOOTER_VIEW;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A spacer needs no child views. Its height comes from the dimension resource. Every other
        // type, the footer included, uses item_anchor_detail.
        if (viewType == AnchorMultipleInfo.EMPTY) {
            View spacer = new View(parent.getContext());
            spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDimensionPixelSize(R.dimen.anchor_detail_spacer)));
            return new RowHolder(spacer);
        }
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        int type = getItemViewType(position);
        // A spacer holder's fields are null, because its bare View has none of the looked-up ids,
        // so it must return before touching them.
        if (type == AnchorMultipleInfo.EMPTY) return;
        // Holders are reused across types, so every optional view is reset here before the
        // type-specific branch turns its own views back on.
        holder.head.setVisibility(View.GONE);
        holder.tags.setVisibility(View.GONE);
        holder.more.setVisibility(View.GONE);
        holder.content.setVisibility(View.VISIBLE);
        // The footer has no backing item. Going on would call items.get past the end of the list.
        if (type == AnchorMultipleInfo.FOOTER_VIEW) {
            holder.title.setText(R.string.no_more_data);
            holder.content.setText(null);
            return;
        }
        AnchorMultipleInfo item = items.get(position);
        String[] content = item.getContent();
        holder.title.setText(item.getTitle());
        switch (type) {
            case AnchorMultipleInfo.INFO:
            case AnchorMultipleInfo.USER_SIGN:
                // A title row alone carries {null}.
                holder.content.setText(content != null && content.length > 0 ? content[0] : null);
                break;
            case AnchorMultipleInfo.EVALUATION_TITLE:
                // dislike, then like
                holder.content.setText(holder.itemView.getContext().getString(R.string.anchor_evaluation_counts, content[1], content[0]));
                break;
            case AnchorMultipleInfo.EVALUATION_CONTENT:
                // Only comment rows show the avatar. showTags then replaces the content text with
                // the tag layout.
                holder.head.setVisibility(View.VISIBLE);
                holder.head.setImage(item.getHeadUrl());
                showTags(holder, item.getTags());
                break;
            case AnchorMultipleInfo.IMPRESSION:
                showTags(holder, item.getTags());
                // For example, with impression rows at positions 3 and 4 and a listener set, only
                // row 4 gets the link, and only if it has tags.
                if (impressionMoreListener != null && item.getTags() != null && !item.getTags().isEmpty()
                        && position > 0 && items.get(position - 1).getItemType() == AnchorMultipleInfo.IMPRESSION) {
                    // the second impression row is the users' one
                    holder.more.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(v -> impressionMoreListener.onImpressionMore());
                }
                break;
            default:
                // Other types show the title only, and any text left on the reused content view is
                // cleared.
                holder.content.setText(null);
        }
    }

    /**
     * Hides the content text, clears tags left on a reused row, and adds one LabelTextView per
     * tag. Null tags leave the tag area visible but empty.
     */
    private void showTags(RowHolder holder, List<FeatureTag> tags) {
        holder.content.setVisibility(View.GONE);
        holder.tags.setVisibility(View.VISIBLE);
        holder.tags.removeAllViews();
        if (tags == null) return;
        for (FeatureTag tag : tags) {
            holder.tags.addView(new LabelTextView(holder.itemView.getContext(), tag.getName(), tag.getColor()));
        }
    }

    /**
     * The views are looked up once per holder. For spacer holders every field is null.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        CircleImageView head;
        TextView title;
        TextView content;
        FlexboxLayout tags;
        TextView more;

        RowHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_head);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            tags = itemView.findViewById(R.id.tag_layout);
            more = itemView.findViewById(R.id.tv_more);
        }
    }
}
