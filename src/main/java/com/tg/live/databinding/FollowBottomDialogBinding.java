/*
 * Base binding for the follow_bottom_dialog layout: three typed views plus a divider, two bindable
 * variables, and the static inflate and bind entry points. mUser and mClickListener are written by
 * setters a subclass supplies and read back by the plain getters here. Every inflate and bind
 * overload ends in inflateInternal or bind with R.layout.follow_bottom_dialog and casts the result
 * to this type. Where no component is given, the default one is filled in.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.view.CircleImageView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class FollowBottomDialogBinding extends ViewDataBinding {

  /** A field (android.widget.Button) mapped from resource. */
  @Nullable
  public final Button followButton;
  /** A field (com.tg.live.ui.view.CircleImageView) mapped from resource. */
  @Nullable
  public final CircleImageView avatarView;
  /** A field (android.widget.TextView) mapped from resource. */
  @Nullable
  public final TextView nameText;
  // Bindable variable: a subclass's setUser writes it, and getUser() returns it unchanged.
  @androidx.databinding.Bindable
  protected RoomUser mUser;
  // Second bindable variable, written by a subclass's setClickListener and returned by
  // getClickListener().
  @androidx.databinding.Bindable
  protected View.OnClickListener mClickListener;
  /** A field (android.view.View) mapped from resource. */
  @Nullable
  public final View divider;

  // The views arrive in the order followButton, avatarView, nameText, divider. A null argument
  // leaves that field null.
  protected FollowBottomDialogBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @Nullable Button followButton, @Nullable CircleImageView avatarView,
      @Nullable TextView nameText, @Nullable View divider) {
    super(bindingComponent, root, localFieldCount);
    this.followButton = followButton;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.divider = divider;
  }

  // Abstract, so how a new user reaches the views depends on the subclass.
  public abstract void setUser(@Nullable RoomUser user);

  @Nullable
  public RoomUser getUser() {
    return mUser;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FollowBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FollowBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only when the library maps R.layout.follow_bottom_dialog to a
    // FollowBottomDialogBinding.
    return (FollowBottomDialogBinding)inflateInternal(inflater, R.layout.follow_bottom_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FollowBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FollowBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the caller must attach the returned root itself.
    return (FollowBottomDialogBinding)inflateInternal(inflater, R.layout.follow_bottom_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static FollowBottomDialogBinding bind(@NonNull View view) {
    // Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FollowBottomDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must already be inflated from R.layout.follow_bottom_dialog for the cast to hold.
    return (FollowBottomDialogBinding)bind(bindingComponent, view, R.layout.follow_bottom_dialog);
  }
}
