/*
 * Gives typed access to the views of the voice_empty layout and holds one bindable click listener.
 * A subclass attaches click handling to views of the layout and forwards clicks to this listener.
 * Instances come from inflate overloads, all reaching ViewDataBinding.inflateInternal with this
 * layout, or from bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public abstract class VoiceEmptyBinding extends ViewDataBinding {
  @androidx.databinding.Bindable
  protected View.OnClickListener clickListener;
  public final ConstraintLayout rootLayout;
  public final ImageView closeIcon;
  public final RecyclerView recommendList;
  public final TextView cancelText;
  public final TextView confirmText;
  public final TextView recommendText;
  public final View topLine;
  public final View bottomLine;
  /**
   * Stores views the subclass located; rootLayout is the same view as the layout root.
   */
  protected VoiceEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView closeIcon, RecyclerView recommendList,
      TextView cancelText, TextView confirmText, TextView recommendText, View topLine,
      View bottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.recommendList = recommendList;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.recommendText = recommendText;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
  }
  public abstract void setClickListener(View.OnClickListener clickListener);
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
  @NonNull
  public static VoiceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VoiceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VoiceEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_empty, root, attachToRoot, component);
  }
  @NonNull
  public static VoiceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VoiceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VoiceEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_empty, null, false, component);
  }
  public static VoiceEmptyBinding bind(@NonNull View view) {
    // The view must have been inflated from voice_empty.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static VoiceEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoiceEmptyBinding)bind(component, view, R.layout.voice_empty);
  }
}
