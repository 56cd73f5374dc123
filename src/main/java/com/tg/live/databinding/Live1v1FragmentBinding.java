package com.tg.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.tg.live.ui.view.LoadMoreRecyclerView;

/**
 * Binding for the one-to-one home list: refreshable list, empty view and its home button.
 * Its screen inflates R.layout.live_1v1_fragment through DataBindingUtil; the app's mapper names no binding for
 * that layout, CallDataBinderMapper lists its Impl.
 */
public abstract class Live1v1FragmentBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;
  @NonNull
  public final TextView homeButton;
  @NonNull
  public final LoadMoreRecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected Live1v1FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, TextView homeButton, LoadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.homeButton = homeButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
