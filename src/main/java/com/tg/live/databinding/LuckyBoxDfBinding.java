/*
 * Wraps app_df_luckly_box, a layout whose exposed view is a VivoWebView, in a binding object. The
 * inflate overloads build it from R.layout.app_df_luckly_box with or without a parent, and the
 * bind overloads attach to an existing hierarchy. Overloads lacking a component argument pass
 * DataBindingUtil's default component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.VivoWebView;

public abstract class LuckyBoxDfBinding extends ViewDataBinding {
  /**
   * The web view; in the concrete subclass it is the layout's root, so this field and the binding
   * root refer to the same view.
   */
  public final VivoWebView webView;

  protected LuckyBoxDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VivoWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public static LuckyBoxDfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LuckyBoxDfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_df_luckly_box, root, attachToRoot, component);
  }

  public static LuckyBoxDfBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LuckyBoxDfBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_df_luckly_box, null, false, component);
  }

  public static LuckyBoxDfBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LuckyBoxDfBinding bind(View view, Object component) {
    return (LuckyBoxDfBinding)bind(component, view, R.layout.app_df_luckly_box);
  }
}
