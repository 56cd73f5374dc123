/*
 * Gives typed access to the home_activity layout. It holds a FrameLayout content area, a
 * Guideline, a follow-remind view, five RelativeLayouts, five PhotoViews and six TextViews, one of
 * which is tvMessageCount. Instances come only from the static inflate or bind methods. These pass
 * the layout resource to the data binding library, which builds the concrete subclass and hands
 * the views to the protected constructor. The overloads without a component use DataBindingUtil's
 * default component, and the deprecated overloads forward the given one.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.HomeFollowRemidView;
import com.tg.live.ui.view.PhotoView;

public abstract class HomeActivityBinding extends ViewDataBinding {
  /**
   * Comes from the view whose id is follow_num, not one named after this field.
   */
  public final HomeFollowRemidView followRemindView;

  /**
   * ConstraintLayout Guideline: an invisible line other views can be constrained to; it draws
   * nothing.
   */
  public final Guideline guideline;

  /**
   * Container where content is placed at run time; it is empty in the layout as far as this
   * binding shows.
   */
  public final FrameLayout homeContent;

  public final PhotoView ivHome;

  public final PhotoView ivMe;

  public final PhotoView ivMessage;

  public final PhotoView ivMsg;

  public final PhotoView ivRank;

  public final RelativeLayout rlFollow;

  public final RelativeLayout rlHome;

  public final RelativeLayout rlMe;

  public final RelativeLayout rlMessage;

  public final RelativeLayout rlMsg;

  public final TextView tvHome;

  public final TextView tvMe;

  public final TextView tvMessage;

  /**
   * A separate TextView from tvMessage, so a count can be updated without changing the label text.
   */
  public final TextView tvMessageCount;

  public final TextView tvMsg;

  public final TextView tvRank;

  /**
   * The subclass passes the views in this parameter order; the fields are assigned one to one,
   * with no other work.
   */
  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeFollowRemidView followRemindView, Guideline guideline, FrameLayout homeContent,
      PhotoView ivHome, PhotoView ivMe, PhotoView ivMessage, PhotoView ivMsg, PhotoView ivRank,
      RelativeLayout rlFollow, RelativeLayout rlHome, RelativeLayout rlMe,
      RelativeLayout rlMessage, RelativeLayout rlMsg, TextView tvHome, TextView tvMe,
      TextView tvMessage, TextView tvMessageCount, TextView tvMsg, TextView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followRemindView = followRemindView;
    this.guideline = guideline;
    this.homeContent = homeContent;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivMessage = ivMessage;
    this.ivMsg = ivMsg;
    this.ivRank = ivRank;
    this.rlFollow = rlFollow;
    this.rlHome = rlHome;
    this.rlMe = rlMe;
    this.rlMessage = rlMessage;
    this.rlMsg = rlMsg;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
    this.tvMessage = tvMessage;
    this.tvMessageCount = tvMessageCount;
    this.tvMsg = tvMsg;
    this.tvRank = tvRank;

  }


  /**
   * root supplies layout params; attachToRoot decides whether the inflated view is added to root.
   */
  public static HomeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the root view has no layout params until the caller attaches it.
   */
  public static HomeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated home_activity layout.
   */
  public static HomeActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityBinding bind(View view, Object component) {
    return (HomeActivityBinding) bind(component, view, R.layout.home_activity);
  }
}
