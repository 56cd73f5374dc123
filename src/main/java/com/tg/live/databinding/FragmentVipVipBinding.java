/*
 * Holds typed references to the views of fragment_vip_vip: two buttons, two lists, a container and
 * a divider. It also holds a bindable VipFragmentViewModel. Static factories inflate the layout or
 * bind an existing view and cast the result to this type. The model is set only through abstract
 * setVipItem, so the subclass can rewire the buttons' click handling, and getVipItem returns it or
 * null.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.module.home.vip.VipFragmentViewModel;
import com.tg.live.ui.view.ConflictRecyclerView;

public abstract class FragmentVipVipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout carContainer;

  @NonNull
  public final ConflictRecyclerView carList;

  @NonNull
  public final TextView carButton;

  @NonNull
  public final TextView userButton;

  @NonNull
  public final View dialogLine;

  @NonNull
  public final RecyclerView userList;

  /**
   * Bindable and protected. The subclass builds the buttons' click handler from this model.
   */
  @androidx.databinding.Bindable
  protected VipFragmentViewModel vipItem;

  /**
   * Argument order is dialogLine, carContainer, carList, userList, carButton, userButton. The
   * subclass casts its slots in exactly this order.
   */
  protected FragmentVipVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogLine, LinearLayout carContainer, ConflictRecyclerView carList,
      RecyclerView userList, TextView carButton, TextView userButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carContainer = carContainer;
    this.carList = carList;
    this.carButton = carButton;
    this.userButton = userButton;
    this.dialogLine = dialogLine;
    this.userList = userList;
  }

  public abstract void setVipItem(@Nullable VipFragmentViewModel vipItem);

  @Nullable
  public VipFragmentViewModel getVipItem() {
    return vipItem;
  }

  @NonNull
  public static FragmentVipVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads that take a component end in inflateInternal with R.layout.fragment_vip_vip.
    return (FragmentVipVipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip_vip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVipVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return (FragmentVipVipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip_vip, null, false, component);
  }

  public static FragmentVipVipBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up an existing view with the same layout id that inflate uses.
    return (FragmentVipVipBinding)bind(component, view, R.layout.fragment_vip_vip);
  }
}
