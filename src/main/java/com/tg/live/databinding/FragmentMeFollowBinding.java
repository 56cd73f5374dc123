/*
 * Typed holder for the fragment_me_follow layout, exposing a load-more list, an empty-state
 * container with its tip text, and the swipe-to-refresh wrapper. Static inflate and bind overloads
 * resolve the layout resource and cast the library's result to this type, and those without a
 * component argument use DataBindingUtil's default component. The fields are final and assigned
 * once by the constructor, so the same view objects are returned for the life of the binding.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.LoadMoreRecyclerView;

public abstract class FragmentMeFollowBinding extends ViewDataBinding {
  public final LoadMoreRecyclerView followCollectRecyclerView;

  public final LinearLayout noData;

  public final TextView noDataTip;

  /**
   * In FragmentMeFollowBindingImpl this comes from bindings[0], which is the layout's root view
   * itself rather than a child.
   */
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The parameter order must match the call in FragmentMeFollowBindingImpl, which casts each slot
   * of the mapped array to the declared type; a mismatch fails with ClassCastException during
   * construction.
   */
  protected FragmentMeFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadMoreRecyclerView followCollectRecyclerView, LinearLayout noData, TextView noDataTip,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followCollectRecyclerView = followCollectRecyclerView;
    this.noData = noData;
    this.noDataTip = noDataTip;
    this.refreshLayout = refreshLayout;
  }

  public static FragmentMeFollowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeFollowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentMeFollowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me_follow, root, attachToRoot, component);
  }

  public static FragmentMeFollowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeFollowBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached for the caller
    // to place.
    return (FragmentMeFollowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me_follow, null, false, component);
  }

  public static FragmentMeFollowBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeFollowBinding bind(View view, Object component) {
    return (FragmentMeFollowBinding)bind(component, view, R.layout.fragment_me_follow);
  }
}
