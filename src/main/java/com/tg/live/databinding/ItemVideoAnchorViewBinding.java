/*
 * Exposes the CircleImageView ivUserHead of the item_video_anchor_view layout. Static factories
 * inflate that layout or bind to an already inflated instance. Overloads without a component use
 * DataBindingUtil's default component and forward to deprecated overloads, which pass
 * R.layout.item_video_anchor_view to ViewDataBinding.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;

public abstract class ItemVideoAnchorViewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivUserHead;

  /**
   * ivUserHead is supplied by the concrete binding and stored as given.
   */
  protected ItemVideoAnchorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivUserHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserHead = ivUserHead;
  }

  @NonNull
  public static ItemVideoAnchorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemVideoAnchorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoAnchorViewBinding>inflateInternal(inflater, R.layout.item_video_anchor_view, null, false, component);
  }

  @NonNull
  public static ItemVideoAnchorViewBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from item_video_anchor_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemVideoAnchorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for this layout id; the result is cast to this type.
    return (ItemVideoAnchorViewBinding)bind(component, view, R.layout.item_video_anchor_view);
  }

  @NonNull
  public static ItemVideoAnchorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and receives the inflated view only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemVideoAnchorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoAnchorViewBinding>inflateInternal(inflater, R.layout.item_video_anchor_view, root, attachToRoot, component);
  }
}
