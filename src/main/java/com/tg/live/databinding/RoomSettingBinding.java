/*
 * Exposes the views of activity_room_setting: a FrameLayout, nine ConstraintLayout rows, a
 * PhotoView cover, four Switches and five TextViews. It also holds four bindable variables: a
 * click listener, two Boolean flags and a VoiceRoomInfo. Instances come from inflate or bind,
 * which pass the layout id to ViewDataBinding to create the concrete subclass, and that subclass
 * supplies all twenty views to the protected constructor in parameter order. Each variable has a
 * getter here and an abstract setter, so the subclass decides how a new value reaches the views.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.socket.VoiceRoomInfo;
import com.tg.live.ui.view.PhotoView;

public abstract class RoomSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout rowRoomName;

  @NonNull
  public final ConstraintLayout rowNotice;

  @NonNull
  public final ConstraintLayout rowMic;

  @NonNull
  public final ConstraintLayout rowLock;

  @NonNull
  public final ConstraintLayout rowPassword;

  @NonNull
  public final ConstraintLayout rowMember;

  @NonNull
  public final ConstraintLayout rowBlack;

  @NonNull
  public final ConstraintLayout rowManager;

  @NonNull
  public final ConstraintLayout rowShare;

  @NonNull
  public final PhotoView coverPhoto;

  @NonNull
  public final Switch switchNotice;

  @NonNull
  public final Switch switchMic;

  @NonNull
  public final Switch switchLock;

  @NonNull
  public final Switch switchVisible;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView micText;

  @NonNull
  public final TextView lockText;

  @NonNull
  public final TextView hintText;

  /**
   * Null until setClickListener stores a listener; getClickListener returns whatever was stored.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Boxed, so null means not yet set, which is distinct from false.
   */
  @Bindable
  protected Boolean micEnabled;

  /**
   * Null until setRoomInfo runs; getRoomInfo returns the stored reference as is.
   */
  @Bindable
  protected VoiceRoomInfo roomInfo;

  /**
   * Boxed like micEnabled, so null and false are separate states.
   */
  @Bindable
  protected Boolean notifyEnabled;

  /**
   * Twenty view arguments in a fixed order. A subclass that swaps two arguments of the same type,
   * such as two Switches or two rows, still compiles but fills the wrong field.
   */
  protected RoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ConstraintLayout rowRoomName, ConstraintLayout rowNotice,
      ConstraintLayout rowMic, ConstraintLayout rowLock, ConstraintLayout rowPassword,
      ConstraintLayout rowMember, ConstraintLayout rowBlack, ConstraintLayout rowManager,
      ConstraintLayout rowShare, PhotoView coverPhoto, Switch switchNotice, Switch switchMic,
      Switch switchLock, Switch switchVisible, TextView roomNameText, TextView noticeText,
      TextView micText, TextView lockText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.rowRoomName = rowRoomName;
    this.rowNotice = rowNotice;
    this.rowMic = rowMic;
    this.rowLock = rowLock;
    this.rowPassword = rowPassword;
    this.rowMember = rowMember;
    this.rowBlack = rowBlack;
    this.rowManager = rowManager;
    this.rowShare = rowShare;
    this.coverPhoto = coverPhoto;
    this.switchNotice = switchNotice;
    this.switchMic = switchMic;
    this.switchLock = switchLock;
    this.switchVisible = switchVisible;
    this.roomNameText = roomNameText;
    this.noticeText = noticeText;
    this.micText = micText;
    this.lockText = lockText;
    this.hintText = hintText;
  }

  /**
   * Abstract, so the subclass decides whether storing a listener also schedules a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Abstract; the subclass decides whether setting the flag schedules a rebind.
   */
  public abstract void setMicEnabled(@Nullable Boolean micEnabled);

  @Nullable
  public Boolean getMicEnabled() {
    return micEnabled;
  }

  /**
   * Abstract; the subclass decides whether setting room info schedules a rebind.
   */
  public abstract void setRoomInfo(@Nullable VoiceRoomInfo roomInfo);

  @Nullable
  public VoiceRoomInfo getRoomInfo() {
    return roomInfo;
  }

  /**
   * Abstract; the subclass decides whether setting the flag schedules a rebind.
   */
  public abstract void setNotifyEnabled(@Nullable Boolean notifyEnabled);

  @Nullable
  public Boolean getNotifyEnabled() {
    return notifyEnabled;
  }

  /**
   * Uses the default binding component. With attachToRoot true the layout joins root; otherwise
   * root only provides layout parameters.
   */
  @NonNull
  public static RoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_setting, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the root element's XML layout parameters are not
   * applied.
   */
  @NonNull
  public static RoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_room_setting; the cast relies on that layout.
   */
  @NonNull
  public static RoomSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoomSettingBinding)bind(component, view, R.layout.activity_room_setting);
  }
}
