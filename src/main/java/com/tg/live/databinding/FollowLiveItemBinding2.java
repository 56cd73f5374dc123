package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

/** Binding for item_voice_recom, one recommended voice room: cover, name, listener count and lock. */
public abstract class FollowLiveItemBinding2 extends ViewDataBinding {
  @NonNull
  public final PhotoView avatar;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView allNum;
  @NonNull
  public final ImageView lockIcon;

  protected FollowLiveItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, PhotoView avatar, TextView name, TextView allNum, ImageView lockIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.name = name;
    this.allNum = allNum;
    this.lockIcon = lockIcon;
  }

  @NonNull
  public static FollowLiveItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowLiveItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FollowLiveItemBinding2>inflateInternal(inflater, R.layout.item_voice_recom, root, attachToRoot, component);
  }

  @NonNull
  public static FollowLiveItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowLiveItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FollowLiveItemBinding2>inflateInternal(inflater, R.layout.item_voice_recom, null, false, component);
  }

  @NonNull
  public static FollowLiveItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowLiveItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (FollowLiveItemBinding2) bind(component, view, R.layout.item_voice_recom);
  }
}
