/*
 * Drives the seat grid of a voice chat room. It turns events from handleRoomEvent into seat
 * updates, gift animations and emoji, and mirrors the shared VoiceRoom LiveData into an embedded
 * AgoraVoiceRoomFragment that carries the audio. initSeats rebuilds the seats, creates the adapter
 * and only then binds the LiveData observers. Single-seat changes go through updateUser, which
 * keeps VoiceRoom's anchor list, seatList and the adapter in step. Actions that need the
 * microphone are parked in the pending fields and replayed by callPendingAction once the
 * permission flow ends.
 */
package com.tg.live.ui.module.voice.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.VoiceTalkBinding;
import com.tg.live.listener.VoiceEventListener;
import com.tg.live.entity.CrownInfo;
import com.tg.live.entity.Emoji;
import com.tg.live.entity.Gift;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceCapLevel;
import com.tg.live.entity.VoiceGiftCount;
import com.tg.live.entity.VoiceGiftUser;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.VoiceRoomTypeInfo;
import com.tg.live.entity.VoiceSeatInfo;
import com.tg.live.entity.event.ChatTop;
import com.tg.live.entity.event.TakeEvent;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ChannelUtils;
import com.tg.live.util.DensityUtil;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.ui.df.CrownNameSettingDF;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.ui.module.voice.adapter.VoiceGuestAdapter;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.VoiceTalkView;
import com.umeng.analytics.MobclickAgent;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音聊天
 */
public class VoiceTalkFragment extends BaseVoiceTalkFragment implements VoiceEventListener {

    /**
     * One VoiceSeatInfo per anchor, in VoiceRoom's anchor-list order. setSeatTalking indexes it by
     * phoneNo - 1, so that order has to line up with seat numbers.
     */
    private List<VoiceSeatInfo> seatList = new ArrayList<>();
    private VoiceTalkBinding binding;
    private VoiceRoom voiceRoom;
    private VoiceGuestAdapter seatAdapter;
    /**
     * Audio child fragment, null until refreshGifts runs. The audio-related LiveData handlers
     * return early while it is null.
     */
    private AgoraVoiceRoomFragment agoraFragment;

    /**
     * 麦位列表顶部偏移（状态栏高度 + 68dp）
     */
    private int topOffset;
    private VoiceTalkListener userInfoCaller;
    /**
     * The no-argument Handler binds to the looper of the thread that created the fragment. Audio
     * callbacks post through it before touching views.
     */
    private Handler handler = new Handler();

    /**
     * 点击头像后pending，等其他权限处理完，点击头像麦位
     */
    private VoiceSeatInfo pendingSeat;
    /**
     * Adapter position of the clicked seat, reused when the pending action is replayed. The
     * take-seat event sets it to 0.
     */
    private int pendingSeatIndex;

    /**
     * 0.无 2.listener 3.上麦
     */
    private int pendingAction;

