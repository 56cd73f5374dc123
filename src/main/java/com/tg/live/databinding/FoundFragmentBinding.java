/*
 * Exposes the views of the found_fragment screen (a root layout, left and right images, a
 * SlidingTabLayout and a ViewPager) and holds one click listener variable. The static factories
 * inflate that layout or bind an existing view through ViewDataBinding, then cast the result to
 * this type. The subclass does the view lookup and routes taps on both images to the stored
 * listener.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.SlidingTabLayout;

public abstract class FoundFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * One handler is shared by both image views. The subclass reads it at tap time, so replacing it
   * takes effect on the next tap.
   */
  @Bindable
  protected OnClickListener onClickListener;

  /**
   * Stores the views the subclass has already found, in the order it passes them.
   */
  protected FoundFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView leftImageView, SlidingTabLayout tabLayout,
      ImageView rightImageView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftImageView = leftImageView;
    this.tabLayout = tabLayout;
    this.rightImageView = rightImageView;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the listener and requests a rebind. With null, taps on both images do
   * nothing.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return onClickListener;
  }

  /**
   * Inflates with the default component. root is the parent only when attachToRoot is true.
   */
  @NonNull
  public static FoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FoundFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.found_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, leaving the caller to add the root view.
   */
  @NonNull
  public static FoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FoundFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.found_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from found_fragment, using the default component.
   */
  public static FoundFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FoundFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FoundFragmentBinding)bind(component, view, R.layout.found_fragment);
  }
}
