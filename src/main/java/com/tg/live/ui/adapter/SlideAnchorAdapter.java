/*
 * Binds a list of AbstractSlideRoomBean rooms to plain TextViews made in code, each showing the
 * room id. The row whose id equals the id given at construction is put in the selected state. A
 * tap passes that row's bean to the optional OnItemClickListener. A null list counts as empty.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.entity.AbstractSlideRoomBean;

import java.util.List;

/**
 * The other voice rooms in the room's slide-out list, the current one marked selected; a tap hands
 * the room to the listener.
 */
public class SlideAnchorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<AbstractSlideRoomBean> rooms;
    private final int currentRoomId;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(AbstractSlideRoomBean room);
    }

    public SlideAnchorAdapter(Context context, List<AbstractSlideRoomBean> rooms, int currentRoomId) {
        this.context = context;
        this.rooms = rooms;
        this.currentRoomId = currentRoomId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the bare
        // TextView.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AbstractSlideRoomBean room = rooms.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(String.valueOf(room.getRoomid()));
        // Set to false as well as true because recycled rows keep their state. With currentRoomId
        // 100, the rows for rooms 100 and 200 become selected and unselected.
        text.setSelected(room.getRoomid() == currentRoomId);
        text.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(room);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return rooms == null ? 0 : rooms.size();
    }
}
