/*
 * Binds each RoomHome from a PageList into a SearchResultHolder: its head image, decoded nickname
 * and online count. A tap opens that room through RoomNavigator.
 */
package com.tg.live.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.crypto.StringUtils;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.util.RoomNavigator;

/** The rooms the search screen recommends ("guess you like"); a tap opens the room. */
public class CommendAdapter extends RecyclerView.Adapter<SearchResultHolder> {
    /**
     * The page list is read on each call, so a list swapped inside it shows after the caller
     * notifies.
     */
    private final PageList<RoomHome> rooms;

    public CommendAdapter(PageList<RoomHome> rooms) {
        this.rooms = rooms;
    }

    @Override
    public SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultHolder(parent);
    }

    @Override
    public void onBindViewHolder(SearchResultHolder holder, int position) {
        RoomHome room = rooms.getList().get(position);
        // Each bind captures its own room in the click lambda, so a reused holder opens the room
        // it shows now.
        holder.bind(room.getHeadImg(), StringUtils.decode(room.getNickname()), room.getOnlineNum(),
                v -> RoomNavigator.openRoomHome(v.getContext(), room));
    }

    @Override
    public int getItemCount() {
        // A null list inside the PageList gives no rows.
        return rooms.getList() == null ? 0 : rooms.getList().size();
    }
}