    /**
     * Below KITKAT the status bar counts as 0. For example, a 72px status bar plus 68dp converted
     * to 204px gives a topOffset of 276px. VoiceRoom is a singleton, so all room state read here
     * is shared with other components.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());
        }
        topOffset = statusBarHeight + DensityUtil.dpToPx(68f);
        voiceRoom = VoiceRoom.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so TakeEvent is received
        // only while the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_talk, container, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the seat grid below the status bar and the 68dp header. The scroll listener in
        // initSeats adds the same offset when it reports the chat top.
        ConstraintLayout.LayoutParams seatLayoutParams = ((ConstraintLayout.LayoutParams) binding.seatList.getLayoutParams());
        seatLayoutParams.topMargin = topOffset;
        binding.seatList.setLayoutParams(seatLayoutParams);
    }

    /**
     * Observers use the view lifecycle owner, so they detach with the view. This runs at the end
     * of initSeats, after seatAdapter exists, because onVoiceCapChanged uses the adapter without a
     * null check. LiveData replays the latest value to a new active observer, so the current mute,
     * role and crown state are applied as soon as the seats are built.
     */
    private void bindLiveData() {
        voiceRoom.getBgLiveData().observe(getViewLifecycleOwner(), this::setBackground);
        voiceRoom.getMuteRoomVoiceLiveData().observe(getViewLifecycleOwner(), this::onMuteRoomVoiceChanged);
        voiceRoom.getEnableLocalVoice().observe(getViewLifecycleOwner(), this::onEnableLocalVoiceChanged);
        voiceRoom.getMuteLiveData().observe(getViewLifecycleOwner(), this::onMuteChanged);
        voiceRoom.getIsUpLiveData().observe(getViewLifecycleOwner(), this::onUpStateChanged);
        voiceRoom.getOpenNineLiveData().observe(getViewLifecycleOwner(), this::onBossStateChanged);
        voiceRoom.getCrownInfoMutableLiveData().observe(getViewLifecycleOwner(), this::onCrownInfoChanged);
        VoiceRoom.getInstance().getPersonalRoomInfoMutableLiveData().observe(getViewLifecycleOwner(), this::onRoomTypeChanged);
        VoiceRoom.getInstance().getVoiceCapLevelMutableLiveData().observe(getViewLifecycleOwner(), this::onVoiceCapChanged);
    }

    /**
     * A room-wide mute silences every remote stream on the audio fragment. Null values are
     * ignored.
     */
    private void onMuteRoomVoiceChanged(Boolean isMute) {
        if (isMute == null || agoraFragment == null) {
            return;
        }
        agoraFragment.muteAllRemoteAudio(isMute);
    }

    /**
     * Each non-null value also registers onLocalMuteChanged on the mute LiveData. When capture is
     * turned off, this user's own talking indicator is cleared at once.
     */
    private void onEnableLocalVoiceChanged(Boolean enable) {
        if (enable == null || agoraFragment == null) {
            return;
        }
        agoraFragment.enableLocalAudio(enable);
        voiceRoom.getMuteLiveData().observe(getViewLifecycleOwner(), this::onLocalMuteChanged);

        if (!enable) {
            setSeatTalking(AppHolder.getInstance().getUserIdx(), false);
        }
    }

    private void onLocalMuteChanged(Boolean mute) {
        if (mute == null || agoraFragment == null) {
            return;
        }
        agoraFragment.muteLocalAudio(mute);
        if (mute) {
            setSeatTalking(AppHolder.getInstance().getUserIdx(), false);
        }
    }

    /**
     * Mirrors onLocalMuteChanged: muting locally also clears this user's own talking indicator.
     */
    private void onMuteChanged(Boolean mute) {
        if (mute == null || agoraFragment == null) {
            return;
        }
        agoraFragment.muteLocalAudio(mute);
        if (mute) {
            setSeatTalking(AppHolder.getInstance().getUserIdx(), false);
        }
    }

    /**
     * A state above 0 means the user holds a seat, and the audio fragment switches role to match.
     * After going up, the stored mute flag is applied again, so a user who goes up with mute set
     * to true starts silent.
     */
    private void onUpStateChanged(Integer state) {
        if (state == null || agoraFragment == null) {
            return;
        }
        agoraFragment.applyClientRole(state > 0);

        if (state > 0 && voiceRoom.getMuteLiveData().getValue() != null) {
            boolean isMute = voiceRoom.getMuteLiveData().getValue();
            agoraFragment.muteLocalAudio(isMute);
        }
    }

    /**
     * Stores the flag under "voice_boss" and redraws only the last grid item; with 9 seats that is
     * position 8. Nothing is redrawn before the seats exist.
     */
    private void onBossStateChanged(Boolean isShow) {
        SpUtil.putBoolean("voice_boss", isShow);
        if (seatList != null && seatList.size() > 0) {
            if (seatAdapter != null) {
                seatAdapter.notifyItemChanged(seatList.size() - 1);
            }
        }
    }

