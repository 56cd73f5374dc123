/*
 * Holds the typed view references for the emoji_panel_df layout and the static ways to get a
 * binding for it. Each inflate overload ends in inflateInternal with R.layout.emoji_panel_df, and
 * each bind overload ends in the library's bind with the same id. The overloads without a
 * component fill in the default one, and every path casts the returned ViewDataBinding to this
 * type. The four view fields are set once, by the constructor a subclass calls with the views it
 * located.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class EmojiPanelBinding extends ViewDataBinding {

  /** A field (android.widget.RelativeLayout) mapped from resource. */
  @Nullable
  public final RelativeLayout containerLayout;
  /** A field (androidx.viewpager.widget.ViewPager) mapped from resource. */
  @Nullable
  public final ViewPager emojiPager;
  /** A field (android.widget.RadioGroup) mapped from resource. */
  @Nullable
  public final RadioGroup radioGroup;
  /** A field (android.view.View) mapped from resource. */
  @Nullable
  public final View dividerView;

  // A subclass calls this with the views it found, and a null argument leaves that field null.
  // localFieldCount goes to ViewDataBinding, which sizes its observer slots by it.
  protected EmojiPanelBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @Nullable RelativeLayout containerLayout,
      @Nullable ViewPager emojiPager, @Nullable RadioGroup radioGroup,
      @Nullable View dividerView) {
    super(bindingComponent, root, localFieldCount);
    this.containerLayout = containerLayout;
    this.emojiPager = emojiPager;
    this.radioGroup = radioGroup;
    this.dividerView = dividerView;
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  // The three-argument inflate delegates to this form. With attachToRoot true, the inflated view
  // is added to root.
  @Deprecated
  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only when the library maps R.layout.emoji_panel_df to an EmojiPanelBinding;
    // any other mapping throws ClassCastException here.
    return (EmojiPanelBinding)inflateInternal(inflater, R.layout.emoji_panel_df, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout's root gets no parent-derived layout params and is returned
    // unattached, so the caller must add it somewhere.
    return (EmojiPanelBinding)inflateInternal(inflater, R.layout.emoji_panel_df, null, false, bindingComponent);
  }

  @NonNull
  public static EmojiPanelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmojiPanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must already be inflated from R.layout.emoji_panel_df for the library to return a
    // binding that passes this cast.
    return (EmojiPanelBinding)bind(bindingComponent, view, R.layout.emoji_panel_df);
  }
}
