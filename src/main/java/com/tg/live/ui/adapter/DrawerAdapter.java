/*
 * Shows a list of RoomUser entries as rows with a round avatar and nickname, and marks the user
 * whose idx equals currentUserIdx. Binding first resets colours on every row. It then paints the
 * border and name in the login-button colour, but only for the current user and only when that
 * user is online. A tap on an avatar goes to the registered OnUserClickListener for online users
 * other than the current one, while offline users produce a toast. setCurrentUserIdx rebinds every
 * row so the highlight moves.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.MarqueeText;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.ToastUtils;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ROOM_ID = 0;
    private static final int TYPE_USER = 1;

    private List<RoomUser> users;
    private LayoutInflater inflater;

    private int currentUserIdx;
    private Context context;
    private OnUserClickListener clickListener = null;
    private MobileRoom mobileRoom;

    private int layoutMode;

    public interface OnUserClickListener {
        void onItemClick(RoomUser bean);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        clickListener = listener;
    }

    /**
     * Keeps the caller's list and room object by reference. The list must be non-null when the
     * adapter is attached, and later edits to it appear after a notify call.
     */
    public DrawerAdapter(Context context, List<RoomUser> users, int currentUserIdx, int layoutMode, MobileRoom mobileRoom) {
        inflater = LayoutInflater.from(context);
        this.users = users;
        this.context = context;
        this.currentUserIdx = currentUserIdx;
        this.layoutMode = layoutMode;
        this.mobileRoom = mobileRoom;
    }

    /**
     * Rebinds all rows because both the old and the new current user need their colours redrawn.
     * For example, moving from idx 3 to idx 8 changes two rows, and notifyDataSetChanged covers
     * both without tracking the old position.
     */
    public void setCurrentUserIdx(int currentPlayerIdx) {
        currentUserIdx = currentPlayerIdx;
        notifyDataSetChanged();
    }

    public void setLayoutMode(int mode) {
        layoutMode = mode;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ROOM_ID:
                return new RoomIdViewHolder(inflater.inflate(R.layout.item_drawer_room_id, parent, false));
            case TYPE_USER:
                return new UserViewHolder(inflater.inflate(R.layout.item_drawer, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_ROOM_ID:
                RoomIdViewHolder roomIdViewHolder = (RoomIdViewHolder) holder;
                roomIdViewHolder.roomIdText.setText(context.getString(R.string.room_idx, mobileRoom.getRoom().getRoomId()));
                roomIdViewHolder.roomIdText.setSelected(true);


                String name = mobileRoom.getRoom().getRoomName();
                if (!TextUtils.isEmpty(name)) {
                    roomIdViewHolder.roomTypeText.setText(StringUtils.decode(name));
                }
                break;
            case TYPE_USER:
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                // The first row gets maixu_barground and every later row gets maixu_barground2.
                // Both branches set a background, so a recycled holder never keeps the first row's
                // drawable.
                if (position == 0) {
                    userViewHolder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.maixu_barground));
                } else userViewHolder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.maixu_barground2));

                RoomUser user = users.get(position);
                // The avatar is requested at 95dp square, converted to pixels for the current
                // screen density.
                userViewHolder.headView.setImageResized(user.getPhoto(), DensityUtil.dp2px(95f), DensityUtil.dp2px(95f));
                userViewHolder.nameText.setText(user.getNickname());

                // Colours are reset to the defaults before the check below, because a recycled
                // holder may still carry the highlight from the row it showed before.
                userViewHolder.headView.setBorderColor(context.getResources().getColor(R.color.transparent));
                userViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));

                // The highlight needs both conditions, so an offline user whose idx matches
                // currentUserIdx still shows default colours.
                if (0 != user.getOnline()) {
                    if (user.getIdx() == currentUserIdx) {
                        userViewHolder.headView.setBorderColor(context.getResources().getColor(R.color.color_login_button));
                        userViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_login_button));
                    }
                }

                // The listener captures this row's user, so it stays correct until the row is
                // rebound. With currentUserIdx 7, tapping an online user with idx 7 does nothing,
                // tapping an online user with idx 9 passes that user to the listener, and tapping
                // any offline user shows the anchor_offline toast.
                userViewHolder.headView.setOnClickListener(v -> {
                    if (0 != user.getOnline() && user.getIdx() != currentUserIdx) {
                        clickListener.onItemClick(user);
                    } else if (0 == user.getOnline()) {
                        ToastUtils.showToast(context.getString(R.string.anchor_offline));
                    }
                });
                break;
        }
    }

    private static class RoomIdViewHolder extends RecyclerView.ViewHolder {
        TextView roomIdText;

        TextView roomTypeText;

        RoomIdViewHolder(View itemView) {
            super(itemView);
            roomIdText = itemView.findViewById(R.id.tv_roomId);
            roomIdText.setSelected(true);
            roomTypeText = itemView.findViewById(R.id.tvRoomType);
        }
    }

    private static class UserViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private CircleImageView headView;
        private MarqueeText nameText;

        UserViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.iv_player_head);
            nameText = itemView.findViewById(R.id.tv_mic_name);
            rootLayout = itemView.findViewById(R.id.rlRoot);

        }
    }
}
