/*
 * Gives typed access to the single RecyclerView of the voice_manager layout. The layout has no
 * bindable variables, so this class only offers factories. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout, and bind wraps an inflated view. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public abstract class VoiceManagerBinding extends ViewDataBinding {
  /**
   * The only view exposed; callers supply its adapter and layout manager themselves.
   */
  public final RecyclerView managerList;
  /**
   * The local field count passes straight to ViewDataBinding.
   */
  protected VoiceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView managerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.managerList = managerList;
  }
  @NonNull
  public static VoiceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VoiceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VoiceManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_manager, root, attachToRoot, component);
  }
  @NonNull
  public static VoiceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VoiceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VoiceManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_manager, null, false, component);
  }
  public static VoiceManagerBinding bind(@NonNull View view) {
    // For views inflated from voice_manager only.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static VoiceManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoiceManagerBinding)bind(component, view, R.layout.voice_manager);
  }
}
