/*
 * Builds three equal seat views and fills each one from RoomState.seatOwners, looking up the nick
 * in the current room's user list. Room messages on the event bus, onRoomEntered and the 1138
 * handler each read the room's seat anchors into RoomState and redraw. pauseSeats and resetRoom
 * also redraw after marking the seats as connecting or clearing them. Because RoomState is static,
 * its owners and cache outlive this fragment and are shared with any other code that reads them.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.ChatEvent;
import com.Zalveren.ChatRoom.entity.Option;
import com.Zalveren.ChatRoom.entity.RoomState;
import com.tg.live.entity.RoomInfo;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.manager.RoomManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The room's three video seats: who is on each (RoomState.seatOwners and sharedCache, taken from
 * the room as anchors go on and off the seats), the selected seat, the hint line and the gift
 * marquee. A tap on a seat goes to the activity (PageSelectListener).
 */
@SuppressLint("HandlerLeak")
public class SeatsFragment extends Fragment {

    /**
     * This is the highlighted seat. It always holds an index below the seat count.
     */
    public int currentSeat;
    /**
     * This holds the last tapped position, even one past the seats, which does not move the
     * highlight.
     */
    public int selectedPosition;
    /**
     * The seat button only flips this flag. Nothing in this class reads it.
     */
    public boolean isExpanded;
    public View seatButton;
    public TextView seatTextView;
    public TextView hintText;
    public View marqueeView;
    /** Voice goes with the video (enableAll) or the seats carry video alone (disableMic). */
    public boolean voiceEnabled = true;
    /**
     * While this is true, each seat shows the connecting text in place of its owner.
     */
    private boolean paused;
    /**
     * Sized from RoomState.seatOwners, so seat index i lines up with seatOwners[i] and sharedCache
     * key i.
     */
    private final TextView[] seats = new TextView[RoomState.seatOwners.length];

    /** 1138: a user left the seats. */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1138) {
                refresh();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat_seats, container, false);
        LinearLayout row = root.findViewById(R.id.seatsRow);
        // Built in code, one seat per owner slot, in slot order.
        for (int i = 0; i < seats.length; i++) {
            TextView seat = new TextView(getActivity());
            seat.setGravity(Gravity.CENTER);
            seat.setTextColor(Color.WHITE);
            // A final copy of the index is made for the click lambda.
            final int position = i;
            seat.setOnClickListener(v -> selectPosition(position));
            // A zero width with weight 1 splits the row evenly among the seats.
            row.addView(seat, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            seats[i] = seat;
        }
        seatButton = root.findViewById(R.id.seatButton);
        seatButton.setOnClickListener(v -> isExpanded = !isExpanded);
        seatTextView = root.findViewById(R.id.seatTextView);
        hintText = root.findViewById(R.id.seatHintText);
        marqueeView = root.findViewById(R.id.seatMarquee);
        // Draws from whatever RoomState already holds before the first room message arrives.
        refresh();
        // Registered here and unregistered in onDestroyView, so each created view registers only
        // once.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMessage(RoomMessageDeliver deliver) {
        // 1127 the users are in, 1137 an anchor went on a seat, 1138 one went off
        if (deliver.getCode() == 1127 || deliver.getCode() == 1137 || deliver.getCode() == 1138) {
            // The owners are read first, so the redraw shows the new seats.
            takeSeats();
            refresh();
        }
    }

    private void takeSeats() {
        RoomInfo room = RoomManager.getRoomInfo();
        // With no current room, the last known owners are kept.
        if (room == null) {
            return;
        }
        for (int i = 0; i < RoomState.seatOwners.length; i++) {
            int id = room.getPosAnchorId(i);
            // An id of zero or below is stored as 0, meaning empty. For example, -1 becomes 0, and
            // the seat's cache entry is removed.
            RoomState.seatOwners[i] = Math.max(id, 0);
            // An anchor missing from the user list is still cached, with a null head image URL.
            UserInfo user = id > 0 ? room.mapUserList.get(String.valueOf(id)) : null;
            if (id > 0) {
                RoomState.sharedCache.put(i, new Option(id, user == null ? null : user.getHeadUrl()));
            } else {
                RoomState.sharedCache.remove(i);
            }
        }
    }

    /** Shows who is on each seat, and which seat is selected. */
    public void refresh() {
        for (int i = 0; i < seats.length; i++) {
            // Seats stay null until onCreateView runs, so an early redraw skips them.
            if (seats[i] == null) {
                continue;
            }
            UserInfo user = null;
            // An owner not found in the room's user list shows as empty.
            if (RoomState.seatOwners[i] > 0 && RoomManager.getRoomInfo() != null) {
                user = RoomManager.getRoomInfo().mapUserList.get(String.valueOf(RoomState.seatOwners[i]));
            }
            // Seat index 0 is labelled with number 1, then on a second line either the connecting
            // text, the owner's nick or the empty text.
            String text = getString(R.string.seat_number, i + 1) + "\n"
                    + (paused ? getString(R.string.str_connecting) : user != null ? user.getNick() : getString(R.string.seat_empty));
            seats[i].setText(text);
            seats[i].setBackgroundColor(i == currentSeat ? Color.DKGRAY : Color.BLACK);
        }
    }

    /**
     * Ends the pause set by pauseSeats and reads the seats again from the room.
     */
    public void onRoomEntered() {
        paused = false;
        takeSeats();
        refresh();
    }

    /** The room is being connected again: the seats wait. */
    public void pauseSeats() {
        paused = true;
        refresh();
    }

    /** Out of the room: nobody on the seats. */
    public void resetRoom() {
        // Zeroing every owner makes each seat draw as empty.
        for (int i = 0; i < RoomState.seatOwners.length; i++) {
            RoomState.seatOwners[i] = 0;
        }
        RoomState.sharedCache.clear();
        refresh();
    }

    public void release() {
        // Drops any queued 1138 message, so it cannot redraw after release.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The activity is told about every tap, even one whose position does not change the highlight.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        if (position < seats.length) {
            currentSeat = position;
            refresh();
        }
        // The callback is skipped when the fragment has no activity or the activity is not a
        // PageSelectListener.
        if (getActivity() instanceof PageSelectListener) {
            ((PageSelectListener) getActivity()).onSeatSelected(position);
        }
    }

    public void setSeatPage(int position) {
        // Positions outside the seats are ignored, and the activity is not told.
        if (position >= 0 && position < seats.length) {
            currentSeat = position;
            refresh();
        }
    }

    /**
     * This only sets the flag. The media itself is not touched here.
     */
    public void enableAll() {
        voiceEnabled = true;
    }

    public void disableMic() {
        voiceEnabled = false;
    }

    /**
     * The marquee view must be a TextView. The belong name is not shown.
     */
    public void showGiftMarquee(ChatEvent event, String senderName, String targetName, String belongName) {
        ((TextView) marqueeView).setText(getString(R.string.gift_marquee, senderName, targetName, event.count, event.giftName));
        // Selecting the view lets a marquee-ellipsized TextView scroll, because Android animates
        // the marquee only on a selected or focused view.
        marqueeView.setSelected(true);
        marqueeView.setVisibility(View.VISIBLE);
    }
}
