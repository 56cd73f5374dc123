/*
 * Exposes the single ConvenientBanner of gift_banner_layout and creates or wraps that binding
 * through inflate and bind. Unlike the other layouts here, it declares no bindable variable, so
 * the banner reference is all it holds.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.ConvenientBanner;

public abstract class GiftBannerLayoutBinding extends ViewDataBinding {
  public final ConvenientBanner banner;

  /**
   * The concrete subclass supplies the banner found in the inflated layout.
   */
  protected GiftBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  public static GiftBannerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftBannerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (GiftBannerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_banner_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must add getRoot() to a parent.
   */
  public static GiftBannerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftBannerLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return (GiftBannerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_banner_layout, null, false, component);
  }

  public static GiftBannerLayoutBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftBannerLayoutBinding bind(View view, Object component) {
    // Calls ViewDataBinding's static bind, component first, rather than this method.
    return (GiftBannerLayoutBinding)bind(component, view, R.layout.gift_banner_layout);
  }
}
