/*
 * Holds typed references to the three id'd views of fragment_vip_user, a divider, a search field
 * and a list, plus a bindable VipUserViewModel. Static factories inflate the layout or bind an
 * existing view and cast the result to this type. The model is written only through abstract
 * setVipUser and read by getVipUser, which returns null until a model is set.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.module.home.vip.VipUserViewModel;

public abstract class FragmentVipUserBinding extends ViewDataBinding {
  /**
   * Bindable and protected so the subclass can store it. It stays null until setVipUser runs.
   */
  @androidx.databinding.Bindable
  protected VipUserViewModel vipUser;

  @NonNull
  public final RecyclerView benchList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final View dialogLine;

  /**
   * Parameter order dialogLine, searchInput, benchList differs from field order. The subclass
   * passes slots 1, 2 and 3 in exactly this order.
   */
  protected FragmentVipUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogLine, EditText searchInput, RecyclerView benchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benchList = benchList;
    this.searchInput = searchInput;
    this.dialogLine = dialogLine;
  }

  public abstract void setVipUser(@Nullable VipUserViewModel vipUser);

  @Nullable
  public VipUserViewModel getVipUser() {
    return vipUser;
  }

  @NonNull
  public static FragmentVipUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The factories that take a component end here or in the parentless overload below. Both
    // inflate R.layout.fragment_vip_user.
    return (FragmentVipUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVipUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is returned unattached.
    return (FragmentVipUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip_user, null, false, component);
  }

  public static FragmentVipUserBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Only inspects an already inflated view, using the same layout id as inflate.
    return (FragmentVipUserBinding)bind(component, view, R.layout.fragment_vip_user);
  }
}
