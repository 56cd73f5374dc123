/*
 * Base binding for the dialog_vip_online layout: seven typed views, two bindable variables (a
 * RoomUser and a VipDialogViewModel), and the static inflate and bind entry points. The
 * constructor copies the views a subclass located into final fields. The variables are written by
 * abstract setters a subclass supplies and read back by plain getters. Every inflate and bind
 * overload ends in inflateInternal or bind with R.layout.dialog_vip_online and casts the result to
 * this type, filling in the default component where none is given.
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
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.tabs.TabLayout;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.module.home.vip.VipDialogViewModel;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class VipOnlineDialogBinding extends ViewDataBinding {

  /** A field (com.tg.live.ui.view.HeadFrameView) mapped from resource. */
  @NonNull
  public final HeadFrameView headFrame;
  /** A field (com.tg.live.ui.view.GradeLevelView) mapped from resource. */
  @NonNull
  public final GradeLevelView gradeLevel;
  /** A field (android.widget.TextView) mapped from resource. */
  @NonNull
  public final TextView nameText;
  // Bindable variable written by a subclass's setUser and returned unchanged by getUser().
  @androidx.databinding.Bindable
  protected RoomUser mUser;
  /** A field (android.widget.LinearLayout) mapped from resource. */
  @NonNull
  public final LinearLayout infoLayout;
  // Bindable variable written by a subclass's setVipHandler and returned unchanged by
  // getVipHandler().
  @androidx.databinding.Bindable
  protected VipDialogViewModel mVipHandler;
  /** A field (com.google.android.material.tabs.TabLayout) mapped from resource. */
  @NonNull
  public final TabLayout tabLayout;
  /** A field (android.widget.ImageView) mapped from resource. */
  @NonNull
  public final ImageView sexIcon;
  /** A field (androidx.viewpager.widget.ViewPager) mapped from resource. */
  @NonNull
  public final ViewPager viewPager;

  // Views arrive in the order headFrame, gradeLevel, nameText, infoLayout, tabLayout, sexIcon,
  // viewPager. A null argument leaves that field null.
  protected VipOnlineDialogBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @Nullable HeadFrameView headFrame, @Nullable GradeLevelView gradeLevel,
      @Nullable TextView nameText, @Nullable LinearLayout infoLayout, @Nullable TabLayout tabLayout,
      @Nullable ImageView sexIcon, @Nullable ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.headFrame = headFrame;
    this.gradeLevel = gradeLevel;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.tabLayout = tabLayout;
    this.sexIcon = sexIcon;
    this.viewPager = viewPager;
  }

  // Abstract; getUser() returns what a subclass stores in mUser.
  public abstract void setUser(@Nullable RoomUser user);

  @Nullable
  public RoomUser getUser() {
    return mUser;
  }

  // Abstract; getVipHandler() returns what a subclass stores in mVipHandler.
  public abstract void setVipHandler(@Nullable VipDialogViewModel vipHandler);

  @Nullable
  public VipDialogViewModel getVipHandler() {
    return mVipHandler;
  }

  @NonNull
  public static VipOnlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipOnlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Throws ClassCastException if the library maps R.layout.dialog_vip_online to a binding of
    // another type.
    return (VipOnlineDialogBinding)inflateInternal(inflater, R.layout.dialog_vip_online, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VipOnlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the two-argument form below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipOnlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the caller attaches the returned root.
    return (VipOnlineDialogBinding)inflateInternal(inflater, R.layout.dialog_vip_online, null, false, bindingComponent);
  }

  @NonNull
  public static VipOnlineDialogBinding bind(@NonNull View view) {
    // Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent, as the other overloads without
    // one do.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipOnlineDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must already come from R.layout.dialog_vip_online for the cast to hold.
    return (VipOnlineDialogBinding)bind(bindingComponent, view, R.layout.dialog_vip_online);
  }
}