    /**
     * A useState of 1 shows the holder's photo and name. Any other value clears both and posts
     * null, so this observer runs again and stops at the null check, and onCrownClick then sees no
     * crown.
     */
    private void onCrownInfoChanged(CrownInfo crownInfo) {
        if (crownInfo == null) {
            return;
        }
        if (crownInfo.getUseState() == 1) {
            // 有皇冠
            binding.crownHead.setImage(crownInfo.getUserPhoto());
            binding.crownUserName.setText(crownInfo.getName());
        } else {
            // 皇冠失效
            binding.crownHead.setImageDrawable(null);
            binding.crownUserName.setText("");
            VoiceRoom.getInstance().getCrownInfoMutableLiveData().postValue(null);
        }
    }

    /**
     * Personal rooms hide the crown seat and its name label; any other room type shows both.
     */
    private void onRoomTypeChanged(VoiceRoomTypeInfo voiceRoomTypeInfo) {
        if (voiceRoomTypeInfo.isPersonalRoom()) {
            binding.crownSeat.setVisibility(View.GONE);
            binding.crownUserName.setVisibility(View.GONE);
        } else {
            binding.crownSeat.setVisibility(View.VISIBLE);
            binding.crownUserName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caps are shown only when the level data list is non-empty. A null level or null data counts
     * as empty.
     */
    private void onVoiceCapChanged(VoiceCapLevel voiceCapLevel) {
        seatAdapter.setShowCap(voiceCapLevel != null && voiceCapLevel.getData() != null && !voiceCapLevel.getData().isEmpty());
        seatAdapter.notifyAdapter();
    }

    /**
     * Casts msg to the type each branch expects: 13 a Gift, 12 a RoomUser, 18 an Emoji and 19 a
     * VoiceGiftCount. Types 11 and 20 ignore msg and read VoiceRoom instead, and any other type
     * does nothing.
     */
    @Override
    public void handleRoomEvent(int type, Object msg) {
        if (voiceRoom == null) return;
        switch (type) {
            case 13:
                Gift gift = (Gift) msg;
                showGiftAnimation(gift);
                updateGiftCash(gift);

                break;
            case 11:
                initSeats();
                break;
            case 12:
                joinSeat((RoomUser) msg);

                break;
            case 20:
                updateGiftCounters();

                break;
            case 18:
                // msg:Emoji

                Emoji emoji = (Emoji) msg;
                // Emoji from a sender who is not on a seat are dropped.
                if (voiceRoom.getAnchorWithId(emoji.getFromidx()) == null) return;
                showSeatEmoji(emoji);

                break;
            case 19:
                // msg:VoiceGiftCount

                VoiceGiftCount voiceGiftCount = (VoiceGiftCount) msg;
                // The count replaces the seat user's cash and flows through updateUser, so the
                // seat list and adapter refresh. Unknown users are ignored.
                RoomUser userInfo = voiceRoom.getAnchorWithId(voiceGiftCount.getUseridx());
                if (userInfo == null) return;
                userInfo.setCash(voiceGiftCount.getGiftCount());
                updateUser(userInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 更新礼物数目
     */
    private void updateGiftCounters() {
        // Seat views are looked up as RecyclerView children at phoneNo - 1, so phone 1 is child 0.
        // Seats whose view is not attached are skipped.
        for (int i = 0; i < seatList.size(); i++) {
            RoomUser roomUser = seatList.get(i).getRoomUser();
            if (roomUser != null) {
                int index = roomUser.getPhoneNo() - 1;
                View seat = binding.seatList.getChildAt(index);
                if (seat == null) continue;
                VoiceTalkView talkView = seat.findViewById(R.id.vt_guest);
                // Only occupied seats get a counter. With the "voice_gift_count" preference off,
                // cash is zeroed in the model itself, so the counter reads 0.
                if (roomUser.getIdx() > 0) {
                    boolean canShow = SpUtil.getBoolean("voice_gift_count", false);
                    if (!canShow) {
                        roomUser.setCash(0);
                    }
                    talkView.setGiftCounter(roomUser.getCash());
                }
            }
        }
    }

    /**
     * 显示表情
     */
    private void showSeatEmoji(Emoji emoji) {
        // Only the first seat occupied by the sender shows the emoji. If that seat's view is not
        // attached, the loop keeps searching.
        for (int i = 0; i < seatList.size(); i++) {
            RoomUser roomUser = seatList.get(i).getRoomUser();
            if (roomUser != null) {
                if (roomUser.getIdx() == emoji.getFromidx()) {
                    int position = roomUser.getPhoneNo() - 1;
                    View child = binding.seatList.getChildAt(position);
                    if (child == null) {
                        continue;
                    }
                    VoiceTalkView seatView = child.findViewById(R.id.vt_guest);
                    seatView.showEmoji(emoji);
                    // 对应的麦位找到之后，直接return
                    return;
                }
            }
        }
    }

    /**
     * 更新用户数据
     */
    private void updateUser(RoomUser roomUser) {
        // When the user is in the room's user list, its level and head frame override what the
        // event carried.
        if (voiceRoom.getRoomUserWithId(roomUser.getIdx()) != null) {
            // 等级没更新，先暂时用本地数据直接赋值
            roomUser.setnShortLevel(voiceRoom.getRoomUserWithId(roomUser.getIdx()).getnShortLevel());
            roomUser.headID = voiceRoom.getRoomUserWithId(roomUser.getIdx()).headID;
        }

        // An idx of 0 marks a freed seat. Restoring the idx of whoever sat at that phone number
        // lets the own-user check below spot the current user leaving. For example, phone 3
        // arrives with idx 0 while VoiceRoom lists user 42 there; idx becomes 42, and if 42 is
        // this user and isUp() is true, 0 is posted to the up LiveData.
        if (roomUser.getIdx() == 0) {
            // 用户空闲时更新
            RoomUser anchorWithPhoneNo = voiceRoom.getAnchorWithPhoneNo(roomUser.getPhoneNo());
            if (anchorWithPhoneNo != null) {
                roomUser.setIdx(anchorWithPhoneNo.getIdx());
            }
        }

        // Only the current user's own seat drives the local up state. A locked seat forces it to
        // 0; otherwise the up state follows isTalk whenever the two differ.
        if (roomUser.getIdx() == AppHolder.getInstance().getUserIdx()) {
            if (roomUser.isLock()) {
                // 麦位被锁，直接退麦
                voiceRoom.getIsUpLiveData().postValue(0);
            } else {
                if (voiceRoom.isUp() != roomUser.isTalk()) {
                    voiceRoom.getIsUpLiveData().postValue(roomUser.isTalk() ? 1 : 0);
                    if (roomUser.isTalk()) {
                        // 上麦，设置为静音
                        voiceRoom.getMuteLiveData().postValue(true);
                    }
                }
            }
        }

        // 先清除退麦人员，再更新麦位列表
        if (!roomUser.isTalk()) {
            roomUser.setIdx(0);
        }
        voiceRoom.updateAnchorList(roomUser);
        // Seats are matched by phone number, not idx, so a seat that changes occupant is replaced
        // in place.
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getRoomUser().getPhoneNo() == roomUser.getPhoneNo()) {
                seatList.get(i).setRoomUser(roomUser);
                // 重置讲话状态
                seatList.get(i).setTalking(false);
            }
        }

        if (roomUser.getIdx() != 0 && agoraFragment != null) {
            // 过滤掉关闭语音麦位的声音
            agoraFragment.muteRemoteAudio(roomUser.getIdx(), roomUser.isCloseTalk());
        }

        // Needs seatAdapter, which exists only after initSeats has run with a non-empty anchor
        // list.
        seatAdapter.notifyAdapter();
    }

    @Override
    public void onStart() {
        // onStart runs every time the fragment returns to the foreground; the voice channel is
        // joined on the first start only.
        super.onStart();
        if (agoraFragment == null) refreshGifts();
    }

    /**
     * Creates and attaches the audio fragment. Room 1001, for example, joins channel
     * "voice_room_1001" with this user's idx, the anchor-channel flag and the current up state as
     * its initial role. commitNowAllowingStateLoss attaches it synchronously, so agoraFragment is
     * usable once this returns.
     */
    @Override
    public void refreshGifts() {
        String channelId = "voice_room_" + voiceRoom.getRoomId();
        int userId = AppHolder.getInstance().getUserIdx();
        agoraFragment = AgoraVoiceRoomFragment.newInstance(channelId, userId, ChannelUtils.matchesChannel("anchor"), voiceRoom.isUp());
        agoraFragment.setListener(this);
        getChildFragmentManager().beginTransaction()
                .add(R.id.constraint, agoraFragment, agoraFragment.getClass().getSimpleName()).commitNowAllowingStateLoss();
    }

    /**
     * 设置麦位列表数据
     */
    private void initSeats() {
        RecyclerView seatListView = binding.seatList;
        List<RoomUser> roomUserList = voiceRoom.getAnchorList();

        for (RoomUser u : roomUserList) {
            if (voiceRoom.getRoomUserWithId(u.getIdx()) != null) {
                // 等级没更新，先暂时用本地数据直接赋值
                u.setnShortLevel(voiceRoom.getRoomUserWithId(u.getIdx()).getnShortLevel());
                u.headID = voiceRoom.getRoomUserWithId(u.getIdx()).headID;
            }
        }

        // An empty anchor list leaves seatList, the adapter and the observers untouched.
        if (roomUserList.size() <= 0) {
            return;
        }
        seatList.clear();
        for (RoomUser roomUser : roomUserList) {
            // Seats whose voice is closed are muted remotely before their views exist.
            if (roomUser.getIdx() != 0 && agoraFragment != null) {
                agoraFragment.muteRemoteAudio(roomUser.getIdx(), roomUser.isCloseTalk());
            }
            VoiceSeatInfo voiceSeatInfo = new VoiceSeatInfo(roomUser);
            seatList.add(voiceSeatInfo);
        }

        // A 4-column grid in which position 0 spans the whole row. With 9 seats, the first sits
        // alone and the other 8 fill two rows of 4.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        seatListView.setLayoutManager(layoutManager);
        seatAdapter = new VoiceGuestAdapter(seatList);
        seatListView.setAdapter(seatAdapter);
        // Seat screen positions are measured after a 500ms delay so the grid has had a chance to
        // lay out.
        seatListView.postDelayed(this::refreshSeatPositions, 500);

        seatAdapter.setOnChildClickListener(this::onSeatClick);
        // Each scroll posts a sticky ChatTop of grid height plus topOffset plus 10dp, for example
        // 600 + 276 + 30 = 906px at 3x density. Because it is sticky, subscribers that register
        // later still get the last value.
        seatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = recyclerView.getMeasuredHeight() + topOffset + DensityUtil.dpToPx(10f);
                EventBus.getDefault().postSticky(new ChatTop(position));
            }
        });

        initCrownButton();

        bindLiveData();
    }

