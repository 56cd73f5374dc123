/*
 * Gives typed access to the six views of the item_left_guard layout, with the root
 * ConstraintLayout exposed as rootLayout alongside image, text and level views. Instances come
 * from the static inflate and bind factories, which pass the item_left_guard layout id to
 * ViewDataBinding. The concrete subclass then fills the fields through the protected constructor.
 * No bindable variables are declared, so callers update the views directly.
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
import com.tg.live.ui.view.GradeLevelView;

public abstract class LeftGuardBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyValue;

  @NonNull
  public final ImageView guardFrame;

  @NonNull
  public final TextView guardName;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GradeLevelView levelView;

  /**
   * Parameter order decides which view each field gets. companyValue and guardName are both
   * TextView, so swapping them in a subclass would compile and wire them backwards.
   */
  protected LeftGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyValue, ImageView guardFrame, TextView guardName, CircleImageView headImage,
      ConstraintLayout rootLayout, GradeLevelView levelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyValue = companyValue;
    this.guardFrame = guardFrame;
    this.guardName = guardName;
    this.headImage = headImage;
    this.rootLayout = rootLayout;
    this.levelView = levelView;
  }

  @NonNull
  public static LeftGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether root becomes the parent or only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeftGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_left_guard, root, attachToRoot, component);
  }

  @NonNull
  public static LeftGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeftGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to resolve layout params against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_left_guard, null, false, component);
  }

  public static LeftGuardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeftGuardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_left_guard layout, because that layout id picks the
    // binding that is built before the cast.
    return (LeftGuardBinding)bind(component, view, R.layout.item_left_guard);
  }
}
