/*
 * Gives typed access to the ten id-bearing views of the item_home_voice layout, and creates
 * instances either by inflating that layout or by wrapping a view that is already inflated. Every
 * static factory passes the same layout id to ViewDataBinding.inflateInternal or bind. The object
 * returned is a concrete subclass that fills the final view fields through the protected
 * constructor. No bindable variables are declared, so callers read the view fields and set content
 * on them directly.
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
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.TagView;

public abstract class HomeVoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView allNumView;

  @NonNull
  public final PhotoView bgVoiceRoomView;

  @NonNull
  public final ImageView borderVoiceRoomView;

  @NonNull
  public final PhotoView ivLockView;

  @NonNull
  public final ImageView ivTeamFightView;

  @NonNull
  public final TextView roomNameView;

  @NonNull
  public final ImageView shadeView;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView typeNameView;

  /**
   * Stores each view in its field in parameter order. A subclass must pass its array entries in
   * exactly this order. Swapping two views of the same type, such as two TextViews, still compiles
   * but points a field at the wrong view.
   */
  protected HomeVoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressView, TextView allNumView, PhotoView bgVoiceRoomView,
      ImageView borderVoiceRoomView, PhotoView ivLockView, ImageView ivTeamFightView,
      TextView roomNameView, ImageView shadeView, TagView tagView, TextView typeNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.allNumView = allNumView;
    this.bgVoiceRoomView = bgVoiceRoomView;
    this.borderVoiceRoomView = borderVoiceRoomView;
    this.ivLockView = ivLockView;
    this.ivTeamFightView = ivTeamFightView;
    this.roomNameView = roomNameView;
    this.shadeView = shadeView;
    this.tagView = tagView;
    this.typeNameView = typeNameView;
  }

  @NonNull
  public static HomeVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. attachToRoot decides whether root
    // becomes the parent of the new view or only supplies its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_voice, root, attachToRoot, component);
  }

  @NonNull
  public static HomeVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout params of the item root are not resolved against
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_voice, null, false, component);
  }

  public static HomeVoiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeVoiceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_home_voice layout, because that layout id
    // decides which binding is built before the cast.
    return (HomeVoiceItemBinding)bind(component, view, R.layout.item_home_voice);
  }
}
