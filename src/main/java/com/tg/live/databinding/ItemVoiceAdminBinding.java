/*
 * Holds the five views of the item_voice_admin layout, an ImageView, a CircleImageView and three
 * TextViews, as public final fields. Static factories inflate that layout or bind to an already
 * inflated instance. Overloads without a component fetch DataBindingUtil's default component and
 * forward to deprecated overloads, which pass R.layout.item_voice_admin to ViewDataBinding.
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
import com.tg.live.ui.view.CircleImageView;

public abstract class ItemVoiceAdminBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Views arrive in field order, already located by the concrete binding, and are stored
   * unchanged.
   */
  protected ItemVoiceAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, CircleImageView ivHead, TextView tvFirst, TextView tvSecond,
      TextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivHead = ivHead;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @NonNull
  public static ItemVoiceAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false; the caller adds getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemVoiceAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVoiceAdminBinding>inflateInternal(inflater, R.layout.item_voice_admin, null, false, component);
  }

  @NonNull
  public static ItemVoiceAdminBinding bind(@NonNull View view) {
    // For a view tree already inflated from item_voice_admin, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemVoiceAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for this layout id, and it is cast to
    // ItemVoiceAdminBinding.
    return (ItemVoiceAdminBinding)bind(component, view, R.layout.item_voice_admin);
  }

  @NonNull
  public static ItemVoiceAdminBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemVoiceAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoiceAdminBinding>inflateInternal(inflater, R.layout.item_voice_admin, root, attachToRoot, component);
  }
}
