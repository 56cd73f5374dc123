/*
 * Gives typed access to the FrameLayout container at the root of activity_privacy_setting; the
 * layout has no data variables. The inflate and bind helpers pass the layout id to
 * ViewDataBinding, which creates the concrete subclass and supplies the container to the protected
 * constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class PrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected PrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root is only used to build layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so LayoutInflater does not apply the container's XML layout
   * parameters.
   */
  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_setting, null, false, component);
  }

  /**
   * Wraps an already-inflated view; the cast expects that view to be built from
   * activity_privacy_setting.
   */
  @NonNull
  public static PrivacySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivacySettingBinding)bind(component, view, R.layout.activity_privacy_setting);
  }
}
