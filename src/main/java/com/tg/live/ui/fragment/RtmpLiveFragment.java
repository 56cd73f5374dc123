/*
 * Wraps a StreamRecorder around a plain FrameLayout. Capture starts once the view exists,
 * startPush later sends the stream to an address, and stopLive frees the recorder. The recorder
 * field is the shared state: each method that touches it does nothing while it is null. stopLive
 * resets it, so the next startCapture builds a fresh one. Beauty settings arrive as EventBus
 * events, and the fragment is registered and unregistered together with its view.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tg.live.entity.event.AnchorBeautyType;
import com.zalveren.live.StreamRecorder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * The broadcaster's camera in RoomActivity's video container: a StreamRecorder previews into this
 * fragment's view and pushes to the room's RTMP address under the push key sent to the server.
 */
public class RtmpLiveFragment extends Fragment {
    private FrameLayout container;
    private StreamRecorder recorder;
    private String pushKey;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        EventBus.getDefault().register(this);
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startCapture();
    }

    public void startCapture() {
        if (recorder == null) {
            // The first call builds the recorder into the container with these fixed arguments and
            // starts it; later calls only resume it.
            recorder = new StreamRecorder(requireActivity(), container, 720, 1280, 600, 20);
            recorder.start();
        } else {
            recorder.resume();
        }
    }

    public void stopCapture() {
        if (recorder != null) {
            recorder.pause();
        }
    }

    public void startPush(String rtmpUrl, String key) {
        // The key is kept even when there is no recorder yet, so changePushUrl can rebuild the
        // address later. The target is the base address, a slash and the key: base B and key k
        // give "B/k".
        pushKey = key;
        if (recorder == null) return;
        recorder.startAudio();
        recorder.setMedia(rtmpUrl + "/" + key);
    }

    /** A CDN switch: the same stream goes on to the new address. */
    public void changePushUrl(String rtmpUrl) {
        if (recorder == null || pushKey == null) return;
        recorder.stopPushing();
        recorder.setMedia(rtmpUrl + "/" + pushKey);
    }

    public void stopLive() {
        if (recorder != null) {
            recorder.stopRecording();
            recorder.release();
            recorder = null;
        }
    }

    public void setPreviewMute(boolean mute) {
        // toggleMute flips the state, so it runs only when the current state differs from the one
        // wanted; calling twice with true leaves the preview muted.
        if (recorder != null && recorder.isMute() != mute) {
            recorder.toggleMute();
        }
    }

    public void refreshVideo() {
        if (recorder != null) {
            recorder.resume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnchorBeautyType beautyType) {
        if (recorder == null) return;
        for (Map.Entry<Integer, Float> entry : beautyType.getBeautyArray().entrySet()) {
            recorder.setEffectValue(entry.getKey(), entry.getValue());
        }
        // A filter and its strength are applied only when a filter name is given, while the
        // sticker path is set on every event.
        if (beautyType.getFilterName() != null) {
            recorder.setFilter(beautyType.getFilterName());
            recorder.setFilterStrength(beautyType.getFilterValue());
        }
        recorder.setStickerPath(beautyType.getStickerPath());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        stopLive();
        super.onDestroyView();
    }
}
