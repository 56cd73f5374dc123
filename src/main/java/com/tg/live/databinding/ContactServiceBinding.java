/*
 * Gives typed access to the single WebView that makes up the view_contact_service layout and
 * creates bindings for it. Every inflate and bind overload ends in the library's inflateInternal
 * or bind with that layout id. The overloads without a component argument pass the default
 * component from DataBindingUtil.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebView;

public abstract class ContactServiceBinding extends ViewDataBinding {
  public final WebView webView;

  protected ContactServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * Inflates view_contact_service; root supplies the layout params and, when attachToRoot is true,
   * also receives the new view as a child.
   */
  public static ContactServiceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactServiceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ContactServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_contact_service, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  public static ContactServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactServiceBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (ContactServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_contact_service, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from view_contact_service instead of inflating a new one.
   */
  public static ContactServiceBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactServiceBinding bind(View view, Object bindingComponent) {
    return (ContactServiceBinding)bind(bindingComponent, view, R.layout.view_contact_service);
  }
}
