/*
 * Declares the binding for item_home_text, which exposes one TextView named text and has no
 * bindable variables. The inflate overloads reach ViewDataBinding.inflateInternal with that layout
 * id, with or without a parent and attach flag, and the bind overloads wrap a view already
 * inflated from it. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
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

public abstract class HomeTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * _localFieldCount is the number of observable fields to track, passed up to ViewDataBinding.
   */
  protected HomeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static HomeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with it false, root only supplies
    // layout parameters.
    return ViewDataBinding.<HomeTextBinding>inflateInternal(inflater, R.layout.item_home_text, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view gets no container layout parameters.
    return ViewDataBinding.<HomeTextBinding>inflateInternal(inflater, R.layout.item_home_text, null, false, component);
  }

  public static HomeTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_home_text layout for the cast to hold.
    return (HomeTextBinding)bind(component, view, R.layout.item_home_text);
  }
}
