/*
 * Declares the binding for item_guard_top, with five public final views filled by the subclass: a
 * circular head image, a guard frame image, a name text, a GradeLevelView and a value text. It has
 * no bindable variables, so callers set content through these fields. The inflate overloads go
 * through ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view
 * already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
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
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;

public abstract class GuardTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyValue;

  @NonNull
  public final ImageView guardFrame;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final GradeLevelView levelView;

  @NonNull
  public final TextView topGuardName;

  /**
   * Parameters follow the field names in alphabetical order; the subclass passes the bindings slot
   * that matches each one.
   */
  protected GuardTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyValue, ImageView guardFrame, CircleImageView headImage,
      GradeLevelView levelView, TextView topGuardName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyValue = companyValue;
    this.guardFrame = guardFrame;
    this.headImage = headImage;
    this.levelView = levelView;
    this.topGuardName = topGuardName;
  }

  @NonNull
  public static GuardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<GuardTopBinding>inflateInternal(inflater, R.layout.item_guard_top, root, attachToRoot, component);
  }

  @NonNull
  public static GuardTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply.
    return ViewDataBinding.<GuardTopBinding>inflateInternal(inflater, R.layout.item_guard_top, null, false, component);
  }

  public static GuardTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuardTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_guard_top layout for the cast to hold.
    return (GuardTopBinding)bind(component, view, R.layout.item_guard_top);
  }
}
