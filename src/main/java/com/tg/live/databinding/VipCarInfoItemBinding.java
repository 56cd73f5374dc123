/*
 * Gives typed access to the views of the vip_car_info_item layout and holds the RoomUser bound to
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with that one layout
 * resource, and bind wraps a view already inflated from it. Overloads that take no component fall
 * back to DataBindingUtil.getDefaultComponent(). A subclass implements setUser, which stores the
 * user in the shared field that getUser returns.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RoomUser;

public abstract class VipCarInfoItemBinding extends ViewDataBinding {
  @androidx.databinding.Bindable
  protected RoomUser user;
  public final ImageView ivVipCarItemIcon;
  public final ImageView ivVipCarItemLevelLabelIcon;
  public final ImageView tvVipCarItemLevel1;
  public final ImageView tvVipCarItemLevel2;
  public final ImageView tvVipCarItemLevel3;
  public final LinearLayout tvVipCarItemLevelBg;
  public final TextView tvVipCarListNickname;
  /**
   * Takes views the subclass has already located in the inflated tree; _localFieldCount is the
   * number of observable fields the subclass tracks and goes straight to ViewDataBinding.
   */
  protected VipCarInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVipCarItemIcon, ImageView ivVipCarItemLevelLabelIcon,
      ImageView tvVipCarItemLevel1, ImageView tvVipCarItemLevel2, ImageView tvVipCarItemLevel3,
      LinearLayout tvVipCarItemLevelBg, TextView tvVipCarListNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVipCarItemIcon = ivVipCarItemIcon;
    this.ivVipCarItemLevelLabelIcon = ivVipCarItemLevelLabelIcon;
    this.tvVipCarItemLevel1 = tvVipCarItemLevel1;
    this.tvVipCarItemLevel2 = tvVipCarItemLevel2;
    this.tvVipCarItemLevel3 = tvVipCarItemLevel3;
    this.tvVipCarItemLevelBg = tvVipCarItemLevelBg;
    this.tvVipCarListNickname = tvVipCarListNickname;
  }
  public abstract void setUser(RoomUser user);
  public RoomUser getUser() {
    return user;
  }
  @NonNull
  public static VipCarInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VipCarInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VipCarInfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vip_car_info_item, root, attachToRoot, component);
  }
  @NonNull
  public static VipCarInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VipCarInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VipCarInfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vip_car_info_item, null, false, component);
  }
  public static VipCarInfoItemBinding bind(@NonNull View view) {
    // Only meaningful for a view inflated from vip_car_info_item, since the layout ID is fixed in
    // the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static VipCarInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VipCarInfoItemBinding)bind(component, view, R.layout.vip_car_info_item);
  }
}
