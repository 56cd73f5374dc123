/*
 * Shows CertifiedData rows with a title from a string resource and a value; a row whose topic is
 * non-empty shows the tag names ConfigManager parses from that topic instead of its content.
 * Clicks report the entry at the row's current adapter position.
 */
package com.tg.live.module.anchor.verify.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.CertifiedData;
import com.tg.live.entity.FeatureTag;
import com.tg.live.manager.ConfigManager;
import com.zalveren.album.ItemClickListener;

import java.util.List;

/** The verification fields, one row each: its title and its value (the tags by name). */
public class CertifiedAdapter extends RecyclerView.Adapter<CertifiedAdapter.Holder> {
    /**
     * Held by reference, so getData returns the caller's list, and changes made to it show once
     * the adapter is notified.
     */
    private final List<CertifiedData> data;
    private ItemClickListener<CertifiedData> listener;

    public CertifiedAdapter(List<CertifiedData> data) {
        this.data = data;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            content = view.findViewById(R.id.tv_content);
        }
    }

    public List<CertifiedData> getData() {
        return data;
    }

    public void setOnItemClickListener(ItemClickListener<CertifiedData> listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certified_data, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is clicked, and clicks while the row has no
            // position are ignored.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(parent, v, data.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CertifiedData item = data.get(position);
        // getTitleRes is a string resource id, so setText(int) looks the text up.
        holder.title.setText(item.getTitleRes());
        // An empty topic means a plain field; e.g. a topic that parses to tags named A and B makes
        // the row read "A B", with names joined by single spaces and none leading.
        if (item.getTopic().isEmpty()) {
            holder.content.setText(item.getContent());
        } else {
            StringBuilder names = new StringBuilder();
            for (FeatureTag tag : ConfigManager.getInstance().parseTags(item.getTopic())) {
                if (names.length() > 0) names.append(' ');
                names.append(tag.getName());
            }
            holder.content.setText(names);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
