/*
 * Declares the binding for the item_follow_head layout: a cover image, a circular head view and a
 * bindable RoomHome variable whose setter the subclass supplies. All the static inflate overloads
 * end in ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view
 * that was already inflated from the same layout. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.view.CircleImageView;

public abstract class FollowHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverHead;

  @NonNull
  public final CircleImageView head;

  /**
   * Holds the value last passed to setRoomHome; FollowHeadBindingImpl reads it when its bindings
   * run, and it stays null until set.
   */
  @Bindable
  protected RoomHome mRoomHome;

  /**
   * Both views are resolved by the subclass from the mapped layout and stay fixed for the life of
   * the binding.
   */
  protected FollowHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverHead, CircleImageView head) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverHead = coverHead;
    this.head = head;
  }

  /**
   * FollowHeadBindingImpl stores the value, marks it dirty, notifies property 7 and schedules a
   * rebind.
   */
  public abstract void setRoomHome(@Nullable RoomHome roomHome);

  @Nullable
  public RoomHome getRoomHome() {
    return mRoomHome;
  }

  @NonNull
  public static FollowHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is
    // returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FollowHeadBinding>inflateInternal(inflater, R.layout.item_follow_head, root, attachToRoot, component);
  }

  @NonNull
  public static FollowHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no layout parameters from a container.
    return ViewDataBinding.<FollowHeadBinding>inflateInternal(inflater, R.layout.item_follow_head, null, false, component);
  }

  public static FollowHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_follow_head layout for the cast to the
    // returned type to hold.
    return (FollowHeadBinding)bind(component, view, R.layout.item_follow_head);
  }
}
