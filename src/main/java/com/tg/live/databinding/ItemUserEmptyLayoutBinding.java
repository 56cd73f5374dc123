/*
 * Binding type for the item_user_empty_layout layout, which exposes no child views, only the root
 * through ViewDataBinding. Static factories inflate the layout or attach to an already inflated
 * instance. Those without a component use DataBindingUtil's default component and forward to
 * deprecated overloads, which pass R.layout.item_user_empty_layout to ViewDataBinding.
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

public abstract class ItemUserEmptyLayoutBinding extends ViewDataBinding {
  /**
   * With no fields to set, the constructor only forwards its arguments to ViewDataBinding.
   */
  protected ItemUserEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemUserEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: null parent, attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemUserEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserEmptyLayoutBinding>inflateInternal(inflater, R.layout.item_user_empty_layout, null, false, component);
  }

  @NonNull
  public static ItemUserEmptyLayoutBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from item_user_empty_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemUserEmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding resolves for this layout id is cast to this type.
    return (ItemUserEmptyLayoutBinding)bind(component, view, R.layout.item_user_empty_layout);
  }

  @NonNull
  public static ItemUserEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemUserEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserEmptyLayoutBinding>inflateInternal(inflater, R.layout.item_user_empty_layout, root, attachToRoot, component);
  }
}
