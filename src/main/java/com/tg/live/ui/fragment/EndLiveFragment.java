package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.LeaveInfo;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.view.PhotoView;

/**
 * 直播结束界面: shown over the room when the watched anchor leaves the mic (or a broadcast ends).
 * Close ends the room; while another anchor of the room is still on the mic, it can be watched.
 */
public class EndLiveFragment extends BaseFragment implements View.OnClickListener {
    private MobileRoom mobileRoom;
    private LeaveInfo leaveInfo;
    private Listener listener;

    public static EndLiveFragment newInstance(MobileRoom mobileRoom, LeaveInfo leaveInfo) {
        EndLiveFragment fragment = new EndLiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("live_room", mobileRoom);
        args.putSerializable("leave_info", leaveInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mobileRoom = (MobileRoom) getArguments().getSerializable("live_room");
        leaveInfo = (LeaveInfo) getArguments().getSerializable("leave_info");
        return inflater.inflate(R.layout.fragment_end_live, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without leave info (the room's mic list came back empty) the watched anchor is shown.
        int anchorId = leaveInfo == null ? mobileRoom.getWatchAnchorId() : leaveInfo.getAnchorId();
        RoomUser anchor = mobileRoom.getAnchorWithId(anchorId);
        if (anchor != null) {
            ((PhotoView) view.findViewById(R.id.end_live_head)).setImage(anchor.getPhoto());
            ((TextView) view.findViewById(R.id.end_live_name)).setText(anchor.getNickname());
        }
        View watch = view.findViewById(R.id.end_live_watch);
        watch.setVisibility(hasOnlineAnchor() ? View.VISIBLE : View.GONE);
        watch.setOnClickListener(this);
        view.findViewById(R.id.end_live_close).setOnClickListener(this);
    }

    private boolean hasOnlineAnchor() {
        if (mobileRoom.isLive()) return false;
        for (RoomUser anchor : mobileRoom.getAnchorList()) {
            if (anchor.getOnline() != 0) return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        if (v.getId() == R.id.end_live_watch) {
            listener.onRoomUpdate(mobileRoom);
        } else {
            listener.onLiveStop();
        }
    }

    public interface Listener {
        /** Another anchor of the room is on the mic: the room is shown again with that anchor. */
        void onRoomUpdate(MobileRoom mobileRoom);

        /** The end screen is closed: the live (if any) stops and the room closes. */
        void onLiveStop();
    }
}
