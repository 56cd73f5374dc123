/*
 * Typed holder for the fragment_room_discount layout, whose only exposed child is a web view. The
 * inflate overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one, which inflate the layout resource and cast the result. bind attaches this type to
 * a view that has already been inflated from the same layout.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.VivoWebView;

public abstract class FragmentRoomDiscountBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor. In FragmentRoomDiscountBindingImpl it comes from slot 1
   * of the mapped views.
   */
  public final VivoWebView webDiscount;

  protected FragmentRoomDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VivoWebView webDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webDiscount = webDiscount;
  }

  public static FragmentRoomDiscountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomDiscountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentRoomDiscountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_room_discount, root, attachToRoot, component);
  }

  public static FragmentRoomDiscountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomDiscountBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must add
    // it to a hierarchy.
    return (FragmentRoomDiscountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_room_discount, null, false, component);
  }

  public static FragmentRoomDiscountBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomDiscountBinding bind(View view, Object component) {
    return (FragmentRoomDiscountBinding)bind(component, view, R.layout.fragment_room_discount);
  }
}
