/*
 * Shows the stored keywords, one TextView per row. A tap posts an EventSearch with the adapter's
 * fixed mode and that keyword on the default EventBus. Subscribers to that event carry out the
 * search.
 */
package com.tg.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.event.EventSearch;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** The keywords searched before; a tap searches the keyword again in the adapter's search mode. */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every call without a null check, so the list must not be null.
     */
    private final List<String> keywords;
    /**
     * Sent with every event from this adapter, so one list always searches in one mode.
     */
    private final EventSearch.MODE mode;

    public HistoryAdapter(List<String> keywords, EventSearch.MODE mode) {
        this.keywords = keywords;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_keyword, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String keyword = keywords.get(position);
        // The layout's root must be a TextView, or this cast throws.
        TextView view = (TextView) holder.itemView;
        view.setText(keyword);
        // Each bind captures its own keyword, so a reused row posts the keyword it shows now.
        view.setOnClickListener(v -> EventBus.getDefault().post(new EventSearch(mode, keyword)));
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }
}
