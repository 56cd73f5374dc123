/*
 * Binds the item_super_box layout, whose only exposed view is the TextView boxText. Static
 * factories inflate that layout or attach to an already inflated instance. Overloads without a
 * component use DataBindingUtil's default component and forward to deprecated overloads, which
 * pass R.layout.item_super_box to ViewDataBinding.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class ItemSuperBoxBinding extends ViewDataBinding {
  @NonNull
  public final TextView boxText;

  /**
   * boxText is supplied by the concrete binding and stored unchanged.
   */
  protected ItemSuperBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boxText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxText = boxText;
  }

  @NonNull
  public static ItemSuperBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached view: the forwarded call uses a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSuperBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSuperBoxBinding>inflateInternal(inflater, R.layout.item_super_box, null, false, component);
  }

  @NonNull
  public static ItemSuperBoxBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_super_box, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemSuperBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding by layout id, and the result is cast to this type.
    return (ItemSuperBoxBinding)bind(component, view, R.layout.item_super_box);
  }

  @NonNull
  public static ItemSuperBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters and receives the view only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSuperBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSuperBoxBinding>inflateInternal(inflater, R.layout.item_super_box, root, attachToRoot, component);
  }
}
