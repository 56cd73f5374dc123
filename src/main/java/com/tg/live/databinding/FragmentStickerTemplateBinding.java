/*
 * Typed holder for the fragment_sticker_template layout, exposing a RecyclerView and a TextView.
 * The inflate overloads without a component pass DataBindingUtil's default component to the ones
 * that take it, which inflate the layout resource and cast the library's ViewDataBinding to this
 * type. bind does the same for a view that was already inflated from that layout.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public abstract class FragmentStickerTemplateBinding extends ViewDataBinding {
  public final RecyclerView templateRecyclerView;

  public final TextView templateTextView;

  /**
   * Both views are stored as given in final fields, so the binding keeps returning the same
   * instances.
   */
  protected FragmentStickerTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView templateRecyclerView, TextView templateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.templateRecyclerView = templateRecyclerView;
    this.templateTextView = templateTextView;
  }

  public static FragmentStickerTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStickerTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentStickerTemplateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sticker_template, root, attachToRoot, component);
  }

  public static FragmentStickerTemplateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStickerTemplateBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the inflated root comes back detached for the caller
    // to place.
    return (FragmentStickerTemplateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sticker_template, null, false, component);
  }

  public static FragmentStickerTemplateBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStickerTemplateBinding bind(View view, Object component) {
    // The cast assumes that the binding the library creates for this layout id is of this type.
    return (FragmentStickerTemplateBinding)bind(component, view, R.layout.fragment_sticker_template);
  }
}
