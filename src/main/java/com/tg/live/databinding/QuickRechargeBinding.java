/*
 * Exposes the VivoWebView of the view_quick_recharge layout and creates bindings for that layout.
 * All inflate and bind overloads end in the library's inflateInternal or bind with the
 * view_quick_recharge id. Those without a component argument use DataBindingUtil's default
 * component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.VivoWebView;

public abstract class QuickRechargeBinding extends ViewDataBinding {
  /**
   * A child of the layout's root, unlike the contact service layout, where the web view is the
   * root itself.
   */
  public final VivoWebView webView;

  protected QuickRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VivoWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * root supplies the layout params and, when attachToRoot is true, also receives the new view as
   * a child.
   */
  public static QuickRechargeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickRechargeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (QuickRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_quick_recharge, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached, leaving the caller to add the root to a parent.
   */
  public static QuickRechargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickRechargeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (QuickRechargeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_quick_recharge, null, false, bindingComponent);
  }

  public static QuickRechargeBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickRechargeBinding bind(View view, Object bindingComponent) {
    return (QuickRechargeBinding)bind(bindingComponent, view, R.layout.view_quick_recharge);
  }
}
