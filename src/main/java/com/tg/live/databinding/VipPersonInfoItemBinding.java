/*
 * Gives typed access to the views of the vip_person_info_item layout, including a HeadFrameView
 * and a sex icon, and holds the RoomUser bound to it. Callers get an instance from the inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with this layout, or from bind for an
 * already inflated view. Forms without a component use DataBindingUtil.getDefaultComponent(). A
 * subclass implements setUser, storing the user in the field getUser returns.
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
import com.tg.live.ui.view.HeadFrameView;

public abstract class VipPersonInfoItemBinding extends ViewDataBinding {
  @androidx.databinding.Bindable
  protected RoomUser user;
  public final ImageView ivVipPersonItemLevelLabelIcon;
  /**
   * Typed as the app's own HeadFrameView, so callers use its methods without a cast.
   */
  public final HeadFrameView tvVipPersonItemHead;
  public final ImageView tvVipPersonItemLevel1;
  public final ImageView tvVipPersonItemLevel2;
  public final ImageView tvVipPersonItemLevel3;
  public final LinearLayout tvVipPersonItemLevelBg;
  public final TextView tvVipPersonListNickname;
  public final ImageView tvVipPersonListSex;
  /**
   * Receives views the subclass pulled out of the bindings array; the local field count passes
   * through unchanged to ViewDataBinding.
   */
  protected VipPersonInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVipPersonItemLevelLabelIcon, HeadFrameView tvVipPersonItemHead,
      ImageView tvVipPersonItemLevel1, ImageView tvVipPersonItemLevel2,
      ImageView tvVipPersonItemLevel3, LinearLayout tvVipPersonItemLevelBg,
      TextView tvVipPersonListNickname, ImageView tvVipPersonListSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVipPersonItemLevelLabelIcon = ivVipPersonItemLevelLabelIcon;
    this.tvVipPersonItemHead = tvVipPersonItemHead;
    this.tvVipPersonItemLevel1 = tvVipPersonItemLevel1;
    this.tvVipPersonItemLevel2 = tvVipPersonItemLevel2;
    this.tvVipPersonItemLevel3 = tvVipPersonItemLevel3;
    this.tvVipPersonItemLevelBg = tvVipPersonItemLevelBg;
    this.tvVipPersonListNickname = tvVipPersonListNickname;
    this.tvVipPersonListSex = tvVipPersonListSex;
  }
  public abstract void setUser(RoomUser user);
  public RoomUser getUser() {
    return user;
  }
  @NonNull
  public static VipPersonInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VipPersonInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VipPersonInfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vip_person_info_item, root, attachToRoot, component);
  }
  @NonNull
  public static VipPersonInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VipPersonInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VipPersonInfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vip_person_info_item, null, false, component);
  }
  public static VipPersonInfoItemBinding bind(@NonNull View view) {
    // The view must come from vip_person_info_item, because this layout ID is passed along with
    // it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static VipPersonInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VipPersonInfoItemBinding)bind(component, view, R.layout.vip_person_info_item);
  }
}
