/*
 * Lists the room as the first row and each anchor after it. Row n shows anchors.get(n - 1). The
 * row whose getIdx equals watchAnchorId is coloured HIGHLIGHT. setData and setWatchAnchorId each
 * rebind every row. Taps go to the OnAnchorClickListener if one is set.
 */
package com.tg.live.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomUser;

import java.util.List;

/**
 * The room's anchors in the anchor drop-down: the room itself first (tapping it enters the room
 * again), then each anchor on the mic, the watched one highlighted (tapping one switches to it).
 */
public class AnchorListAdapter extends RecyclerView.Adapter<AnchorListAdapter.Holder> {
    /**
     * Text colour for the anchor whose idx matches watchAnchorId. Every other row is white.
     */
    private static final int HIGHLIGHT = Color.parseColor("#FCB938");
    /**
     * Replaced as a whole by setData. A null list shows no rows at all.
     */
    private List<RoomUser> anchors;
    /**
     * Compared with RoomUser.getIdx on each bind.
     */
    private int watchAnchorId;
    private final MobileRoom mobileRoom;
    private OnAnchorClickListener listener;

    public AnchorListAdapter(List<RoomUser> anchors, int watchAnchorId, MobileRoom mobileRoom) {
        this.anchors = anchors;
        this.watchAnchorId = watchAnchorId;
        this.mobileRoom = mobileRoom;
    }

    public void setOnAnchorClickListener(OnAnchorClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<RoomUser> anchors) {
        this.anchors = anchors;
        notifyDataSetChanged();
    }

    public void setWatchAnchorId(int watchAnchorId) {
        this.watchAnchorId = watchAnchorId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, without the room row. An empty list gives the room row alone.
        // Three anchors give 4 rows.
        return anchors == null ? 0 : anchors.size() + 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // The padding is in raw pixels, not dp.
        text.setPadding(24, 16, 24, 16);
        text.setTextColor(Color.WHITE);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView text = (TextView) holder.itemView;
        if (position == 0) {
            text.setText(mobileRoom.getRoom().getRoomName());
            // The colour is set again because a reused view may carry an anchor row's highlight.
            text.setTextColor(Color.WHITE);
            text.setOnClickListener(v -> {
                if (listener != null) listener.onMobileRoomChanged(mobileRoom);
            });
            return;
        }
        // Offset by one for the room row. For example, position 2 binds anchors.get(1).
        RoomUser anchor = anchors.get(position - 1);
        text.setText(anchor.getNickname());
        text.setTextColor(anchor.getIdx() == watchAnchorId ? HIGHLIGHT : Color.WHITE);
        // The listener is read at tap time, so one set after binding still receives the tap.
        text.setOnClickListener(v -> {
            if (listener != null) listener.onUserClicked(anchor);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives taps on an anchor row or on the room row.
     */
    public interface OnAnchorClickListener {
        void onUserClicked(RoomUser anchor);

        void onMobileRoomChanged(MobileRoom mobileRoom);
    }
}