    /**
     * The seat is stored as pending action 2 first, so a later permission grant can reopen it.
     * Occupied seats open user info at once. An empty seat does so only if the user is already up
     * or holds the microphone permission; otherwise checkMicPermission starts a request and
     * callPendingAction finishes the job.
     */
    private void onSeatClick(ViewGroup parent, View view, VoiceSeatInfo seatInfo, int position) {
        pendingAction = 2;
        pendingSeatIndex = position;
        pendingSeat = seatInfo;

        RoomUser user = seatInfo.getRoomUser();
        if (seatInfo.getIdx() != 0) {
            userInfoCaller.callUserInfo(user, position);
        } else {
            if (voiceRoom.isUp() || checkMicPermission()) {
                userInfoCaller.callUserInfo(user, position);
            }
        }
        // The analytics event fires only for empty seats clicked by a known non-manager who is not
        // on a seat. It fires even when a permission request has just started.
        RoomUser meUser = voiceRoom.getRoomUserWithId(AppHolder.getInstance().getUserIdx());
        if (seatInfo.getRoomUser().getIdx() == 0) {
            if (meUser != null && !meUser.isVoiceManager() && !voiceRoom.isUp()) {
                MobclickAgent.onEvent(getContext(), "voice_empty_wheat_click");
            }
        }
    }

