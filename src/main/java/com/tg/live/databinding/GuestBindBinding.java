/*
 * Exposes the views of the view_guest_bind layout and one bindable click listener, and provides
 * inflate and bind entry points for that layout. The public fields are assigned once from the
 * subclass's mapped view array. mClickListener is the only bindable state: the abstract
 * setClickListener writes it and getClickListener reads it back. In the subclass, clicks on
 * several of these views are routed to whatever listener is held here at click time, so replacing
 * it takes effect without rebinding.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class GuestBindBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  public final TextView titleText;

  public final ConstraintLayout guestLinear;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final TextView passTitleText;

  public final TextView accountText;

  public final TextView accountNameText;

  public final TextView agreeText;

  public final TextView passText;

  public final TextView passNameText;

  public final TextView topMoreText;

  public final TextView topNameText;

  /**
   * Shared listener for every clickable view in the layout; while it is null, those clicks are
   * ignored.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameter order must match the subclass's casts. With so many TextView arguments, a swap would
   * still compile but would wire the wrong views.
   */
  protected GuestBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, TextView titleText, ConstraintLayout guestLinear,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
      TextView passTitleText, TextView accountText, TextView accountNameText, TextView agreeText,
      TextView passText, TextView passNameText, TextView topMoreText, TextView topNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.titleText = titleText;
    this.guestLinear = guestLinear;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.passTitleText = passTitleText;
    this.accountText = accountText;
    this.accountNameText = accountNameText;
    this.agreeText = agreeText;
    this.passText = passText;
    this.passNameText = passNameText;
    this.topMoreText = topMoreText;
    this.topNameText = topNameText;
  }

  /**
   * Implemented in the subclass, which stores the listener, sets dirty bit 0x1 and notifies
   * observers of property 2 before requesting a rebind.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);

  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates view_guest_bind; root provides the layout params and, when attachToRoot is true, also
   * receives the view as a child.
   */
  public static GuestBindBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuestBindBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (GuestBindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_guest_bind, root, attachToRoot, bindingComponent);
  }

  public static GuestBindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuestBindBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (GuestBindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_guest_bind, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view tree from view_guest_bind instead of inflating one.
   */
  public static GuestBindBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuestBindBinding bind(View view, Object bindingComponent) {
    return (GuestBindBinding)bind(bindingComponent, view, R.layout.view_guest_bind);
  }
}
