/*
 * Typed holder for the fragment_logout_checking layout, exposing no child views or variables
 * beyond the root that ViewDataBinding already holds. The inflate overloads without a component
 * pass DataBindingUtil's default component to the ones that take it, which inflate the layout and
 * cast the result. bind attaches the same type to a view that has already been inflated.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class FragmentLogoutCheckingBinding extends ViewDataBinding {
  /**
   * There are no fields to set, so the local field count is passed through to the library
   * unchanged.
   */
  protected FragmentLogoutCheckingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentLogoutCheckingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogoutCheckingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentLogoutCheckingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logout_checking, root, attachToRoot, component);
  }

  public static FragmentLogoutCheckingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogoutCheckingBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // add it.
    return (FragmentLogoutCheckingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logout_checking, null, false, component);
  }

  public static FragmentLogoutCheckingBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogoutCheckingBinding bind(View view, Object component) {
    return (FragmentLogoutCheckingBinding)bind(component, view, R.layout.fragment_logout_checking);
  }
}
