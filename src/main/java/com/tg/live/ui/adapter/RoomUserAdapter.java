/*
 * Lists the users of a room from a caller-owned RoomUser list in rows from item_room_user, each
 * with head picture and nickname. The anchor id given at construction decides which row is bold,
 * by comparing it with each user's idx. A tap on a whole row goes to the optional
 * OnUserClickListener, with the tapped view and the RoomUser bound to that row.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.view.CircleImageView;

import java.util.List;

/** The users of a room to pick from: head picture and nickname, the watched anchor's name in bold. */
public class RoomUserAdapter extends RecyclerView.Adapter<RoomUserAdapter.UserHolder> {
    private final Context context;
    private final List<RoomUser> users;
    /**
     * Compared against RoomUser.getIdx(). It is fixed for the adapter's life, so a different
     * anchor needs a new adapter.
     */
    private final int anchorId;
    private OnUserClickListener listener;

    public RoomUserAdapter(Context context, List<RoomUser> users, int anchorId) {
        this.context = context;
        this.users = users;
        this.anchorId = anchorId;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_room_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        RoomUser user = users.get(position);
        holder.head.setImage(user.getPhoto());
        holder.name.setText(user.getNickname());
        // Normal weight is set explicitly as well as bold because recycled rows keep their last
        // typeface; a row that showed the anchor would otherwise stay bold for the next user. With
        // anchorId 7, a user with idx 7 is bold and every other user is normal.
        holder.name.setTypeface(null, user.getIdx() == anchorId ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(v -> {
            // The user is captured at bind time, so the listener gets the object itself rather
            // than a position.
            if (listener != null) listener.onUserClick(v, user);
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface OnUserClickListener {
        void onUserClick(View view, RoomUser user);
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final CircleImageView head;
        final TextView name;

        UserHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_head);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
