/*
 * Binds a caller-owned RoomUser list to HeadFrameView rows built in code. Each row is a fixed
 * square that shows the user's avatar through setAvatarFrameForVip. A tap on a head gives the
 * optional OnItemClickListener the tapped view and that user. A null list counts as empty.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.entity.RoomUser;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.util.DensityUtil;

import java.util.List;

/** The row of the room's users at the top of a room: each user's head in its frame; a tap goes to the listener. */
public class VoiceRoomUserAdapter extends RecyclerView.Adapter<VoiceRoomUserAdapter.ViewHolder> {
    private final Context context;
    private final List<RoomUser> users;
    private OnItemClickListener listener;

    public VoiceRoomUserAdapter(Context context, List<RoomUser> users) {
        this.context = context;
        this.users = users;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HeadFrameView head = new HeadFrameView(context);
        // 36 dp is converted to pixels for the current screen and used as both width and height.
        int size = DensityUtil.dp2px(36.0F);
        head.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(head);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RoomUser user = users.get(position);
        // The short level, photo and headID are passed in, and the second argument is always false
        // here.
        holder.head.setAvatarFrameForVip(user.getnShortLevel(), false, user.getPhoto(), user.headID);
        holder.head.setOnClickListener(v -> {
            if (listener != null) {
                // The user is captured when the row is bound, not looked up at tap time.
                listener.onItemClick(v, user);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return users == null ? 0 : users.size();
    }

    /**
     * The holder's whole item view is the HeadFrameView, so no lookup is needed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final HeadFrameView head;

        ViewHolder(HeadFrameView head) {
            super(head);
            this.head = head;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RoomUser user);
    }
}
