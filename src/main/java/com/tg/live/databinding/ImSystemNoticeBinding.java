/*
 * Gives typed access to the eighteen views of the item_im_system_notice layout, from the
 * RelativeLayout root down to its text, image and plain View children. All static inflate and bind
 * factories hand the item_im_system_notice layout id to ViewDataBinding, which builds the concrete
 * subclass. That subclass fills every final field through the protected constructor. No bindable
 * variables are declared, so callers set text, images and visibility on these fields themselves.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class ImSystemNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final PhotoView imageFont;

  @NonNull
  public final TextView imageFontContent;

  @NonNull
  public final ConstraintLayout imageFontLayout;

  @NonNull
  public final TextView imageFontTitle;

  /**
   * The root of the layout, exposed so callers can reach the container directly.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PhotoView officialIcon;

  /**
   * Typed as a plain View, so only generic View calls such as visibility changes work without a
   * cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView orderView;

  @NonNull
  public final TextView rechargeView;

  @NonNull
  public final TextView chatTimeView;

  @NonNull
  public final TextView checkView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unreadView;

  /**
   * Separate from lineView: the subclass fills lineView from the line id and this field from the
   * view_line id.
   */
  @NonNull
  public final View viewLine;

  /**
   * Eighteen views arrive in field order. Many parameters share the TextView type, so a subclass
   * that swaps two of them still compiles but wires those fields to the wrong views.
   */
  protected ImSystemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chatLayout, TextView chatTv, PhotoView imageFont, TextView imageFontContent,
      ConstraintLayout imageFontLayout, TextView imageFontTitle, RelativeLayout rootLayout,
      ImageView icon, PhotoView officialIcon, View lineView, TextView orderView,
      TextView rechargeView, TextView chatTimeView, TextView checkView, TextView timeView,
      TextView titleView, TextView unreadView, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLayout = chatLayout;
    this.chatTv = chatTv;
    this.imageFont = imageFont;
    this.imageFontContent = imageFontContent;
    this.imageFontLayout = imageFontLayout;
    this.imageFontTitle = imageFontTitle;
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.officialIcon = officialIcon;
    this.lineView = lineView;
    this.orderView = orderView;
    this.rechargeView = rechargeView;
    this.chatTimeView = chatTimeView;
    this.checkView = checkView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.unreadView = unreadView;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ImSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root supplies layout params
    // only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_im_system_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ImSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned detached, and its XML layout params are not
    // applied against a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_im_system_notice, null, false, component);
  }

  public static ImSystemNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImSystemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_im_system_notice, since that id chooses which
    // binding is built before the cast.
    return (ImSystemNoticeBinding)bind(component, view, R.layout.item_im_system_notice);
  }
}
