/*
 * Holds the single PhotoView of the item_sticker_template layout and provides static factories for
 * it. The inflate and bind overloads without a component look up DataBindingUtil's default
 * component and delegate to deprecated overloads. Those overloads give
 * R.layout.item_sticker_template to ViewDataBinding, which inflates the layout or resolves the
 * binding.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class ItemStickerTemplateBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivSticker;

  /**
   * ivSticker must already be resolved by the concrete binding; it is stored as given.
   */
  protected ItemStickerTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSticker = ivSticker;
  }

  @NonNull
  public static ItemStickerTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemStickerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStickerTemplateBinding>inflateInternal(inflater, R.layout.item_sticker_template, null, false, component);
  }

  @NonNull
  public static ItemStickerTemplateBinding bind(@NonNull View view) {
    // Attaches to an existing view tree inflated from item_sticker_template instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemStickerTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding resolves for this layout id is cast to
    // ItemStickerTemplateBinding.
    return (ItemStickerTemplateBinding)bind(component, view, R.layout.item_sticker_template);
  }

  @NonNull
  public static ItemStickerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemStickerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStickerTemplateBinding>inflateInternal(inflater, R.layout.item_sticker_template, root, attachToRoot, component);
  }
}
