/*
 * Exposes the beauty_layout view hierarchy as a typed binding object with one public view, the
 * filter settings panel. The static inflate overloads create the views from
 * R.layout.beauty_layout, and the bind overloads attach to a hierarchy that already exists.
 * Overloads without a component argument pass DataBindingUtil's default component to the ones that
 * take it. A subclass supplies the concrete view through the protected constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.BeautyFilterSettingView;

public abstract class BeautyLayoutBinding extends ViewDataBinding {
  /**
   * Filter settings view found in the layout; it is final, so it stays the same view for the life
   * of the binding.
   */
  public final BeautyFilterSettingView beautyFilterSetting;

  protected BeautyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BeautyFilterSettingView beautyFilterSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautyFilterSetting = beautyFilterSetting;
  }

  public static BeautyLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeautyLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.beauty_layout, root, attachToRoot, component);
  }

  public static BeautyLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeautyLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.beauty_layout, null, false, component);
  }

  public static BeautyLayoutBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeautyLayoutBinding bind(View view, Object component) {
    return (BeautyLayoutBinding)bind(component, view, R.layout.beauty_layout);
  }
}
