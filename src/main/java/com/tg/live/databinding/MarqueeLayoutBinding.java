/*
 * Exposes app_marquee_layout through a binding object whose one public view is the marqueeText
 * TextView. Creation goes through the inflate overloads, which build R.layout.app_marquee_layout
 * with or without a parent, or through the bind overloads, which wrap an existing root. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class MarqueeLayoutBinding extends ViewDataBinding {
  /**
   * Filled once by the subclass from the view with id R.id.tv_marquee.
   */
  public final TextView marqueeText;

  protected MarqueeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView marqueeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marqueeText = marqueeText;
  }

  public static MarqueeLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarqueeLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated views are added to root before the binding is
    // returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_marquee_layout, root, attachToRoot, component);
  }

  public static MarqueeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarqueeLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_marquee_layout, null, false, component);
  }

  public static MarqueeLayoutBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarqueeLayoutBinding bind(View view, Object component) {
    return (MarqueeLayoutBinding)bind(component, view, R.layout.app_marquee_layout);
  }
}
