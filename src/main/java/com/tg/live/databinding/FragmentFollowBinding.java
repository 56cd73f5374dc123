/*
 * Exposes the views of the fragment_follow screen and one click listener variable. The views are
 * an app bar, a top text, a notification Group, an image, a refresh layout around a
 * LoadMoreRecyclerView, an action button, and title and content texts. The static factories
 * inflate fragment_follow or bind an existing view through ViewDataBinding and cast the result.
 * The subclass does the lookup and routes taps on the top text, image and action button to the
 * listener.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.appbar.AppBarLayout;
import com.tg.live.ui.view.LoadMoreRecyclerView;

public abstract class FragmentFollowBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView topTextView;

  /**
   * This is a ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group notifyGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  /**
   * One handler is shared by three views. The subclass reads it at tap time, so a new listener
   * applies without reattaching anything.
   */
  @Bindable
  protected OnClickListener onClickListener;

  /**
   * Takes the views in the order the subclass casts them and stores them unchanged.
   */
  protected FragmentFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView topTextView, Group notifyGroup, ImageView imageView,
      LoadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Button actionButton,
      TextView titleView, TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.topTextView = topTextView;
    this.notifyGroup = notifyGroup;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.contentView = contentView;
  }

  /**
   * The subclass stores the listener and requests a rebind. With null, all three tap targets do
   * nothing.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return onClickListener;
  }

  /**
   * Inflates with the default component. attachToRoot decides whether root becomes the parent.
   */
  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFollowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_follow, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, leaving the caller to add the root view.
   */
  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFollowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_follow, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_follow, using the default component.
   */
  public static FragmentFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFollowBinding)bind(component, view, R.layout.fragment_follow);
  }
}
