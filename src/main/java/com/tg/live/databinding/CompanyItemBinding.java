/*
 * Wraps the company_item layout in a binding object that exposes no views or variables, only the
 * root held by the base class. Instances come from the inflate overloads, which build
 * R.layout.company_item, or from the bind overloads, which attach to an already inflated root.
 * Overloads without a component argument supply DataBindingUtil's default component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class CompanyItemBinding extends ViewDataBinding {
  protected CompanyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static CompanyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.company_item, root, attachToRoot, component);
  }

  public static CompanyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.company_item, null, false, component);
  }

  public static CompanyItemBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyItemBinding bind(View view, Object component) {
    // The layout id tells the binding lookup which binding to create for the given view.
    return (CompanyItemBinding)bind(component, view, R.layout.company_item);
  }
}
