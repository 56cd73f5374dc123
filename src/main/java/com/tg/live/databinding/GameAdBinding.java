/*
 * Declares the binding for item_game_ad: one circular icon view plus two bindable variables, an
 * AdInfo2 and an Integer ad type. The subclass implements their setters, and the getters return
 * the stored fields. The inflate overloads use ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads wrap an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.ui.view.CircleImageView;

public abstract class GameAdBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView icon;

  @Bindable
  protected AdInfo2 mAdInfo;

  @Bindable
  protected Integer mAdType;

  protected GameAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  /**
   * GameAdBindingImpl only stores the value, so no view is updated from it.
   */
  public abstract void setAdInfo(@Nullable AdInfo2 adInfo);

  @Nullable
  public AdInfo2 getAdInfo() {
    return mAdInfo;
  }

  /**
   * GameAdBindingImpl only stores the value; read it back with getAdType.
   */
  public abstract void setAdType(@Nullable Integer adType);

  @Nullable
  public Integer getAdType() {
    return mAdType;
  }

  @NonNull
  public static GameAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to inflation unchanged.
    return ViewDataBinding.<GameAdBinding>inflateInternal(inflater, R.layout.item_game_ad, root, attachToRoot, component);
  }

  @NonNull
  public static GameAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<GameAdBinding>inflateInternal(inflater, R.layout.item_game_ad, null, false, component);
  }

  public static GameAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_game_ad layout for the cast to hold.
    return (GameAdBinding)bind(component, view, R.layout.item_game_ad);
  }
}
