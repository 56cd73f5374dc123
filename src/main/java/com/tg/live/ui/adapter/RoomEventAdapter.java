/*
 * Shows room events as a list of icons loaded at 60dp square. A tap on an icon forwards its
 * RoomEvent to the listener when one is set. The event list is kept by reference and read at bind
 * time.
 */
package com.tg.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RoomEvent;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.DensityUtil;

import java.util.List;

public class RoomEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RoomEvent> events;
    private OnEventClickListener listener;

    public interface OnEventClickListener {
        void onEventClicked(RoomEvent event);
    }

    public RoomEventAdapter(List<RoomEvent> events) {
        this.events = events;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_event, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EventViewHolder holder = (EventViewHolder) viewHolder;

        RoomEvent event = events.get(position);

        holder.iconView.setImageResized(event.getIcon(), DensityUtil.dp2px(60.0F), DensityUtil.dp2px(60.0F));
        // The listener is attached to the icon view rather than the whole row, and it captures
        // this row's event.
        holder.iconView.setOnClickListener(view -> onEventClick(event, view));
    }

    private void onEventClick(RoomEvent event, View view) {
        // Taps made before a listener is set are dropped.
        if (null != listener) {
            listener.onEventClicked(event);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    private class EventViewHolder extends RecyclerView.ViewHolder {
        PhotoView iconView;

        public EventViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image_view);
        }
    }
}
