/*
 * Shows the voice room's seats in three grids and joins the room's voice channel through a child
 * AgoraVoiceRoomFragment. initSeats rebuilds the three seat lists from VoiceRoom's anchor list and
 * refreshes the adapters, which hold those same list objects. handleRoomEvent runs initSeats again
 * on seat and gift codes. A tap reports the seat's user and its overall seat index to the talk
 * listener. The EventBus registration made in onCreateView is dropped in onDestroyView.
 */
package com.tg.live.ui.module.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.FragmentVoiceTeamFightBinding;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceSeatInfo;
import com.tg.live.entity.event.TakeEvent;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.module.voice.adapter.VoiceGuestAdapter;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.util.ChannelUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The seats in team-fight mode: the host seat on top, the other seats split into the left and the
 * right team. Taps go to the talk listener as on the plain talk screen.
 */
public class VoiceTeamFightFragment extends BaseVoiceTalkFragment {

    private FragmentVoiceTeamFightBinding binding;
    private VoiceTalkListener talkListener;
    private AgoraVoiceRoomFragment agoraFragment;
    /**
     * These lists are final and are handed to the adapters once, so initSeats must clear and
     * refill them in place rather than replace them.
     */
    private final List<VoiceSeatInfo> hostSeats = new ArrayList<>();
    private final List<VoiceSeatInfo> leftSeats = new ArrayList<>();
    private final List<VoiceSeatInfo> rightSeats = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_team_fight, container, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList(binding.rvHost, hostSeats, 1, 0);
        setupList(binding.rvLeftSeat, leftSeats, 2, 1);
        // The last argument is the overall index of each grid's first seat: 0 for the host, 1 for
        // the left team and 1 + 4 = 5 for the right, because the left team holds four seats.
        setupList(binding.rvRightSeat, rightSeats, 2, 1 + 4);
        initSeats();
    }

    private void setupList(RecyclerView list, List<VoiceSeatInfo> seats, int span, int firstPosition) {
        list.setLayoutManager(new GridLayoutManager(getContext(), span));
        VoiceGuestAdapter adapter = new VoiceGuestAdapter(seats);
        adapter.setOnChildClickListener((parent, view, seat, position) -> {
            // The second seat in the right grid has position 1, so it is reported as 5 + 1 = 6.
            if (talkListener != null) talkListener.callUserInfo(seat.getRoomUser(), firstPosition + position);
        });
        list.setAdapter(adapter);
    }

    /** Seat 0 is the host, seats 1-4 the left team, seats 5-8 the right team. */
    private void initSeats() {
        List<RoomUser> anchors = VoiceRoom.getInstance().getAnchorList();
        hostSeats.clear();
        leftSeats.clear();
        rightSeats.clear();
        for (int i = 0; i < anchors.size(); i++) {
            VoiceSeatInfo seat = new VoiceSeatInfo(anchors.get(i));
            (i == 0 ? hostSeats : i <= 4 ? leftSeats : rightSeats).add(seat);
        }
        for (RecyclerView list : new RecyclerView[]{binding.rvHost, binding.rvLeftSeat, binding.rvRightSeat}) {
            if (list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setTalkListener(VoiceTalkListener listener) {
        this.talkListener = listener;
    }

    @Override
    public void handleRoomEvent(int code, Object data) {
        // Events that arrive before the view is inflated are ignored, since initSeats reads the
        // binding.
        if (binding == null) return;
        // 11: the seats changed; 19/20: a seat's gift count changed.
        if (code == 11 || code == 19 || code == 20) initSeats();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The voice fragment is added only once. refreshSeats releases it but keeps the reference,
        // so a later onStart does not add another.
        if (agoraFragment == null) refreshGifts();
    }

    /** Joins the room's voice channel, as the plain talk screen does. */
    @Override
    public void refreshGifts() {
        VoiceRoom voiceRoom = VoiceRoom.getInstance();
        agoraFragment = AgoraVoiceRoomFragment.newInstance("voice_room_" + voiceRoom.getRoomId(),
                AppHolder.getInstance().getUserIdx(), ChannelUtils.matchesChannel("anchor"), voiceRoom.isUp());
        getChildFragmentManager().beginTransaction()
                .add(agoraFragment, agoraFragment.getClass().getSimpleName()).commitNowAllowingStateLoss();
    }

    @Override
    public void refreshSeats() {
        if (agoraFragment != null) agoraFragment.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeEvent event) {
        // Every TakeEvent sends voiceRequestPhone for the current user's idx, with 0 and true as
        // the fixed other arguments.
        BaseSocket.getInstance().voiceRequestPhone(AppHolder.getInstance().getUserIdx(), 0, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
