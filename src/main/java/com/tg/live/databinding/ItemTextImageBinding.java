/*
 * Holds the ImageView and TextView of the item_text_image layout as public final fields. Static
 * factories inflate that layout or bind to an already inflated instance. The overloads without a
 * component take DataBindingUtil's default component and forward to deprecated overloads, which
 * pass R.layout.item_text_image to ViewDataBinding.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class ItemTextImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvUserName;

  /**
   * Arguments follow field order, ivDelete then tvUserName, whatever order the concrete binding
   * found them in.
   */
  protected ItemTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and is not attached; the caller adds getRoot() where
    // needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTextImageBinding>inflateInternal(inflater, R.layout.item_text_image, null, false, component);
  }

  @NonNull
  public static ItemTextImageBinding bind(@NonNull View view) {
    // For a view already inflated from item_text_image, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemTextImageBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for this layout id, and the result is cast to this
    // type.
    return (ItemTextImageBinding)bind(component, view, R.layout.item_text_image);
  }

  @NonNull
  public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters; with true, the view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTextImageBinding>inflateInternal(inflater, R.layout.item_text_image, root, attachToRoot, component);
  }
}
