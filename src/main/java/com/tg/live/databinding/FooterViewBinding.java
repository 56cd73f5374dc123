/*
 * Declares the binding for item_footer_view, which exposes one TextView named text. The inflate
 * overloads reach ViewDataBinding.inflateInternal with that layout id, with or without a parent
 * and attach flag, and the bind overloads wrap a view that was already inflated. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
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

public abstract class FooterViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * _localFieldCount is the number of observable fields tracked; the subclass passes 0.
   */
  protected FooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with it false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FooterViewBinding>inflateInternal(inflater, R.layout.item_footer_view, root, attachToRoot, component);
  }

  @NonNull
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the footer gets no layout parameters from a container.
    return ViewDataBinding.<FooterViewBinding>inflateInternal(inflater, R.layout.item_footer_view, null, false, component);
  }

  public static FooterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_footer_view layout for the cast to hold.
    return (FooterViewBinding)bind(component, view, R.layout.item_footer_view);
  }
}
