/*
 * Plays live room video inside a fragment by driving an AVModule that draws incoming streams into
 * two LinearLayouts, a full main window and a small corner window. In mobile rooms the module is
 * opened on one anchor's id and that stream fills the main window. In other rooms the module is
 * opened on the room id, and anchors are bound to either window; an anchor with a merge partner is
 * shown in a "line put" container that holds both streams. The fields avModule, videoController,
 * mainLinePut, smallLinePut and smallWatchAnchorId are shared by every path and are reset together
 * whenever the module is reopened. EventBus events pause, resume or move the stream to another
 * server, and room message codes switch the voice anchor or rebuild an anchor's output.
 */
package com.tg.live.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.NordaTra.AVModule;
import com.NordaTra.VideoPlay;
import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.manager.RoomManager;
import com.tg.live.entity.AudioInfo;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VideoInfo;
import com.tg.live.entity.event.EventMonitor;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.media.controller.VideoStreamController;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.BitmapUtils;
import com.tg.live.util.DeviceInfoUtil;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileVideoFragment extends Fragment {

    /**
     * Anchor id from the "idx" argument; when it is non-zero, layoutVideo starts that anchor's
     * video at once.
     */
    private int roomIdx;
    private AVModule avModule = null;
    private PhotoView bgAnchorView;
    private LinearLayout videoLayout;
    private LinearLayout smallVideoLayout;
    private TextView statusView;
    private MobileRoom mobileRoom;
    /**
     * Anchor shown in the small window, or 0 while it is hidden; comparing an id against it
     * decides whether smallLinePut or mainLinePut holds that anchor.
     */
    private int smallWatchAnchorId = 0;
    /**
     * Placeholder image given to the module while a stream loads; it is recycled in onDestroy.
     */
    private Bitmap loadingBitmap;
    /**
     * Read only when a module is opened, so a change through setBitmapEnabled takes effect from
     * the next openAvModule.
     */
    private boolean showBitmap = true;
    /**
     * Null whenever no module is open, which makes the EventMonitor handler do nothing.
     */
    private VideoStreamController videoController;

    /**
     * Merged-stream containers created by InsertLinePut in the main and small layouts; each one
     * belongs to the module that created it.
     */
    private ViewGroup mainLinePut;
    private ViewGroup smallLinePut;

    /**
     * Passes the close button's visibility for the small window to a RoomActivity host; with any
     * other host nothing happens.
     */
    private void hideSmallClose(boolean hideClose) {
        if (getActivity() instanceof RoomActivity) {
            ((RoomActivity) getActivity()).hideSmallCloseButton(hideClose);
        }
    }

    /**
     * Returns without touching anything when no transfer server is listed. Otherwise avModule ends
     * up either as a freshly initialised module or as null, when the activity is gone or Init
     * fails, and callers test it for null afterwards.
     */
    private void openAvModule(int contentIdx) {
        if (mobileRoom.getTransIpList().size() == 0) {
            return;
        }
        // Line puts and the controller belong to the previous module, so they are dropped with it.
        videoController = null;
        if (mainLinePut != null) {
            videoLayout.removeView(mainLinePut);
            mainLinePut = null;
        }
        if (smallLinePut != null) {
            smallVideoLayout.removeView(smallLinePut);
            smallLinePut = null;
        }
        if (avModule != null) {
            avModule.Close();
            avModule = null;
        }
        statusView.setVisibility(View.GONE);
        // The old module is already closed at this point, so a missing activity leaves avModule
        // null.
        if (getActivity() == null) {
            return;
        }
        avModule = new AVModule(getActivity());
        VideoInfo capInfo = mobileRoom.getVideoInfo();
        AudioInfo audioInfo = mobileRoom.getAudioInfo();

        // Non-mobile rooms use the room-wide capture settings only when both width and height are
        // positive, but always take the room-wide audio settings.
        if (!mobileRoom.getRoom().isMobileRoom()) {
            if (RoomManager.getRoomInfo().videoInfo.nCapWidth > 0
                    && RoomManager.getRoomInfo().videoInfo.nCapHeight > 0) {
                capInfo = RoomManager.getRoomInfo().videoInfo;
            }
            audioInfo = RoomManager.getRoomInfo().audioInfo;
        }
        // getTransIP is split as "host:port"; the host goes to both setRoomInfo and Init, and the
        // port is parsed by Integer.valueOf.
        String[] servers = mobileRoom.getTransIP().split(":");
        avModule.setRoomInfo(
                servers[0],
                null,
                2,
                DeviceInfoUtil.getDeviceInfo(),
                true
        );
        // Init receives the server, the port, the content id, the user id, then the video codec,
        // size, frame rate and bit rate, then the audio codec, sample rate, channels, bit rate and
        // sample bits.
        boolean succ = avModule.Init(servers[0], Integer.valueOf(servers[1]),
                contentIdx, AppHolder.getInstance().getUserIdx(),
                2000, capInfo.nCodecType, capInfo.nCapWidth, capInfo.nCapHeight, capInfo.nCapFrame,
                capInfo.nBitRate, 0, audioInfo.nCodecType, audioInfo.nSample, audioInfo.nChannels, audioInfo.nBitRate,
                audioInfo.nBitSample, 0, 4);

        // A failed Init leaves no module and no controller, so every later call that checks
        // avModule skips its work.
        if (!succ) {
            avModule.Close();
            avModule = null;
            return;
        }
        if (showBitmap){
            avModule.SetBitmap(loadingBitmap);
        }
        videoController = new VideoStreamController(avModule);
    }

    /**
     * 从rootPut中移除并删除视频输出
     */
    private void removeAnchorOutput(int anchorId) {
        // A merge partner with a positive idx means the anchor shares a line put with it, so both
        // entries are removed from that put; the small put is used when the anchor is the one in
        // the small window.
        RoomUser mergeAnchor = mobileRoom.getMergeAnchor(anchorId);
        if (mergeAnchor != null && mergeAnchor.getIdx() > 0) {
            ViewGroup rootPut = mainLinePut;
            if (anchorId == smallWatchAnchorId) {
                rootPut = smallLinePut;
            }
            if (rootPut != null && avModule != null) {
                avModule.RemoveLinePut(rootPut, mergeAnchor.getIdx());
                avModule.RemoveLinePut(rootPut, anchorId);
            }
        }
        // The output is deleted even when the anchor was never merged.
        if (avModule != null) {
            avModule.DeleteOutput(anchorId);
        }
    }

    /**
     * Mobile rooms simply show the watched anchor. Other rooms reopen the module on the room id,
     * which discards both windows, and bind the watched anchor to the main layout.
     */
    private void showQuickVideo() {
        if (mobileRoom.getRoom().isMobileRoom()) {
            showAnchorVideo(mobileRoom.getWatchAnchorId());
        } else {
            openAvModule(mobileRoom.getRoom().getRoomId());
            bindAnchorToLayout(mobileRoom.getWatchAnchorId(), videoLayout);
            // If the watched anchor is not in the PC list, the RoomActivity is told that the host
            // has left.
            if (!mobileRoom.isInPcList(mobileRoom.getWatchAnchorId()) && getActivity() instanceof RoomActivity) {
                ((RoomActivity) getActivity()).compereLeave(mobileRoom.getWatchAnchorId());
            }
        }
    }

    /**
     * 删除合并的线路
     */
    private void removeMergeLinePut() {
        // Each put is deleted and taken out of its own window.
        if (mainLinePut != null && avModule != null) {
            avModule.DeleteLinePut(mainLinePut);
            videoLayout.removeView(mainLinePut);
            mainLinePut = null;
        }
        if (smallLinePut != null && avModule != null) {
            avModule.DeleteLinePut(smallLinePut);
            smallVideoLayout.removeView(smallLinePut);
            smallLinePut = null;
        }
    }

    /**
     * The text appears only in mobile rooms; openAvModule and releaseVideo hide it again.
     */
    public void setStatusText(String statusText) {
        if (mobileRoom.getRoom().isMobileRoom()) {
            statusView.setText(statusText);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    public void setBitmapEnabled(boolean enabled){
        this.showBitmap = enabled;
    }

    public void unmuteAudio(int anchorId) {
        if (avModule != null) {
            avModule.SetAudioStatus(anchorId, 1);
        }
    }

    /**
     * Mobile rooms reopen the module on anchorId itself and insert one output. Other rooms keep a
     * single module for the room and only change which anchor fills the main window.
     */
    public void showAnchorVideo(int anchorId) {
        if (mobileRoom.getRoom() == null) {
            return;
        }
        if (mobileRoom.getRoom().isMobileRoom()) {
            openAvModule(anchorId);
            if (avModule == null) {
                if (isAdded())
                    ToastUtil.show(getString(R.string.video_fail));
                return;
            } else {
                avModule.InsertOutput(anchorId, videoLayout, videoLayout.getLayoutParams(),
                        VideoPlay.WindowState.NORMAL);
                avModule.SetVideoStatus(anchorId, 1);
                RoomUser anchor = mobileRoom.getAnchorWithId(anchorId);
                if (anchor != null) {
                    String roomIcon = mobileRoom.getRoom().getIcon();
                    String icon = anchor.getPhoto();
                    // The background is replaced by the anchor's photo only when the room icon is
                    // set and differs from that photo.
                    if (roomIcon != null && !roomIcon.equals(icon)) {
                        bgAnchorView.setImage(icon);
                    }
                }
            }
        } else {
            // An open module is reused, and only the output of the previously watched anchor is
            // removed.
            if (avModule == null) {
                openAvModule(mobileRoom.getRoom().getRoomId());
            } else {
                removeAnchorOutput(mobileRoom.getWatchAnchorId());
            }
            if (avModule == null) {
                if (isAdded())
                    ToastUtil.show(getString(R.string.video_fail));
                return;
            }

            // If the requested anchor is in the small window, it is taken out of that window first
            // so that it is not bound in both.
            if (smallWatchAnchorId == anchorId) {
                removeAnchorOutput(smallWatchAnchorId);
                smallVideoLayout.setVisibility(View.GONE);
                hideSmallClose(true);
                smallWatchAnchorId = 0;
            }

            bindAnchorToLayout(anchorId, videoLayout);
            // Once the small window is free, a voice anchor other than the new main anchor is put
            // back in the small window with its audio on.
            if (smallWatchAnchorId == 0 && mobileRoom.getVoiceAnchorId() > 0 && mobileRoom.getVoiceAnchorId() != anchorId) {
                switchVoiceAnchor(mobileRoom.getVoiceAnchorId(), 1);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from here until the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomIdx = arguments.getInt("idx");
            mobileRoom = (MobileRoom) arguments.get("anchor");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_video, container, false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The module is closed before the bitmap it received through SetBitmap is recycled.
        releaseVideo();
        if (loadingBitmap != null) {
            loadingBitmap.recycle();
            loadingBitmap = null;
            System.gc();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventMonitor event) {
        if (videoController == null) {
            return;
        }
        if (event.getAction()==5){
            videoController.pause();
        }else if (event.getAction()==6){
            videoController.resume();
        }else if (event.getAction() == 3){
            // The server switch reconnects with the content id that openAvModule used: the watched
            // anchor in mobile rooms and the room id otherwise.
            int anchorId = mobileRoom.getRoom().isMobileRoom() ? mobileRoom.getWatchAnchorId() : mobileRoom.getRoom().getRoomId();
            videoController.switchServer(event.getIp(), event.getPort(), anchorId, AppHolder.getInstance().getUserIdx(), mobileRoom.getCurrentVideo());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bgAnchorView = view.findViewById(R.id.bg_anchor);
        videoLayout = view.findViewById(R.id.ll_video);
        smallVideoLayout = view.findViewById(R.id.ll_small_video);
        statusView = view.findViewById(R.id.tv_status);

        // layoutVideo needs the views found above, because it sizes them and may start playback.
        layoutVideo();
    }

    /**
     * Acts only while the small window is showing an anchor, and also clears the voice anchor
     * stored in the room model.
     */
    public void resetVoiceAnchor() {
        if (smallVideoLayout.getVisibility() == View.VISIBLE && smallWatchAnchorId != 0) {
            smallVideoLayout.setVisibility(View.GONE);
            removeAnchorOutput(smallWatchAnchorId);
            smallWatchAnchorId = 0;
            mobileRoom.setVoiceAnchorId(0);
        }
    }

    /**
     * An id of -1 takes the leave branch of bindAnchorToLayout, which stops the player, deletes
     * the line puts and shows the no-anchor background.
     */
    public void clearMainVideo() {
        if (!mobileRoom.getRoom().isMobileRoom()) {
            bindAnchorToLayout(-1, videoLayout);
        }
    }

    public void releaseVideo() {
        if (avModule != null) {
            avModule.Close();
            avModule = null;
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * In non-mobile rooms the main window is screen width by three quarters of it, e.g. 1080 by
     * 810, placed 120dp down. The small window is 160dp by 120dp, and its top margin of 120dp +
     * main height − small height aligns the two bottom edges; at density 3 that is 360 + 810 − 360
     * = 810 px.
     */
    public void layoutVideo() {
        int width = ScreenUtil.getScreenWidth(getContext());
        if (!mobileRoom.getRoom().isMobileRoom()) {
            loadingBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.bg_video_loading));
            statusView.setVisibility(View.GONE);
            bgAnchorView.setImageResource(R.drawable.bg_room_live);
            int height = ScreenUtil.getScreenWidth(getContext()) * 3 / 4;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.setMargins(0, ScreenUtil.dp2px(120f), 0, 0);
            videoLayout.setLayoutParams(params);

            int smallWidth = ScreenUtil.dp2px(160f);
            int smallHeight = smallWidth * 3 / 4;
            FrameLayout.LayoutParams smallParams = new FrameLayout.LayoutParams(smallWidth, smallHeight);
            smallParams.setMargins(0, ScreenUtil.dp2px(120f) + params.height - smallParams.height, 0, 0);
            smallVideoLayout.setLayoutParams(smallParams);

            // Tapping the small window swaps the anchors: both outputs are removed, the small
            // anchor is bound to the main window and becomes the watched anchor, and the small
            // window is hidden.
            smallVideoLayout.setOnClickListener(v -> {
                if (smallWatchAnchorId > 0) {
                    removeAnchorOutput(smallWatchAnchorId);
                    removeAnchorOutput(mobileRoom.getWatchAnchorId());
                    bindAnchorToLayout(smallWatchAnchorId, videoLayout);
                    mobileRoom.setWatchAnchorId(smallWatchAnchorId);
                    smallWatchAnchorId = 0;
                    smallVideoLayout.setVisibility(View.GONE);
                    hideSmallClose(true);
                }
            });

        } else if (mobileRoom.getRoom().getEnterType() != 1) {
            loadingBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.bg_room_loading));
            bgAnchorView.setImage(mobileRoom.getRoom().getIcon());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videoLayout.setBackgroundResource(0);
            videoLayout.setLayoutParams(params);
            hideSmallClose(true);
        }
        if (roomIdx != 0) {
            showAnchorVideo(roomIdx);
        }

        // In mobile rooms showQuickVideo reduces to showAnchorVideo for the watched anchor.
        if (mobileRoom.getRoom().isQuickShowVideo() && mobileRoom.getRoom().isMobileRoom()) {
            showQuickVideo();
        }
    }

    public void muteAudio(int anchorId) {
        if (avModule != null) {
            avModule.SetAudioStatus(anchorId, 0);
        }
    }

    /**
     * Mutes every anchor in the list and clears the small window. When enable is 1, it unmutes
     * voiceAnchorId and, if that anchor has no output yet, shows it in the small window; any other
     * value leaves every anchor muted.
     */
    private void switchVoiceAnchor(int voiceAnchorId, int enable) {
        if (avModule == null) {
            return;
        }
        for (RoomUser anchor : mobileRoom.getAnchorList()) {
            avModule.SetAudioStatus(anchor.getIdx(), 0);
        }
        smallVideoLayout.setVisibility(View.GONE);
        hideSmallClose(true);
        if (smallWatchAnchorId > 0) {//之前有小窗
            removeAnchorOutput(smallWatchAnchorId);
            smallWatchAnchorId = 0;
        }
        if (enable == 1) {
            avModule.SetAudioStatus(voiceAnchorId, 1);
            if (avModule.GetOutput(voiceAnchorId) == null) {
                smallWatchAnchorId = voiceAnchorId;
                smallVideoLayout.setVisibility(View.VISIBLE);
                hideSmallClose(false);
                bindAnchorToLayout(voiceAnchorId, smallVideoLayout);
            }
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // RGB_565 stores 16 bits per pixel and has no alpha channel.
        return BitmapUtils.drawableToBitmap(drawable, Bitmap.Config.RGB_565);
    }

    /**
     * There are three cases: an id of zero or less clears the layout; an anchor with a merge
     * partner goes into a line put with itself in slot 0 and the partner in slot 1; otherwise any
     * line put left in that layout is deleted and a plain output is inserted.
     */
    private void bindAnchorToLayout(int anchorId, LinearLayout layout) {
        if (avModule == null) return;
        if (anchorId <= 0) {//退出主播
            if (layout.getChildAt(0) instanceof VideoPlay) {
                (((VideoPlay) layout.getChildAt(0))).Stop();
                layout.getChildAt(0).invalidate();
            }
            removeMergeLinePut();
            layout.setBackgroundResource(R.drawable.bg_no_anchor);
            return;
        }
        RoomUser mergeAnchor = mobileRoom.getMergeAnchor(anchorId);
        if (mergeAnchor != null && mergeAnchor.getIdx() != 0) {//合并流，有混屏对象
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup rootPut;
            if (layout == videoLayout) {
                // Each layout gets at most one line put, created on first use, and later merged
                // anchors are added to that same put.
                if (mainLinePut == null) {
                    mainLinePut = avModule.InsertLinePut(layout, params);
                }
                rootPut = mainLinePut;
            } else {
                if (smallLinePut == null) {
                    smallLinePut = avModule.InsertLinePut(layout, params);
                }
                rootPut = smallLinePut;
            }

            avModule.AddLineOutput(rootPut, anchorId, 0);
            avModule.AddLineOutput(rootPut, mergeAnchor.getIdx(), 1);
            return;
        } else if (layout == videoLayout && mainLinePut != null && videoLayout != null) {
            avModule.DeleteLinePut(mainLinePut);
            videoLayout.removeView(mainLinePut);
            mainLinePut = null;
        } else if (layout == smallVideoLayout && smallLinePut != null) {
            avModule.DeleteLinePut(smallLinePut);
            smallVideoLayout.removeView(smallLinePut);
            smallLinePut = null;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        avModule.InsertOutput(anchorId, layout, params, VideoPlay.WindowState.NORMAL);
    }

    /**
     * Runs on the main thread because every branch may change views. Each handled code maps to one
     * action, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        switch (event.getCode()) {
            case 1162:
                switchVoiceAnchor((int) event.getArg1(), (int) event.getArg2());
                break;
            case 1136:
                showQuickVideo();
                break;
            case 1143:
                refreshMainAnchor((int) event.getArg1());
                break;
            case 1142:
                // Users are looked up by their id converted to a string key.
                RoomUser anchor = (RoomUser) mobileRoom.getUserIndexMap()
                        .get(String.valueOf(event.getArg1()));
                if (avModule == null || anchor == null) {
                    break;
                }
                // The PC list is refreshed before the main anchor is resolved. The anchor's output
                // is then rebuilt in whichever window holds it, but only when it has an output at
                // the time.
                mobileRoom.resetPcList(RoomManager.getRoomInfo());
                RoomUser mainAnchor = mobileRoom.getMainAnchor(anchor.getIdx());
                if (mainAnchor != null && avModule.GetOutput(mainAnchor.getIdx()) != null) {
                    removeAnchorOutput(mainAnchor.getIdx());
                    if (mainAnchor.getIdx() == smallWatchAnchorId) {
                        bindAnchorToLayout(mainAnchor.getIdx(), smallVideoLayout);
                    } else {
                        bindAnchorToLayout(mainAnchor.getIdx(), videoLayout);
                    }
                }
                break;
        }
    }

    /**
     * 刷新主屏幕
     */
    public void refreshMainAnchor(int anchorId) {
        // Acts only when the main anchor currently has an output. Unlike the message handler, it
        // removes the output before refreshing the PC list, and then binds the anchor again to the
        // small or main window.
        RoomUser mainAnchor = mobileRoom.getMainAnchor(anchorId);
        if (mainAnchor != null && avModule != null && avModule.GetOutput(mainAnchor.getIdx()) != null) {
            removeAnchorOutput(mainAnchor.getIdx());
            mobileRoom.resetPcList(RoomManager.getRoomInfo());
            if (mainAnchor.getIdx() == smallWatchAnchorId) {
                bindAnchorToLayout(mainAnchor.getIdx(), smallVideoLayout);
            } else {
                bindAnchorToLayout(mainAnchor.getIdx(), videoLayout);
            }
        }
    }
}
