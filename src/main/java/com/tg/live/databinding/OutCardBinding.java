package com.tg.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.tg.live.ui.view.LoadMoreRecyclerView;

/**
 * Binding for the list of used chat cards: refreshable list and empty view.
 * Its screen inflates R.layout.out_card_activity through DataBindingUtil; the app's mapper names no binding for
 * that layout, CallDataBinderMapper lists its Impl.
 */
public abstract class OutCardBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;
  @NonNull
  public final LoadMoreRecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected OutCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, LoadMoreRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
