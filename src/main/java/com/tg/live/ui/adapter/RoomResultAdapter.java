/*
 * Shows a mixed search result list in the shared SearchResultHolder rows and picks the binding by
 * each element's runtime type. A Room shows its icon, title and room name and opens through
 * RoomNavigator.openRoom. Any other element is treated as a voice room: it shows its photo, name
 * and id, and enters through RoomNavigator.enterVoiceRoom with a VoiceOnline built from it.
 */
package com.tg.live.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.AppHolder;
import com.tg.live.entity.Room;
import com.tg.live.entity.SearchVoiceRoomData;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.util.RoomNavigator;

import java.util.List;

/** Rooms found by a search: voice rooms (SearchVoiceRoomData.DataBean) and live rooms (Room); a tap enters the room. */
public class RoomResultAdapter extends RecyclerView.Adapter<SearchResultHolder> {
    /**
     * Each element must be a Room or a SearchVoiceRoomData.DataBean; anything else makes the cast
     * in onBindViewHolder throw ClassCastException.
     */
    private final List<Object> results;

    public RoomResultAdapter(List<Object> results) {
        this.results = results;
    }

    @Override
    public SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultHolder(parent);
    }

    @Override
    public void onBindViewHolder(SearchResultHolder holder, int position) {
        Object item = results.get(position);
        if (item instanceof Room) {
            Room room = (Room) item;
            holder.bind(room.getIcon(), room.getTitle(), room.getRoomName(),
                    v -> RoomNavigator.openRoom(v.getContext(), room));
        } else {
            SearchVoiceRoomData.DataBean voiceRoom = (SearchVoiceRoomData.DataBean) item;
            holder.bind(voiceRoom.getRoomphoto(), voiceRoom.getRoomname(), String.valueOf(voiceRoom.getRoomid()), v -> {
                // Only the room id, server id and photo are copied into the VoiceOnline handed to
                // enterVoiceRoom.
                VoiceOnline online = new VoiceOnline();
                online.setRoomid(voiceRoom.getRoomid());
                online.setServerid(voiceRoom.getServerid());
                online.setRoomphoto(voiceRoom.getRoomphoto());
                // The shared AppHolder.voiceOnlineList is set to null before entering, so it is
                // null when enterVoiceRoom runs.
                AppHolder.voiceOnlineList = null;
                RoomNavigator.enterVoiceRoom(v.getContext(), online);
            });
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
