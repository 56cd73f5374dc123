/*
 * Gives typed access to the eight id-bearing views of the item_me_fans layout and carries two
 * bindable variables: a MeFollow named follow and an Integer named rank. Callers set the variables
 * through abstract setters that the concrete subclass implements, and read them back through the
 * getters here. Instances come from the static inflate and bind factories, which pass the
 * item_me_fans layout id to ViewDataBinding.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.MeFollow;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;

public abstract class MeFansBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionFollow;

  @NonNull
  public final ImageView anchorState;

  @NonNull
  public final GradeLevelView levelView;

  @NonNull
  public final TextView introductionView;

  @NonNull
  public final HeadFrameView userHead;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final ImageView userSex;

  @NonNull
  public final AnchorLevelView userStarLevel;

  /**
   * Backing field for the follow variable. Only the subclass setter writes it, and it stays null
   * until set.
   */
  @Bindable
  protected MeFollow follow;

  /**
   * Backing field for rank. As a boxed Integer, it can hold null for not set.
   */
  @Bindable
  protected Integer rank;

  /**
   * Views arrive in field order. actionFollow, anchorState and userSex are all ImageView, so a
   * subclass that swaps them would still compile.
   */
  protected MeFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionFollow, ImageView anchorState, GradeLevelView levelView,
      TextView introductionView, HeadFrameView userHead, TextView userNick, ImageView userSex,
      AnchorLevelView userStarLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFollow = actionFollow;
    this.anchorState = anchorState;
    this.levelView = levelView;
    this.introductionView = introductionView;
    this.userHead = userHead;
    this.userNick = userNick;
    this.userSex = userSex;
    this.userStarLevel = userStarLevel;
  }

  /**
   * Implemented in the subclass, where setVariable also routes the follow id.
   */
  public abstract void setFollow(@Nullable MeFollow follow);

  @Nullable
  public MeFollow getFollow() {
    // Returns the value last set, or null if nothing has been set.
    return follow;
  }

  /**
   * Implemented in the subclass, where setVariable routes the rank id.
   */
  public abstract void setRank(@Nullable Integer rank);

  @Nullable
  public Integer getRank() {
    return rank;
  }

  @NonNull
  public static MeFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root supplies layout params
    // only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_me_fans, root, attachToRoot, component);
  }

  @NonNull
  public static MeFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_me_fans, null, false, component);
  }

  public static MeFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeFansBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of an item_me_fans layout, since that layout id selects the binding
    // built before the cast.
    return (MeFansBinding)bind(component, view, R.layout.item_me_fans);
  }
}
