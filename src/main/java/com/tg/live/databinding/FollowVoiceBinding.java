/*
 * Declares the binding for item_follow_voice, whose seven views are public final fields that the
 * subclass constructor fills: three text views, a circular background image, a lock PhotoView, a
 * shade image and a TagView. There are no bindable variables, so callers set view content directly
 * through these fields. The inflate overloads all go through ViewDataBinding.inflateInternal with
 * that layout id, and the bind overloads wrap a view that already has that layout. Overloads that
 * take no component use DataBindingUtil.getDefaultComponent().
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
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.TagView;

public abstract class FollowVoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView allNum;

  @NonNull
  public final CircleImageView bgVoiceRoom;

  /**
   * Named lockIcon here, but the subclass fills it from the view with the iv_lock id.
   */
  @NonNull
  public final PhotoView lockIcon;

  @NonNull
  public final ImageView shadeView;

  @NonNull
  public final TagView tag;

  @NonNull
  public final TextView typeName;

  /**
   * Parameters follow the field names in alphabetical order, not their order in the layout; the
   * subclass passes each bindings slot to the matching parameter.
   */
  protected FollowVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView allNum, CircleImageView bgVoiceRoom, PhotoView lockIcon,
      ImageView shadeView, TagView tag, TextView typeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.allNum = allNum;
    this.bgVoiceRoom = bgVoiceRoom;
    this.lockIcon = lockIcon;
    this.shadeView = shadeView;
    this.tag = tag;
    this.typeName = typeName;
  }

  @NonNull
  public static FollowVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to inflation unchanged.
    return ViewDataBinding.<FollowVoiceBinding>inflateInternal(inflater, R.layout.item_follow_voice, root, attachToRoot, component);
  }

  @NonNull
  public static FollowVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item is inflated without parent layout parameters and is not
    // attached.
    return ViewDataBinding.<FollowVoiceBinding>inflateInternal(inflater, R.layout.item_follow_voice, null, false, component);
  }

  public static FollowVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_follow_voice layout for the cast to hold.
    return (FollowVoiceBinding)bind(component, view, R.layout.item_follow_voice);
  }
}