    /**
     * meUser is looked up once here and captured by the click listener, so onCrownClick uses the
     * role held when the seats were initialised. Managers also see the change icon.
     */
    private void initCrownButton() {
        RoomUser meUser = voiceRoom.getRoomUserWithId(AppHolder.getInstance().getUserIdx());
        if (meUser != null && meUser.isVoiceManager()) {
            binding.changeCrownSeatIcon.setVisibility(View.VISIBLE);
        }

        binding.crownSeat.setOnClickListener(v -> onCrownClick(meUser, v));
    }

    /**
     * Managers get the crown naming dialog when no crown is set and the cancel dialog when one is.
     * Everyone else sees the holder's profile, or nothing if there is no crown.
     */
    private void onCrownClick(RoomUser meUser, View v) {
        if (meUser != null && meUser.isVoiceManager()) {
            CrownInfo crownInfo = VoiceRoom.getInstance().getCrownInfoMutableLiveData().getValue();
            if (crownInfo == null) {
                CrownNameSettingDF crownNameSettingDF = new CrownNameSettingDF();
                crownNameSettingDF.show(getChildFragmentManager());
            } else {
                CrownNameSettingDF.CrownNameCancelDF.newInstance(crownInfo).show(getChildFragmentManager());
            }
        } else {
            CrownInfo crownInfo = VoiceRoom.getInstance().getCrownInfoMutableLiveData().getValue();
            if (crownInfo != null) {
                new UserDialogFragment.DefaultDialogCallback(getContext()).showUserDialog(crownInfo.getUserIdx(), getChildFragmentManager());
            }
        }
    }

