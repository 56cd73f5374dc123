/*
 * Gives typed access to the next button and the title text of the fragment_account_logout layout,
 * and declares no data variables. The static factories inflate that layout or bind an existing
 * view through ViewDataBinding and cast the result. The subclass supplies the actual views.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class FragmentAccountLogoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView titleView;

  /**
   * The parameter nextButton is stored as btnNext. The subclass passes the button from slot 2 and
   * the title from slot 1.
   */
  protected FragmentAccountLogoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button nextButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = nextButton;
    this.titleView = titleView;
  }

  /**
   * Inflates with the default component. root supplies layout parameters and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAccountLogoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_logout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving attachment to the caller.
   */
  @NonNull
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAccountLogoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_logout, null, false, component);
  }

  /**
   * Wraps an existing view of this layout, using the default component.
   */
  public static FragmentAccountLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountLogoutBinding)bind(component, view, R.layout.fragment_account_logout);
  }
}
