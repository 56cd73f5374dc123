/*
 * Plays a room's RTMP anchor streams in TXLivePlayer views and keeps the layout in step with room
 * state. A mobile room plays one stream in main holder 0, whose play events toggle the cover photo
 * and status text. A PC room has a main group and two small-slot groups of three holders each:
 * holder 0 plays a single stream, and holders 1 and 2 play a merged pair (the anchor and its merge
 * partner). Each group's pair array records which anchor ids it shows, and the two slot ids route
 * play, stop and mute calls to a group. EventBus room messages and the room-flag LiveData drive
 * updates, and initPlayers must run before any playback call.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tg.live.databinding.PlayRtmpVideoBinding;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.RoomManager;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.NewVideoInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.TxPlayerHolder;
import com.tg.live.entity.event.EventMobileAnchor;
import com.tg.live.entity.event.EventRefreshAnchorInfo;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.Logger;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.TxPlayerRegistry;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.view.PhotoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RtmpVideoFragment extends Fragment {

    private PlayRtmpVideoBinding binding;
    /**
     * Every group array holds exactly this many holders; the loops in stopHolders,
     * setMuteForAnchor and setAnchorPair index up to it.
     */
    private final int playerCount = 3;
    /**
     * Taken from the "idx" argument; a value of 0 means refreshRoomLayout starts no playback on
     * its own.
     */
    private int initialIndex;
    private MobileRoom room;
    private TxPlayerHolder[] mainPlayers;
    private TxPlayerHolder[] firstPcPlayers;
    private TxPlayerHolder[] secondPcPlayers;
    private TXCloudVideoView[] mainViews;
    private TXCloudVideoView[] firstPcViews;
    private TXCloudVideoView[] secondPcViews;
    /**
     * Anchor ids shown in the first and second small slots, with 0 meaning the slot is empty;
     * setAnchorPair, clearAnchorSlot and setMuteForAnchor compare ids against these to choose a
     * group.
     */
    private int firstPcAnchorId = 0;
    private int secondPcAnchorId = 0;
    /**
     * Holds the latest event code passed to onPlayEvent2, or -1 before any event arrives.
     */
    private int lastPlayEvent = -1;
    private RtmpVideoFragment.LoadingListener loadingListener;

    /**
     * For each group, index 0 is the anchor id it plays and index 1 is the merge partner id, or 0
     * if there is none; stopHolders clears index 0 when holder 0 stops and index 1 when holder 1
     * or 2 stops.
     */
    private int[] firstPcPair = new int[2];
    private int[] secondPcPair = new int[2];
    private int[] mainPair = new int[2];
    /**
     * Gets every holder array and pair array in initPlayers, and later resolves an anchor id to
     * its player or view for the mute and foreground events.
     */
    private TxPlayerRegistry playerManager = new TxPlayerRegistry();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives room messages for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            initialIndex = arguments.getInt("idx");
            // Most methods dereference room without a null check, so the fragment relies on this
            // argument being present.
            room = (MobileRoom) arguments.get("anchor");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.play_rtmp_video, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化播放器数组
        initPlayers();

        refreshRoomLayout();

        observeState();
    }

    private void observeState() {
        // Uses the view lifecycle owner, so applyPlayState stops receiving values once the view is
        // destroyed.
        BarrageManager.getInstance().getRoomFlagData().observe(getViewLifecycleOwner(), this::applyPlayState);
    }

    private void applyPlayState(Boolean state) {
        // A true flag hides the extra views in either room type. A false flag in a PC room
        // re-reads the flag and shows every view. A false flag in a mobile room changes nothing.
        if (state) {
            showLiveView();
        } else if (!room.getRoom().isMobileRoom()) {
            updatePlayerVisibility();
        }
    }

    /**
     * Leaves only the PC background and the first main view among these, hiding the merged-pair
     * views and the small-slot container.
     */
    private void showLiveView() {
        binding.pcAnchorBg.setVisibility(View.VISIBLE);
        binding.ijkTwo.setVisibility(View.GONE);
        binding.ijkThree.setVisibility(View.GONE);
        binding.llSmall.setVisibility(View.GONE);
    }

    /**
     * 初始化所有 TX 播放器与对应的 TXCloudVideoView 数组。
     */
    private void initPlayers() {
        // If this runs again, the old players are stopped first so their streams do not keep
        // running.
        if (mainPlayers != null) stopAllPlayers();
        // Each holder ties a new TXLivePlayer to one view. Position 0 is the single-stream view,
        // and positions 1 and 2 are the merged-pair views, as used in playAnchor.
        mainPlayers = new TxPlayerHolder[]{
                new TxPlayerHolder(new TXLivePlayer(getActivity()), binding.ijkOne),
                new TxPlayerHolder(new TXLivePlayer(getActivity()), binding.ijkTwo),
                new TxPlayerHolder(new TXLivePlayer(getActivity()), binding.ijkThree)
        };

        firstPcPlayers = new TxPlayerHolder[]{
                new TxPlayerHolder(new TXLivePlayer(getActivity()), binding.ijkS1),
                new TxPlayerHolder(new TXLivePlayer(getActivity()), binding.ijkS2),
                new TxPlayerHolder(new TXLivePlayer(getActivity()), binding.ijkS3)
        };

        secondPcPlayers = new TxPlayerHolder[]{
                new TxPlayerHolder(new TXLivePlayer(getActivity()), binding.ijk2S1),
                new TxPlayerHolder(new TXLivePlayer(getActivity()), binding.ijk2S2),
                new TxPlayerHolder(new TXLivePlayer(getActivity()), binding.ijk2S3)
        };

        // TXCloudVideoView 数组（用于在布局中切换显示）
        mainViews = new TXCloudVideoView[]{binding.ijkOne, binding.ijkTwo, binding.ijkThree};
        firstPcViews = new TXCloudVideoView[]{binding.ijkS1, binding.ijkS2, binding.ijkS3};
        secondPcViews = new TXCloudVideoView[]{binding.ijk2S1, binding.ijk2S2, binding.ijk2S3};

        // Hands the same array objects to the registry, so later changes to the pair contents are
        // visible to it as well.
        playerManager.addHolders(mainPlayers, firstPcPlayers, secondPcPlayers);
        playerManager.addIdGroups(mainPair, firstPcPair, secondPcPair);
    }

    /**
     * A PC room gets a 4:3 player area below a 120dp top margin, plus the slot click handlers. A
     * mobile room, unless its enter type is 1, gets the room icon as cover, a loading message and
     * a full-height area, and the activity's main dialog is shown. Playback then starts for
     * initialIndex if it is non-zero, and quick-show mobile rooms also refresh their anchors.
     */
    public void refreshRoomLayout() {
        int width = DensityUtil.getScreenWidth(getContext());
        if (!room.getRoom().isMobileRoom()) {
            binding.tvStatus.setVisibility(View.GONE);
            binding.pcAnchorBg.setImageResource(R.drawable.bg_room_live);
            // Height is three quarters of the screen width; for example, a 1080 px width gives
            // 1080 * 3 / 4 = 810 px.
            int height = DensityUtil.getScreenWidth(getContext()) * 3 / 4;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ijkLayout.getLayoutParams();
            params.width = width;
            params.height = height;
            params.setMargins(0, DensityUtil.dp2px(120.0F), 0, 0);
            binding.ijkLayout.setLayoutParams(params);
            bindClickListeners();
        } else {
            if (room.getRoom().getEnterType() != 1) {
                binding.mobileAnchorBg.setImage(room.getRoom().getIcon());
                binding.tvStatus.setText(getString(R.string.msg_loading));
                // The player area fills the full height.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.MATCH_PARENT);
                binding.ijkLayout.setLayoutParams(params);
                notifyActivity(true);
            }
        }
        if (initialIndex != 0) {
            startPlayback(initialIndex);
        }
        // For a mobile room, refreshAnchors calls startPlayback with the watched anchor id, so it
        // can follow the initialIndex playback above.
        if (room.getRoom().isQuickShowVideo() && room.getRoom().isMobileRoom()) {
            refreshAnchors();
        }

    }

    // 修改btMobileNum显示
    public void updatePcAnchorCount() {
        // The button is shown only for a positive count. A Prepare event is posted on every call,
        // and the click listener is set again each time, posting OPEN.
        int mobileCount = room.getMobileAnchorList().size();
        binding.btMobileNum.setVisibility(mobileCount > 0 ? View.VISIBLE : View.GONE);
        binding.tvMobileAnchorNum.setText(mobileCount + "人在播");
        EventBus.getDefault().post(new EventMobileAnchor(EventMobileAnchor.Type.Prepare));
        // 设置点击事件，发送OPEN类型的事件
        binding.btMobileNum.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventMobileAnchor(EventMobileAnchor.Type.OPEN));
        });
    }

    /**
     * Set only in the PC-room branch of refreshRoomLayout, so the small slots respond to taps only
     * in PC rooms.
     */
    private void bindClickListeners() {
        binding.ijk2Small.setOnClickListener(this::onSecondPcClick);
        binding.ijkSmall.setOnClickListener(this::onFirstPcClick);
    }

    private void onSecondPcClick(View v) {
        swapAnchor(secondPcAnchorId);
    }

    private void onFirstPcClick(View v) {
        swapAnchor(firstPcAnchorId);
    }

    /**
     * Moves the anchor from a tapped small slot into the main group. Ids of 0 or below mean an
     * empty slot and are ignored. Both the tapped anchor and the current watched anchor are
     * cleared before the room swaps them. If the swap succeeds, the slot that held idx takes the
     * old watched id. For example, tapping slot 12 while watching 7 leaves the slot id at 7 and
     * plays 12 in the main group. The slots are then refilled and the mutes reapplied.
     */
    private void swapAnchor(int idx) {
        if (idx <= 0) return;
        int watchId = room.getWatchAnchorId();
        clearAnchorSlot(idx);
        clearAnchorSlot(watchId);
        boolean swapAnchor = room.swapAnchor(idx);
        notifyActivity(true);
        if (swapAnchor) {
            // After a successful swap, the room's watched id is the anchor that moved in; if it
            // cannot be found, the slot ids stay unchanged.
            RoomUser anchor = room.getRoomUserWithId(room.getWatchAnchorId());//被切换的
            if (anchor == null) return;
            if (idx == firstPcAnchorId) firstPcAnchorId = watchId;
            else if (idx == secondPcAnchorId) secondPcAnchorId = watchId;

            playAnchor(anchor, mainPlayers);
            refreshPcAnchors();
            updateMuteState();
            EventBus.getDefault().post(new EventRefreshAnchorInfo());
        }
    }

    /**
     * Reapplies the mute flags stored by applyAnchorMute to every id in the registry, because
     * replaying an anchor creates playback whose mute state would otherwise not match.
     */
    private void updateMuteState() {
        for (Integer idx : playerManager.getFlags().keySet()) {
            TXLivePlayer player = playerManager.findLivePlayer(idx);
            boolean isPCPUser = TxPlayerRegistry.getFlag(idx);
            if (player != null) {
                player.setMute(isPCPUser);
            }
        }
    }

    /**
     * The mobile-room layout shows only main view 0 over the cover photo. stopAllPlayers clears
     * every pair, so no PC group is marked as showing an anchor afterwards.
     */
    private void showMainPlayer() {
        binding.ijkLayout.setBackground(null);
        if (getActivity() == null) return;
        stopAllPlayers();
        if (binding.ijkOne.getVisibility() != View.VISIBLE) {
            binding.ijkOne.setVisibility(View.VISIBLE);
        }
        if (binding.mobileAnchorBg.getVisibility() != View.VISIBLE) {
            binding.mobileAnchorBg.setVisibility(View.VISIBLE);
        }
        binding.pcAnchorBg.setVisibility(View.GONE);
        binding.ijkTwo.setVisibility(View.GONE);
        binding.ijkThree.setVisibility(View.GONE);
        binding.llSmall.setVisibility(View.GONE);
    }


    /**
     * Stops only the group that currently shows playedId: a small slot if it matches one,
     * otherwise the main group. It then swaps the mobile cover for the PC background.
     */
    private void showPcPlayer(int playedId) {
        if (getActivity() == null) return;
        if (playedId == firstPcAnchorId) {
            stopHolders(firstPcPlayers, firstPcPair);
        } else if (playedId == secondPcAnchorId) {
            stopHolders(secondPcPlayers, secondPcPair);
        } else {
            stopMainPlayers();
        }
        binding.mobileAnchorBg.setVisibility(View.GONE);
        binding.pcAnchorBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        releasePlayers();
        super.onDestroy();
    }

    /**
     * Stops every group; the status text is hidden in any room type.
     */
    public void resetPlayers() {
        stopAllPlayers();
        if (binding.tvStatus != null)
            binding.tvStatus.setVisibility(View.GONE);
    }

    public void onRoomVisible(boolean visible) {

    }

    /**
     * An id of -1 makes showPcVideo stop every group and show the three-anchor background; mobile
     * rooms are left untouched.
     */
    public void hidePcPanel() {
        if (!room.getRoom().isMobileRoom()) {
            showPcVideo(-1);
        }
    }

    /**
     * Has no effect when the host activity is not a RoomActivity or the fragment is detached.
     */
    private void notifyActivity(boolean visible) {
        if (getActivity() instanceof RoomActivity) {
            ((RoomActivity) getActivity()).setMainDialogVisibility(visible);
        }
    }

    /**
     * Acts only when the first slot view is visible and occupied. Resetting the room's voice
     * anchor id keeps startPlayback from putting that anchor back into the first slot.
     */
    public void releaseVoiceAnchor() {
        if (binding.ijkSmall.getVisibility() == View.VISIBLE && firstPcAnchorId != 0) {
            clearAnchorSlot(firstPcAnchorId);
            firstPcAnchorId = 0;
            room.setVoiceAnchorId(0);
        }
    }

    /**
     * Runs on the main thread and dispatches on the message code. The arguments are cast to
     * Integer or String as each case requires, so a sender must supply those types. Unlisted codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver deliver) {
        switch (deliver.getCode()) {
            case 1143:
                // Updates the stored address of a main anchor before removeMainAnchor, so any
                // replay there uses the new address.
                RoomUser mainAnchor = room.getMainAnchor((Integer) deliver.getArg1());
                if (mainAnchor != null) {
                    mainAnchor.setRtmpAddress((String) deliver.getArg2());
                }
                removeMainAnchor((Integer) deliver.getArg1());
                break;
            case 1136:
                refreshAnchors();
                break;
            case 1162:
                onPcAnchorAdded((Integer) deliver.getArg1(), (Integer) deliver.getArg2());
                break;
            case 1252:
                updateForeground((Integer) deliver.getArg1(), (Integer) deliver.getArg2());
                break;
            case 1254:
                applyAnchorMute((Integer) deliver.getArg1(), (Integer) deliver.getArg2());
                break;
            case 1142:
                NewVideoInfo videoInfo = (NewVideoInfo) deliver.getData();
                // Acts only when the sender has a merge partner. If the anchor is shown, clearing
                // its slot and calling showPcVideo restarts it in the main group and makes it the
                // watched anchor.
                if (room.getMergeAnchor(videoInfo.getnFromidx()) != null) {
                    RoomUser pcAnchor = room.getPcAnchorWithId(videoInfo.getnFromidx());
                    pcAnchor.setRtmpAddress(String.valueOf(videoInfo.getSzMajorFlv()));
                    if (isAnchorShown(pcAnchor.getIdx())) {
                        clearAnchorSlot(pcAnchor.getIdx());
                        showPcVideo(pcAnchor.getIdx());
                    }
                }
                break;
        }
    }

    /**
     * A status of 0 covers the video with a black foreground, and any other value makes it
     * transparent. The id must resolve to a registered view, because the result is used unchecked.
     */
    private void updateForeground(int userIdx, int statusPay) {
        TXCloudVideoView videoView = playerManager.findCloudVideoView(userIdx);
        if (statusPay == 0) {
            videoView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.bg_black));
        } else {
            videoView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.bg_trans));
        }
    }

    /**
     * A status of 0 mutes the player. The flag is also stored in the registry, so updateMuteState
     * can apply it again after later replays.
     */
    private void applyAnchorMute(int id, int status) {
        TXLivePlayer player = playerManager.findLivePlayer(id);
        boolean mute = status == 0;
        if (player != null) player.setMute(mute);
        TxPlayerRegistry.setFlag(id, mute);
    }

    /**
     * Hides the status text only when the room has at least one trans IP entry; an empty list
     * leaves it as it is.
     */
    private void hideTransHint() {
        int transCount = room.getTransIpList().size();
        if (transCount == 0) {
            return;
        }
        binding.tvStatus.setVisibility(View.GONE);
    }

    /**
     * Ids of 0 or below clear the whole stage. Otherwise the anchor's current group is stopped,
     * the anchor is played in the main group and recorded as watched, the small slots are
     * refilled, and the mutes are reapplied. An unknown id changes nothing.
     */
    private void showPcVideo(int useId) {
        if (useId <= 0) {
            stopAllPlayers();
            binding.ijkLayout.setBackgroundResource(R.drawable.three_anchor_bg);
        } else {
            RoomUser anchor = room.getRoomUserWithId(useId);//即将播第一个image
            if (anchor == null) return;
            showPcPlayer(useId);//显示多路视频布局
            playAnchor(anchor, mainPlayers);
            Logger.debug("dev", "showPcVideo  9");
            room.setWatchAnchorId(anchor.getIdx());
            refreshPcAnchors();
            updateMuteState();
        }
    }

    /**
     * Fills the slots by list position, not by order of anchors that can play. Position 1 goes to
     * the first slot and position 2 to the second, but only when that anchor is not watched and
     * has an address. For example, with [A, B, C, D] and A watched, B and C fill the slots, and D
     * is never shown. With B watched, the first slot is not refilled.
     */
    private void refreshPcAnchors() {
        List<RoomUser> mobileList = room.getPcAnchorList();
        if (mobileList == null || mobileList.size() < 2) {
            return;
        }
        for (int i = 0; i < mobileList.size(); i++) {
            RoomUser anchor = mobileList.get(i);
            if (anchor.getIdx() == room.getWatchAnchorId()) {
                continue;
            }
            if (i == 1 && !TextUtils.isEmpty(anchor.getRtmpAddress())) {
                firstPcAnchorId = anchor.getIdx();
                playAnchor(anchor, firstPcPlayers);
            }
            if (i == 2 && !TextUtils.isEmpty(anchor.getRtmpAddress())) {
                secondPcAnchorId = anchor.getIdx();
                playAnchor(anchor, secondPcPlayers);
            }
        }
    }

    /**
     * A merged anchor needs both addresses, and nothing plays if either is empty. The anchor's
     * stream goes to holder 1 and the partner's stream to holder 2. A single anchor plays in
     * holder 0. The transparent foreground removes any black cover set by updateForeground.
     */
    private void playAnchor(RoomUser detail, TxPlayerHolder[] holderList) {
        RoomUser mergeAnchor = room.getMergeAnchor(detail.getIdx());
        boolean isMergeVideo = mergeAnchor != null && mergeAnchor.getIdx() != 0;
        int mergeId = isMergeVideo ? mergeAnchor.getIdx() : 0;
        // The pair and view visibility are recorded before the address checks, so a group is
        // marked as showing the anchor even when nothing ends up playing.
        setAnchorPair(detail.getIdx(), mergeId);
        final String major = detail.getRtmpAddress();
        if (TextUtils.isEmpty(major)) return;
        if (isMergeVideo) {
            String second = mergeAnchor.getRtmpAddress();
            if (TextUtils.isEmpty(second)) return;
            if (major != null) {
                holderList[1].getTxCloudVideoView().setForeground(ContextCompat.getDrawable(getContext(), R.drawable.bg_trans));//移除背景
                holderList[1].playRtmp(major);
            }
            if (second != null) {
                holderList[2].getTxCloudVideoView().setForeground(ContextCompat.getDrawable(getContext(), R.drawable.bg_trans));//移除背景
                holderList[2].playRtmp(second);
            }
        } else {
            holderList[0].getTxCloudVideoView().setForeground(ContextCompat.getDrawable(getContext(), R.drawable.bg_trans));//移除背景
            holderList[0].playRtmp(detail.getRtmpAddress());
        }

    }

    /**
     * The first slot is always emptied first. Only a trans IP value of 1, for an anchor not
     * already shown, puts the anchor into the first slot and hides the activity's main dialog. Any
     * other value just leaves the slot empty.
     */
    private void onPcAnchorAdded(int idx, int transIp) {
        notifyActivity(true);
        if (firstPcAnchorId > 0) {
            clearAnchorSlot(firstPcAnchorId);
            firstPcAnchorId = 0;
        }

        if (transIp == 1) {
            if (!isAnchorShown(idx)) {
                firstPcAnchorId = idx;
                notifyActivity(false);
                RoomUser anchor = room.getRoomUserWithId(idx);
                if (anchor != null) playAnchor(anchor, firstPcPlayers);
            }
        }
    }

    /**
     * Zeroes each pair that contains idx. For a small group it also sets the slot id to idx, so
     * the branch below stops that group. An id found nowhere stops the main group. Because 0 marks
     * an empty entry, an idx of 0 matches every pair with an empty entry.
     */
    private void clearAnchorSlot(int idx) {
        if (firstPcPair[0] == idx || firstPcPair[1] == idx) {
            firstPcPair[0] = 0;
            firstPcPair[1] = 0;
            firstPcAnchorId = idx;
        }
        if (secondPcPair[0] == idx || secondPcPair[1] == idx) {
            secondPcPair[0] = 0;
            secondPcPair[1] = 0;
            secondPcAnchorId = idx;
        }
        if (mainPair[0] == idx || mainPair[1] == idx) {
            mainPair[0] = 0;
            mainPair[1] = 0;
        }
        if (idx == firstPcAnchorId) {
            stopHolders(firstPcPlayers, firstPcPair);
        } else if (idx == secondPcAnchorId) {
            stopHolders(secondPcPlayers, secondPcPair);
        } else {
            stopMainPlayers();
        }
    }

    /**
     * A mobile room replays the watched anchor. A PC room shows the watched anchor in the main
     * group and updates the count. If that anchor is not in the PC list, a RoomActivity host is
     * asked to select it.
     */
    public void refreshAnchors() {
        EventBus.getDefault().post(new EventRefreshAnchorInfo());
        if (room.getRoom().isMobileRoom()) {
            startPlayback(room.getWatchAnchorId());
        } else {
            hideTransHint();
            showPcVideo(room.getWatchAnchorId());
            updatePcAnchorCount();
            if (!room.isInPcList(room.getWatchAnchorId()))
                if (getActivity() instanceof RoomActivity)
                    ((RoomActivity) getActivity()).selectAnchorPublic(room.getWatchAnchorId());
        }
    }

    /**
     * The flag is read fresh, so a null or false value both show all views.
     */
    private void updatePlayerVisibility() {
        if (Boolean.TRUE.equals(BarrageManager.getInstance().getRoomFlagData().getValue())) {
            showLiveView();
            return;
        }
        binding.pcAnchorBg.setVisibility(View.VISIBLE);
        binding.ijkTwo.setVisibility(View.VISIBLE);
        binding.ijkThree.setVisibility(View.VISIBLE);
        binding.llSmall.setVisibility(View.VISIBLE);
    }

    // 确保有流在播
    public void playIfNotPlaying(int roomId) {
        if (mainPlayers[0].getTxLivePlayer().isPlaying()) return;
        RoomUser anchor = room.getAnchorWithId(roomId);
        if (anchor != null) {
            String address = anchor.getRtmpAddress();
            String playUrl = mainPlayers[0].getUrl();
            if (TextUtils.isEmpty(playUrl) || !playUrl.equals(address)) {
                startPlayback(roomId);
            }
        }
    }

    private void replayAnchor(int idx) {
        startPlayback(idx);
    }

    /**
     * Schedules startPlayback on ijkOne's handler 3000 ms later.
     */
    public void replayAnchorDelayed(int idx) {
        binding.ijkOne.postDelayed(() -> replayAnchor(idx), 3000);
    }

    /**
     * 开始播放，idx为要播放的主播id
     *
     * @param idx 主播id
     */
    public void startPlayback(int idx) {
        // The mobile path replaces the play listener on each call, unmutes holder 0 and plays the
        // anchor's address. If no anchor matches, it falls back to the room's own address. The
        // address is published with postValue, so observers get it asynchronously and only the
        // latest value. An anchor without an address still updates the cover and the loading text.
        if (room.getRoom() == null) return;
        if (room.getRoom().isMobileRoom()) {
            showMainPlayer();
            hideTransHint();

            if (mainPlayers[0] == null) {
                if (isAdded()) ToastUtils.showToast(getString(R.string.video_fail));
                return;
            }
            // 设置回调
            mainPlayers[0].getTxLivePlayer().setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle param) {
                    onPlayEvent2(event);
                }

                @Override
                public void onNetStatus(Bundle status) {
                }
            });
            mainPlayers[0].getTxLivePlayer().setMute(false);
            RoomUser anchor = room.getAnchorWithId(idx);//即将播第一个image
            if (anchor != null) {
                String rtmpAddress = anchor.getRtmpAddress();
                if (rtmpAddress != null) {
                    // 使用TXLivePlayer进行拉流
                    RoomManager.getInstance().getStatusLiveData().postValue(rtmpAddress);
                    mainPlayers[0].playRtmp(rtmpAddress);

                }
                String icon = room.getRoom().getIcon();
                String photo = anchor.getPhoto();
                // The cover switches to the anchor's photo only when the room icon is set and
                // differs from that photo.
                if (icon != null && !icon.equals(photo))
                    binding.mobileAnchorBg.setImage(photo);
                binding.tvStatus.setText(getString(R.string.msg_loading));
            } else {
                if (room.getRoom().getRtmpaddress() != null) {
                    RoomManager.getInstance().getStatusLiveData().postValue(room.getRoom().getRtmpaddress());
                    mainPlayers[0].playRtmp(room.getRoom().getRtmpaddress());
                }
            }
        } else {
            // In a PC room, an anchor already in a small slot is cleared out of it so it can move
            // to the main group. If both slots end up empty, a voice anchor other than idx is put
            // back into the first slot.
            updatePlayerVisibility();
            hideTransHint();
            if (firstPcAnchorId == idx) {
                clearAnchorSlot(firstPcAnchorId);
                notifyActivity(true);
                firstPcAnchorId = 0;
            }
            if (secondPcAnchorId == idx) {
                clearAnchorSlot(secondPcAnchorId);
                notifyActivity(true);
                secondPcAnchorId = 0;
            }
            showPcVideo(idx);

            if (firstPcAnchorId == 0 && secondPcAnchorId == 0) {
                if (room.getVoiceAnchorId() > 0 && room.getVoiceAnchorId() != idx) {
                    onPcAnchorAdded(room.getVoiceAnchorId(), 1);
                }
            }
        }

    }


    /**
     * A user's new address in a PC room: played in the slot that shows this user, if any.
     */
    public void showUserVideo2(RoomUser user) {
        if (user.getIdx() == room.getWatchAnchorId()) {
            playAnchor(user, mainPlayers);
        } else if (user.getIdx() == firstPcAnchorId) {
            playAnchor(user, firstPcPlayers);
        } else if (user.getIdx() == secondPcAnchorId) {
            playAnchor(user, secondPcPlayers);
        }
    }

    /**
     * Status messages appear only in mobile rooms; in a PC room this call does nothing.
     */
    public void showMessage(String msg) {
        if (room.getRoom().isMobileRoom()) {
            binding.tvStatus.setText(msg);
            binding.tvStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty or missing PC list is rebuilt from the room info instead of being appended to. With
     * no watched anchor, the new one takes the main group; otherwise only the small slots are
     * refilled.
     */
    public void addPcAnchor(RoomUser anchor) {
        if (room.getPcAnchorList() == null || room.getPcAnchorList().isEmpty()) {
            room.resetPcList(RoomManager.getRoomInfo());
        } else {
            room.addNewPcAnchor(anchor);
        }
        if (room.getWatchAnchorId() == 0) {
            showPcVideo(anchor.getIdx());
        } else {
            refreshPcAnchors();
        }

        EventBus.getDefault().post(new EventRefreshAnchorInfo());
    }

    /**
     * Stops whichever group shows idx, and the toast appears only if idx was the watched anchor.
     * The room removes idx and a Prepare event is posted in every case, even when idx was shown
     * nowhere.
     */
    public void removePcAnchor(int idx) {
        if (idx == room.getWatchAnchorId()) {
            ToastUtils.showResToast(R.string.pc_anchor_off);
            stopMainPlayers();
            Logger.debug("dev", "anchorLeave  10");
            room.setWatchAnchorId(0);
        } else if (idx == firstPcAnchorId) {
            stopHolders(firstPcPlayers, firstPcPair);
            firstPcAnchorId = 0;
        } else if (idx == secondPcAnchorId) {
            stopHolders(secondPcPlayers, secondPcPair);
            secondPcAnchorId = 0;
        }
        room.delPcAnchor(idx);
        EventBus.getDefault().post(new EventMobileAnchor(EventMobileAnchor.Type.Prepare));
    }

    /**
     * The room drops the slave compere whenever the anchor is found. A replay follows only if the
     * anchor is currently shown. In that case clearAnchorSlot restores the slot id for a small
     * group, so the checks below replay it in the same group it left.
     */
    public void removeMainAnchor(int idx) {
        RoomUser anchor = room.getMainAnchor(idx);
        if (anchor == null) {
            return;
        } else {
            room.removeSlaveCompere(anchor.getIdx());
            int anchorId = anchor.getIdx();
            if (!isAnchorShown(anchorId)) {
                return;
            }
        }

        int anchorId = anchor.getIdx();
        clearAnchorSlot(anchorId);
        if (anchorId == firstPcAnchorId) {
            playAnchor(anchor, firstPcPlayers);
        } else if (anchorId == secondPcAnchorId) {
            playAnchor(anchor, secondPcPlayers);
        } else {
            playAnchor(anchor, mainPlayers);
        }

    }

    public void muteAnchor(int idx) {
        setMuteForAnchor(idx, true);
    }

    public void unmuteAnchor(int idx) {
        setMuteForAnchor(idx, false);
    }

    /**
     * Applies to all three holders of the chosen group. The main-group loop stops at the first
     * null holder.
     */
    private void setMuteForAnchor(int idx, boolean mute) {
        if (idx == firstPcAnchorId) {
            for (int i = 0; i < playerCount; i++) {
                firstPcPlayers[i].getTxLivePlayer().setMute(mute);
            }
        } else if (idx == secondPcAnchorId) {
            for (int i = 0; i < playerCount; i++) {
                secondPcPlayers[i].getTxLivePlayer().setMute(mute);
            }
        } else {
            for (int i = 0; i < playerCount; i++) {
                if (mainPlayers[i] == null) return;
                mainPlayers[i].getTxLivePlayer().setMute(mute);
            }
        }
    }

    /**
     * Checks every pair entry, so a merge partner counts as shown. An idx of 0 is reported as
     * shown whenever any entry is empty.
     */
    private boolean isAnchorShown(int idx) {
        return firstPcPair[0] == idx
                || firstPcPair[1] == idx
                || mainPair[0] == idx
                || mainPair[1] == idx
                || secondPcPair[0] == idx
                || secondPcPair[1] == idx;
    }

    /**
     * Codes -1307, 2006 and 2007 bring the cover back, and only 2007 also shows the status text.
     * Code 2004 hides both and tells the listener with true. Every code, handled or not, is
     * recorded in lastPlayEvent.
     */
    private synchronized void onPlayEvent2(int event) {
        PhotoView photoView = binding.mobileAnchorBg;
        TextView tvStatus = binding.tvStatus;
        switch (event) {
            case -1307:
            case 2006:
            case 2007:
                if (photoView.getVisibility() != View.VISIBLE) {
                    photoView.setVisibility(View.VISIBLE);
                }
                if (tvStatus.getVisibility() != View.VISIBLE) {
                    if(event == 2007){
                        tvStatus.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2004:
                photoView.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
               if (loadingListener != null)loadingListener.onLoadingChanged(true);
                break;
        }
        lastPlayEvent = event;
    }

    /**
     * The group is chosen by comparing useId with the two slot ids, and the main group is the
     * fallback. Its pair is written, then its views are set: only view 0 for a single stream, or
     * views 1 and 2 for a merged pair. For example, useId 5 equal to firstPcAnchorId with otherId
     * 9 gives firstPcPair {5, 9}, hides ijkS1 and shows ijkS2 and ijkS3.
     */
    public void setAnchorPair(int useId, int otherId) {
        if (otherId != 0) {
            if (useId == firstPcAnchorId) {
                firstPcPair[0] = useId;
                firstPcPair[1] = otherId;
            } else if (useId == secondPcAnchorId) {
                secondPcPair[0] = useId;
                secondPcPair[1] = otherId;
            } else {
                mainPair[0] = useId;
                mainPair[1] = otherId;
            }
        } else {
            if (useId == firstPcAnchorId) {
                firstPcPair[0] = useId;
                firstPcPair[1] = 0;
            } else if (useId == secondPcAnchorId) {
                secondPcPair[0] = useId;
                secondPcPair[1] = 0;
            } else {
                mainPair[0] = useId;
                mainPair[1] = 0;
            }
        }
        for (int i = 0; i < playerCount; i++) {
            if (useId == firstPcAnchorId) {
                if (otherId != 0) {
                    //如果 otherId 为 0，则显示第一个，否则每个都显示，除第一个之外
                    firstPcViews[i].setVisibility(i > 0 ? View.VISIBLE : View.GONE);
                } else {
                    firstPcViews[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                }
            } else if (useId == secondPcAnchorId) {
                if (otherId != 0) {
                    //如果 otherId 为 0，则显示第一个，否则每个都显示，除第一个之外
                    secondPcViews[i].setVisibility(i > 0 ? View.VISIBLE : View.GONE);
                } else {
                    secondPcViews[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                }
            } else {
                if (otherId != 0) {
                    //如果 otherId 为 0，则显示第一个，否则每个都显示，除第一个之外
                    mainViews[i].setVisibility(i > 0 ? View.VISIBLE : View.GONE);
                } else {
                    mainViews[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    private void stopAllPlayers() {
        stopMainPlayers();
        stopPcPlayers();
    }

    private void stopMainPlayers() {
        stopHolders(mainPlayers, mainPair);
    }

    private void stopPcPlayers() {
        stopHolders(firstPcPlayers, firstPcPair);
        stopHolders(secondPcPlayers, secondPcPair);
    }

    /**
     * Null holders are skipped. Only players that are playing are stopped and clear their pair
     * entry, so an idle holder leaves its id in place.
     */
    private void stopHolders(TxPlayerHolder[] holderList, int[] pair) {
        for (int i = 0; i < playerCount; i++) {
            if (holderList[i] == null) continue;
            if ((holderList[i].getTxLivePlayer().isPlaying())) {
                holderList[i].getTxLivePlayer().stopPlay(true);
                pair[i > 0 ? 1 : 0] = 0;
            }
        }
    }

    private void releasePlayers() {
        stopAllPlayers();
    }

    /**
     * The listener is called only from onPlayEvent2 on code 2004, and always with true.
     */
    public void setLoadingListener(RtmpVideoFragment.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public interface LoadingListener {
        void onLoadingChanged(boolean pullAgainNow);
    }

}
