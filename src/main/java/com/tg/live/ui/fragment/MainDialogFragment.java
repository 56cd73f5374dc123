package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.RoomUser;

/**
 * The room's overlay host, above the video in RoomActivity's main container: it holds the room
 * layer (chat, gifts, anchor panel...) as its child fragment and passes every room call on to it.
 * The host itself only shows, hides and lays out the overlay. The layer, TopLayerFragment, is added
 * as the child when the host is created, with the room it was given ("live_room") as its "room", and
 * tells the host when its panels open or close.
 */
public class MainDialogFragment extends BaseFragment {
    private FrameLayout layerContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layerContainer = new FrameLayout(inflater.getContext());
        layerContainer.setId(R.id.fl_container);
        return layerContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            Fragment restored = getChildFragmentManager().findFragmentById(view.getId());
            if (restored instanceof TopLayerFragment) {
                ((TopLayerFragment) restored).setTopLayerListener(new LayerListener());
            }
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("room", requireArguments().getSerializable("live_room"));
        TopLayerFragment layer = new TopLayerFragment();
        layer.setArguments(args);
        layer.setTopLayerListener(new LayerListener());
        getChildFragmentManager().beginTransaction().add(view.getId(), layer).commitAllowingStateLoss();
    }

    /** The room layer in this host, or null while none is attached or the host itself is not. */
    private Layer layer() {
        if (!isAdded()) return null;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof Layer) return (Layer) f;
        }
        return null;
    }

    public void setDialogVisible(boolean visible) {
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTabBarVisible(boolean visible) {
    }

    /** The layer's bottom bar moved (keyboard): the overlay is laid out again. */
    public void refreshLayout() {
        if (layerContainer != null) layerContainer.requestLayout();
    }

    /** Closes the layer's open panels. */
    public void collapse() {
        Layer layer = layer();
        if (layer != null) layer.hideInputPanels();
    }

    public void setBroadcasting(boolean broadcasting) {
    }

    public void onRoomEvent(int type, Object obj) {
        Layer layer = layer();
        if (layer != null) layer.handleEvent(type, obj);
    }

    public void onLiveStart() {
    }

    public void onLiveEnd() {
    }

    public void closeLive() {
    }

    public void addAnchor(RoomUser anchor) {
    }

    public void onAnchorVideoReady() {
    }

    public void refreshCurrentAnchor() {
    }

    public void refreshAnchorPanel() {
    }

    public void showPublicMic(RoomUser anchor) {
    }

    public void onNoAnchors() {
    }

    public void showWatermark() {
    }

    public void hideWatermark() {
    }

    public void onSystemRefresh() {
    }

    /** Short of coins (a refused barrage, horn, delivery or gift), the phone check passed: the layer's quick recharge. */
    public void onPhoneVerified() {
        Layer layer = layer();
        if (layer != null) layer.showRecharge(false);
    }

    public void dismissRedPacketPanel() {
    }

    /** The layer's panels closed or its bottom bar moved: the overlay is laid out again. */
    private class LayerListener implements TopLayerFragment.TopLayerListener {
        @Override
        public void onRefresh() {
            refreshLayout();
        }

        @Override
        public void onBottomBarToggled(boolean value) {
            refreshLayout();
        }

        @Override
        public void onPanelClosed() {
            refreshLayout();
        }

        /** The host shows nothing of its own for a picked user, the barrage or the quick phrases. */
        @Override
        public void onUserSelected(RoomUser user) {
        }

        @Override
        public void onBarrageToggled(boolean value) {
        }

        @Override
        public void onFasterVisibilityChanged(boolean visible) {
        }
    }

    /**
     * What the host passes on to its room layer (TopLayerFragment): the room's events, closing
     * its panels and the quick recharge. The layer has no counterpart for the host's other calls,
     * which change nothing.
     */
    public interface Layer {
        void handleEvent(int event, Object data);

        void hideInputPanels();

        void showRecharge(boolean isH5);
    }
}
