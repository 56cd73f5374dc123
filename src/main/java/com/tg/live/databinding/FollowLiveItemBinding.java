/*
 * Declares the typed view handles and the single FollowRecom variable for the follow_live_item
 * row, plus static factories that inflate that layout or wrap a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with R.layout.follow_live_item,
 * and uses the default binding component when none is given. The concrete subclass that comes back
 * does the view lookup and copies values into the views. Callers read the public view fields
 * directly and push data through setFollowRecom.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.FollowRecom;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.CircleImageView;

public abstract class FollowLiveItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityView;

  @NonNull
  public final AnchorLevelView anchorLevelView;

  @NonNull
  public final TextView onlineCountView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView familyView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final ImageView rankTopOneView;

  /**
   * Holds the last object passed to setFollowRecom, and may be null. The subclass reads it only
   * when bindings run, so writing this field directly changes nothing until some other call marks
   * the binding dirty.
   */
  @Bindable
  protected FollowRecom followRecom;

  /**
   * Takes views the subclass has already located and stores them unchanged. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected FollowLiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityView, AnchorLevelView anchorLevelView, TextView onlineCountView,
      View backgroundView, ConstraintLayout rootLayout, TextView familyView,
      CircleImageView avatarView, TextView nicknameView, ImageView rankTopOneView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityView = cityView;
    this.anchorLevelView = anchorLevelView;
    this.onlineCountView = onlineCountView;
    this.backgroundView = backgroundView;
    this.rootLayout = rootLayout;
    this.familyView = familyView;
    this.avatarView = avatarView;
    this.nicknameView = nicknameView;
    this.rankTopOneView = rankTopOneView;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. null is accepted.
   */
  public abstract void setFollowRecom(@Nullable FollowRecom followRecom);

  @Nullable
  public FollowRecom getFollowRecom() {
    return followRecom;
  }

  /**
   * Inflates with the app-wide default component. When attachToRoot is true the new hierarchy is
   * added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FollowLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FollowLiveItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.follow_live_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FollowLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FollowLiveItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.follow_live_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from follow_live_item instead of inflating a new one, using the
   * default component.
   */
  public static FollowLiveItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowLiveItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FollowLiveItemBinding)bind(component, view, R.layout.follow_live_item);
  }
}
