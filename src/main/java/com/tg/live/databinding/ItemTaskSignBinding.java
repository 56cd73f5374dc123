/*
 * Exposes the ProgressBar, RecyclerView and TextView of the item_task_sign layout as public final
 * fields. Static factories inflate that layout or bind to an instance already inflated. Overloads
 * without a component pick DataBindingUtil's default component and forward to deprecated
 * overloads, which hand R.layout.item_task_sign to ViewDataBinding.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public abstract class ItemTaskSignBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar itemSignPb;

  @NonNull
  public final RecyclerView itemSignRy;

  @NonNull
  public final TextView tvState;

  /**
   * Views come in the same order as the fields, already found by the concrete binding, and are
   * stored as given.
   */
  protected ItemTaskSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar itemSignPb, RecyclerView itemSignRy, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSignPb = itemSignPb;
    this.itemSignRy = itemSignRy;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller places getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTaskSignBinding>inflateInternal(inflater, R.layout.item_task_sign, null, false, component);
  }

  @NonNull
  public static ItemTaskSignBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from item_task_sign, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemTaskSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding resolves for this layout id is cast to ItemTaskSignBinding.
    return (ItemTaskSignBinding)bind(component, view, R.layout.item_task_sign);
  }

  @NonNull
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskSignBinding>inflateInternal(inflater, R.layout.item_task_sign, root, attachToRoot, component);
  }
}
