/*
 * Exposes the views of the hot_live_item card: nickname, online-count and status texts, a mask
 * view, a rounded card container, an avatar photo view, a live badge image, a tag view and a
 * TXCloudVideoView for video playback. It also holds one bindable variable, a RoomHome. Its setter
 * is abstract so the subclass can mark its dirty flag and rebind, and getRoomHome returns the
 * stored field. Instances come from the static inflate and bind methods, which use the
 * hot_live_item layout resource.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tg.live.entity.RoomHome;

public abstract class HotLiveItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.TextView tvOnlineCount;
    @NonNull
    public final android.view.View viewMask;
    /**
     * Holds the room data last given to setRoomHome; it may be null.
     */
    @Bindable
    protected RoomHome mRoomHome;
    @NonNull
    public final com.tg.live.ui.view.RoundConstraintLayout layoutRoundCard;
    @NonNull
    public final com.tg.live.ui.view.PhotoView photoAvatar;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.ImageView ivLiveBadge;
    @NonNull
    public final com.tg.live.ui.view.TagView tagView;
    @NonNull
    public final com.tencent.rtmp.ui.TXCloudVideoView videoView;

    /**
     * Stores the nine views located by the subclass, in the order given, each in its final field.
     */
    protected HotLiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvNickname
        , android.widget.TextView tvOnlineCount
        , android.view.View viewMask
        , com.tg.live.ui.view.RoundConstraintLayout layoutRoundCard
        , com.tg.live.ui.view.PhotoView photoAvatar
        , android.widget.TextView tvStatus
        , android.widget.ImageView ivLiveBadge
        , com.tg.live.ui.view.TagView tagView
        , com.tencent.rtmp.ui.TXCloudVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNickname = tvNickname;
        this.tvOnlineCount = tvOnlineCount;
        this.viewMask = viewMask;
        this.layoutRoundCard = layoutRoundCard;
        this.photoAvatar = photoAvatar;
        this.tvStatus = tvStatus;
        this.ivLiveBadge = ivLiveBadge;
        this.tagView = tagView;
        this.videoView = videoView;
    }
    /**
     * getRoomHome reads mRoomHome, so an implementation has to store the value there for the
     * getter to reflect it.
     */
    public abstract void setRoomHome(@Nullable RoomHome roomHome);
    @Nullable
    public RoomHome getRoomHome() {
        return mRoomHome;
    }

    public static HotLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated card is added to root; with false, root only lends
        // its layout parameters.
        return (HotLiveItemBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_live_item, root, attachToRoot, bindingComponent);
    }
    public static HotLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HotLiveItemBinding)ViewDataBinding.inflateInternal(inflater, com.Zalveren.ChatRoom.R.layout.hot_live_item, null, false, bindingComponent);
    }
    /**
     * Wraps an existing hot_live_item tree using the default component.
     */
    public static HotLiveItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotLiveItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HotLiveItemBinding)bind(bindingComponent, view, com.Zalveren.ChatRoom.R.layout.hot_live_item);
    }
}