    /**
     * Polls every 100ms until at least seatList.size() - 1 children are attached (8 of 9 seats,
     * say), then stores each seat frame's screen position and size on its VoiceSeatInfo. These
     * objects are what the gift animation receives. The loop stops at the first missing child, so
     * that seat keeps its old values.
     */
    private void refreshSeatPositions() {
        RecyclerView seatListView = binding.seatList;
        if (seatListView.getChildCount() < seatList.size() - 1) {
            seatListView.postDelayed(this::refreshSeatPositions, 100);
            return;
        }

        for (int i = 0; i < seatList.size(); i++) {
            View child = binding.seatList.getChildAt(i);
            if (child == null) {
                return;
            }
            int[] location = new int[2];
            HeadFrameView seat = child.findViewById(R.id.iv_seat);
            seat.getLocationOnScreen(location);
            seatList.get(i).setxLocation(location[0]);
            seatList.get(i).setyLocation(location[1]);
            seatList.get(i).setWidth(seat.getWidth());
            seatList.get(i).setHeight(seat.getHeight());
        }
    }

    /**
     * Must be set before any seat click or pending-action replay, since userInfoCaller is used
     * without a null check.
     */
    @Override
    public void setTalkListener(VoiceTalkListener talkListener) {
        this.userInfoCaller = talkListener;
    }

