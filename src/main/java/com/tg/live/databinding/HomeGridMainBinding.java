/*
 * Declares the binding for item_home_grid_main, with eight public final views filled by the
 * subclass. These include the root ConstraintLayout, a circular logo, a plain background view, a
 * top-rank image, a TagView and three text views. Unlike the other item bindings, the root is
 * exposed here as the public rootLayout field. There are no bindable variables, so content is set
 * through these fields. Inflate overloads go through ViewDataBinding.inflateInternal with that
 * layout id, and bind overloads wrap an existing view; overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.TagView;

public abstract class HomeGridMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView audience;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  /**
   * The layout's root, which the subclass fills from slot 0 and exposes for callers.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView liveLogo;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView rankTopOne;

  @NonNull
  public final TagView tag;

  /**
   * The parameter order must match the subclass call, which passes slots 7, 6, 2, 0, 1, 5, 3 and 4
   * in that order.
   */
  protected HomeGridMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView audience, View background, ConstraintLayout rootLayout,
      CircleImageView liveLogo, TextView nickname, ImageView rankTopOne, TagView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.audience = audience;
    this.background = background;
    this.rootLayout = rootLayout;
    this.liveLogo = liveLogo;
    this.nickname = nickname;
    this.rankTopOne = rankTopOne;
    this.tag = tag;
  }

  @NonNull
  public static HomeGridMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGridMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to inflation unchanged.
    return ViewDataBinding.<HomeGridMainBinding>inflateInternal(inflater, R.layout.item_home_grid_main, root, attachToRoot, component);
  }

  @NonNull
  public static HomeGridMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGridMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<HomeGridMainBinding>inflateInternal(inflater, R.layout.item_home_grid_main, null, false, component);
  }

  public static HomeGridMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeGridMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_home_grid_main layout for the cast to hold.
    return (HomeGridMainBinding)bind(component, view, R.layout.item_home_grid_main);
  }
}
