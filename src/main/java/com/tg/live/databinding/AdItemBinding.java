package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

/** Binding for actv_list_layout, one activity in the list: picture, title, start time and state. */
public abstract class AdItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivPic;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvStartTime;
  @NonNull
  public final TextView tvState;

  protected AdItemBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView ivPic, TextView tvTitle, TextView tvStartTime, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvTitle = tvTitle;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdItemBinding>inflateInternal(inflater, R.layout.actv_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdItemBinding>inflateInternal(inflater, R.layout.actv_list_layout, null, false, component);
  }

  @NonNull
  public static AdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdItemBinding) bind(component, view, R.layout.actv_list_layout);
  }
}