    /**
     * Posted to the handler so the seat view changes on its looper rather than on the callback
     * thread.
     */
    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        handler.post(() -> {
            // A mute only turns this user's indicator off. Talking comes from volume reports.
            if (muted) {
                setSeatTalking(uid, false);
            }
        });
    }

    /**
     * Volume reports are posted to the handler for the same reason as mute callbacks.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        handler.post(() -> updateVolumes(speakers));
    }

    /**
     * An empty report clears every occupied seat. Otherwise each reported uid is marked talking
     * when its volume exceeds 25: 40 lights the seat, 25 clears it. Uids absent from a non-empty
     * report keep their state.
     */
    private void updateVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        if (speakers.length == 0) {
            for (VoiceSeatInfo seatInfo : seatList) {
                if (seatInfo.getIdx() > 0) {
                    setSeatTalking(seatInfo.getIdx(), false);
                }
            }
        } else {
            for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                setSeatTalking(info.uid, info.volume > 25);
            }
        }
    }

    /**
     * A uid of 0 in Agora reports is the local user and maps to this user's idx. Locked,
     * voice-closed or not-talking seats are forced off whatever the volume. phoneNo - 1 indexes
     * both the RecyclerView child and seatList. Users not on a seat, and detached views, are
     * ignored.
     */
    private void setSeatTalking(int uid, boolean talking) {
        int idx = uid;
        if (uid == 0) {
            idx = AppHolder.getInstance().getUserIdx();
        }

        RoomUser roomUser = VoiceRoom.getInstance().getAnchorWithId(idx);

        if (roomUser != null) {
            int position = roomUser.getPhoneNo() - 1;
            Log.d("seat_talk", idx + "----" + talking + "-----" + position);
            if (roomUser.isLock() || roomUser.isCloseTalk() || !roomUser.isTalk()) {
                talking = false;
            }

            View child = binding.seatList.getChildAt(position);
            if (child != null) {
                VoiceTalkView seat = child.findViewById(R.id.vt_guest);
                seat.setTalking(talking);
                seatList.get(position).setTalking(talking);
            }
        }

    }

    /**
     * 显示礼物动画
     */
    private void showGiftAnimation(Gift gift) {
        // Gifts from tab 2 or 200 without an animation resource get no animation.
        if (gift.getTabId() == 2 || gift.getTabId() == 200) {
            if (TextUtils.isEmpty(gift.getGiftCartoon())) {
                return;
            }
        }
        List<VoiceSeatInfo> seatInfoList = new ArrayList<>();
        List<VoiceGiftUser> userList = gift.getToUseList();
        // isMulti is true for several recipients, or for one recipient who is on a seat. Index 0
        // is read, so the list must be non-empty.
        boolean isMulti = userList.size() > 1 || voiceRoom.getAnchorWithId(userList.get(0).getToIdx()) != null;
        // Each recipient maps to at most its first matching seat, in recipient order. Recipients
        // not on a seat add nothing.
        for (VoiceGiftUser voiceGiftUser : userList) {
            for (int i = 0; i < seatList.size(); i++) {
                VoiceSeatInfo seatInfo = seatList.get(i);
                if (voiceGiftUser.getToIdx() == seatInfo.getIdx()) {
                    seatInfoList.add(seatInfo);
                    break;
                }
            }
        }

        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                // One animation fragment in the activity's container is reused by tag. An existing
                // one queues the gift; otherwise a new one is created with it and attached
                // synchronously.
                String tag = SVGAAnimVoiceFragment.class.getSimpleName();
                Fragment animFragment = fm.findFragmentByTag(tag);
                if (animFragment instanceof SVGAAnimVoiceFragment) {
                    ((SVGAAnimVoiceFragment) animFragment).enqueueGift(gift, isMulti, seatInfoList);
                } else {
                    animFragment = SVGAAnimVoiceFragment.newInstance(gift, isMulti, seatInfoList);
                    fm.beginTransaction().add(R.id.container, animFragment, tag).commitNowAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 更新送礼金额
     */
    private void updateGiftCash(Gift gift) {
        // Gifts whose from value is 1 leave cash unchanged.
        List<VoiceGiftUser> userList = gift.getToUseList();
        if (gift.getFrom() == 1) {
            return;
        }
        // Uses the same condition as isMulti. Each recipient on a seat has its cash replaced by
        // getAddCash and is pushed through updateUser; recipients not on a seat are skipped.
        if (userList.size() > 1 || voiceRoom.getAnchorWithId(userList.get(0).getToIdx()) != null) {
            for (VoiceGiftUser voiceGiftUser : userList) {
                RoomUser user = voiceRoom.getAnchorWithId(voiceGiftUser.getToIdx());
                if (user == null) {
                    continue;
                }
                user.setCash(voiceGiftUser.getAddCash());
                updateUser(user);
            }
        }
    }

    /**
     * Requests seat 0 for this user over the socket when the microphone permission is held.
     * Otherwise pending action 3 makes callPendingAction send the same request once the permission
     * flow ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeEvent event) {
        pendingAction = 3;
        pendingSeatIndex = 0;
        if (checkMicPermission()) {
            BaseSocket.getInstance().voiceRequestPhone(AppHolder.getInstance().getUserIdx(), 0, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void setBackground(String url) {
        binding.roomBackground.setImage(url);
    }

    /**
     * The seat update runs whether the permission is granted or denied; the request only prompts.
     * Request code 106 is shared with checkMicPermission.
     */
    private void joinSeat(RoomUser user) {
        if (PermissionRequest.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            updateUser(user);
        } else {
            PermissionRequest.with(getContext())
                    .requestCode(106)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .rationale(getString(R.string.pexpliant_audio, getString(com.Zalveren.ChatRoom.R.string.app_name)))
                    .onGranted(permissions1 -> onPermissionGranted(user, permissions1))
                    .onDenied(permissions12 -> onPermissionDenied(user, permissions12))
                    .request();
        }
    }

    private void onPermissionGranted(RoomUser user, List<String> permissions) {
        updateUser(user);
    }

    private void onPermissionDenied(RoomUser user, List<String> permissions) {
        updateUser(user);
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts an asynchronous
     * request and returns false, and the outcome reaches the list-only handlers below.
     */
    private boolean checkMicPermission() {
        if (PermissionRequest.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        PermissionRequest.with(getContext())
                .requestCode(106)
                .permission(Manifest.permission.RECORD_AUDIO)
                .rationale(getString(R.string.pexpliant_audio, getString(com.Zalveren.ChatRoom.R.string.app_name)))
                .onGranted(this::onPermissionGranted)
                .onDenied(this::onPermissionDenied)
                .request();
        return false;
    }

    /**
     * A grant replays the pending action directly, while a denial first shows the settings dialog.
     */
    private void onPermissionGranted(List<String> permissions) {
        callPendingAction();
    }

    private void onPermissionDenied(List<String> permissions) {
        showPermissionSettings();
    }

    private void showPermissionSettings() {
        PermissionRequest.showRationaleDialog(this,
                R.string.voice_micr_permission,
                R.string.setting,
                R.string.cancel,
                this::onPermissionSettingsClick);
    }

    /**
     * The callback ignores which button was pressed, so any click that reaches it replays the
     * pending action.
     */
    private void onPermissionSettingsClick(DialogInterface dialog, int which) {
        callPendingAction();
    }

    /**
     * pendingAction 2 reopens user info for the stored seat, 3 resends the seat-0 request, and 0
     * does nothing.
     */
    private void callPendingAction() {
        if (pendingAction == 2) {
            userInfoCaller.callUserInfo(pendingSeat.getRoomUser(), pendingSeatIndex);
        } else if (pendingAction == 3) {
            BaseSocket.getInstance().voiceRequestPhone(AppHolder.getInstance().getUserIdx(), 0, true);
        }
    }

    /**
     * Releases the audio fragment but keeps the reference, so onStart's null check will not create
     * a new one afterwards.
     */
    @Override
    public void refreshSeats() {
        if (agoraFragment != null) {
            agoraFragment.release();
        }
    }
}
