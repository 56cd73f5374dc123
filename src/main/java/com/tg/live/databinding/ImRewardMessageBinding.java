/*
 * Exposes the nine views of the item_im_reward_message layout as public final fields, including
 * the root ConstraintLayout itself as rootLayout. Instances come only from the static inflate and
 * bind factories, which pass the item_im_reward_message layout id to ViewDataBinding. A subclass
 * then supplies the view references through the protected constructor. No bindable variables
 * exist, so all content is set by callers through the fields.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class ImRewardMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btTake;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final TextView chatTv;

  /**
   * Holds the root view of the layout. Because it is a field here, the subclass clears the root's
   * tag through this reference rather than keeping its own copy.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final PhotoView ivOfficial;

  @NonNull
  public final TextView chatTimeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unreadView;

  /**
   * Field order mirrors parameter order, so a subclass must pass views in this exact sequence.
   * chatLayout and rootLayout are both ConstraintLayout and could be swapped without any compile
   * error.
   */
  protected ImRewardMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btTake, ConstraintLayout chatLayout, TextView chatTv, ConstraintLayout rootLayout,
      ImageView ivIcon, PhotoView ivOfficial, TextView chatTimeView, TextView titleView,
      TextView unreadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btTake = btTake;
    this.chatLayout = chatLayout;
    this.chatTv = chatTv;
    this.rootLayout = rootLayout;
    this.ivIcon = ivIcon;
    this.ivOfficial = ivOfficial;
    this.chatTimeView = chatTimeView;
    this.titleView = titleView;
    this.unreadView = unreadView;
  }

  @NonNull
  public static ImRewardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one. attachToRoot decides
    // whether the new view is added to root or root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImRewardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_im_reward_message, root, attachToRoot, component);
  }

  @NonNull
  public static ImRewardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImRewardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_im_reward_message, null, false, component);
  }

  public static ImRewardMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImRewardMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of an item_im_reward_message layout, since that layout id
    // selects which binding is created before the cast.
    return (ImRewardMessageBinding)bind(component, view, R.layout.item_im_reward_message);
  }
}
